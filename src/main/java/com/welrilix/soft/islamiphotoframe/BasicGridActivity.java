package com.welrilix.soft.islamiphotoframe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zenvatec.Basicutil;

import java.io.IOException;
import java.util.ArrayList;

public class BasicGridActivity extends BasicAbsListViewBaseActivity
		implements AdapterView.OnItemClickListener {

	String[] imageUrls;

	ArrayList<BasicItem> gridArray = new ArrayList<BasicItem>();
	private InterstitialAd interstitialAd;

	BasicCustomGridViewAdapter customGridAdapter;
	DisplayImageOptions options;
	ImageLoader imageLoader;

	
	TextView textViewTitle;
	Typeface typefaceTitle;
	ImageView imageViewBack;
	
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	Bitmap userIcon = null;
	BitmapFactory.Options opts = new BitmapFactory.Options();

	PowerManager.WakeLock mwakelock;
	/**
	 * Bare file name of the last picked asset. It is static, so it outlives this finished
	 * activity, and it stays null until the first tap in the process.
	 */
	public static String iname;
	private String[] getImage() throws IOException {
		String[] suitUris = getAssets().list("suit");
		for (int i = 0; i < suitUris.length; i++) {
			suitUris[i] = "assets://suit/" + suitUris[i];
		}
		return suitUris;
	}

	

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity_grid);
		
			interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(getString(R.string.interestial));
		        AdRequest adRequest = new AdRequest.Builder( ).build();
		    
		    interstitialAd.loadAd(adRequest);
		    AdView adView = (AdView) findViewById(R.id.adView);
		    adRequest = new AdRequest.Builder( ).build();
		    adView.loadAd(adRequest);
		opts.inSampleSize = 2;
		Log.d("ttts","enterd.");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit = prefs.edit();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen on at full brightness. onResume reacquires the lock only when it is not
		// held, so the resume right after onCreate does not acquire it twice.
		mwakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"Wake Lock");
		mwakelock.acquire();

		typefaceTitle = Typeface
				.createFromAsset(getApplicationContext().getAssets(),
						Basicutil.appFontTitle);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit=prefs.edit();
		// Options passed on each displayImage call: a stub while loading, placeholders for empty
		// URIs and failures, and RGB_565 at 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		try {
			imageUrls = getImage();
		} catch (IOException e) {
			e.printStackTrace();
		}
		listView = (GridView) findViewById(R.id.gridView1);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(typefaceTitle);
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// finish only schedules the close, so the interstitial can still be shown from
				// this callback afterwards.
				BasicGridActivity.this.finish();
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
			}
		});

		customGridAdapter = new BasicCustomGridViewAdapter(this,
				R.layout.basic_raw_item, gridArray);

		listView.setAdapter(new ImageAdapter());

		listView.setOnItemClickListener(this);
		// getView reads imageLoader, so this call must come before the grid first lays out. Layout
		// happens only after onCreate returns, so calling it last is enough.
		initImageLoader();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		if (interstitialAd.isLoaded()) {
			  interstitialAd.show();
		      }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("ttts","s"+position);
		    edit.putString("name",  "s"+position);
		    String imagename=imageUrls[position];
		    iname=imagename.substring(imagename.lastIndexOf("/")+1);
			edit.putString("position",iname);
			edit.commit();
		    
			if (interstitialAd.isLoaded()) {
				  interstitialAd.show();
			      }
			
			finish();
	}

	

	
	/**
	 * Maps grid positions straight to imageUrls. getItem returns null, so callers work by
	 * position, as onItemClick does.
	 */
	public class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A recycled convertView is reused as it is, and displayImage puts the stub in it
			// while the new URI loads.
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(
						R.layout.basic_raw_item, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}

			imageLoader.displayImage(imageUrls[position], imageView, options);
			Log.d("adapterlog", imageUrls[position]);
			return imageView;
		}
	}
	
	

	/**
	 * Sets up the app-wide ImageLoader singleton with a weak memory cache, which the garbage
	 * collector may clear. Its default options, with a 400 ms fade-in, apply only to calls that
	 * pass no options of their own.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	

	@Override
	protected void onPause() {
		// Releasing on pause lets the screen turn off once another activity is in front. The
		// isHeld check matters because releasing a lock that is not held throws.
		if (mwakelock.isHeld())
			mwakelock.release();
		super.onPause();
	}
	
	
	@Override
	public void onResume(){
		if (mwakelock != null) {
			if (!mwakelock.isHeld())
				mwakelock.acquire();
		}
		super.onResume();
	}
}
