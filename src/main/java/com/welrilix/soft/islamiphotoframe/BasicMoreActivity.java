/*
 * Bare activity that only inflates the basic_activity_more layout when it is created.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.os.Bundle;

public class BasicMoreActivity extends  Activity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity_more);
	}
}
