/*
 * Home screen with three image buttons: start opens BasicMainActivity, my creation opens
 * My_CreationActivity, and privacy opens the privacy-policy page in a browser through ACTION_VIEW.
 * onCreate loads a banner and one interstitial and applies the title font from Basicutil. Each
 * button shows the interstitial first if it has loaded, then launches its target without finishing
 * this screen, so the back key returns here.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvatec.Basicutil;

public class BasicStartActivity extends Activity {
	ImageView iv_start,iv_myCreation,iv_privacy;TextView tv_Start,tv_myCreation;
	TextView textViewTitle;private InterstitialAd interstitialAd;

	Typeface typefaceTitle,typefacetext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity_start);
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.interestial));
	        AdRequest adRequest = new AdRequest.Builder( ).build();
	    
	    // Only this one interstitial load is requested per onCreate, so the show call in every
	    // button depends on it.
	    interstitialAd.loadAd(adRequest);
	  
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    // The banner gets a fresh request of its own instead of reusing the interstitial's.
	    adRequest = new AdRequest.Builder( ).build();
	    adView.loadAd(adRequest);
		typefaceTitle = Typeface
				.createFromAsset(getApplicationContext().getAssets(),
						Basicutil.appFontTitle);
		typefacetext = Typeface
				.createFromAsset(getApplicationContext().getAssets(),
						Basicutil.appFontText);
		iv_start=(ImageView) findViewById(R.id.iv_start);
		iv_myCreation=(ImageView) findViewById(R.id.iv_myCreation);
		iv_privacy=(ImageView) findViewById(R.id.iv_privacy);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(typefaceTitle);
		
		iv_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
				// The intent is built with the application context but started from this activity,
				// so it joins this task without needing NEW_TASK.
				Intent intentMain = new Intent(getApplicationContext(),
						BasicMainActivity.class);
				startActivity(intentMain);
				
			}
		});
		
		iv_myCreation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
				Intent intent = new Intent(getApplicationContext(),
						My_CreationActivity.class);
				startActivity(intent);
				
			}
		});
		
		iv_privacy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
					Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://apps.example/privacy-policy.html"));
					startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action, and other items go to the default
			// handler.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
