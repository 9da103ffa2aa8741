/*
 * Bare activity that only inflates the basic_gridmain layout when created and adds no listeners or
 * other behavior.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.os.Bundle;

public class BasicExtraActivity extends Activity {

	String mImagesPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_gridmain);

	}
}
