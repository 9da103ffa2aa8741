package com.welrilix.soft.islamiphotoframe;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list of BasicItem, each shown in the given item layout.
 */
public class BasicCustomGridViewAdapter extends ArrayAdapter<BasicItem> {

	public BasicCustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<BasicItem> data) {
		super(context, layoutResourceId, data);
	}
}
