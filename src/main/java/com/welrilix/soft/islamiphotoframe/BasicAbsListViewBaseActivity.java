package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Base screen for a list or grid of images; the subclass assigns listView after setContentView.
 */
public abstract class BasicAbsListViewBaseActivity extends Activity {

	protected AbsListView listView;
}
