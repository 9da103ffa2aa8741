// Stand-in for the ad SDK's banner view: an empty view in the layouts; with no ad server, nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad ever loads, so the banner takes no room.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}
}
