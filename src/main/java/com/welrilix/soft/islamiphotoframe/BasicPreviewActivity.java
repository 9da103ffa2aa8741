/*
 * Shows one saved image, taken from the file path in the launching intent's "path" extra, and
 * offers share, delete and back. Share sends the file through a chooser and closes the preview.
 * Delete removes the file, rescans it and brings BasicMainActivity forward. Back and the back key
 * return to My_CreationActivity with CLEAR_TOP, which finishes activities above an existing
 * instance. Each action first shows the interstitial loaded in onCreate if it is ready.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvatec.Basicutil;

import java.io.File;

public class BasicPreviewActivity extends Activity {
	ImageView iv_image,img_share,img_delete;
	private InterstitialAd interstitialAd;
	
	String path;
	Button btnBack;
	TextView textViewTitle;
	ImageView imageViewBackToolBar;
	Typeface typefaceTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity_preview);
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.interestial));
	        AdRequest adRequest = new AdRequest.Builder( ).build();
	    
	    interstitialAd.loadAd(adRequest);
		typefaceTitle = Typeface
				.createFromAsset(getApplicationContext().getAssets(),
						Basicutil.appFontTitle);
		
		iv_image = (ImageView) findViewById(R.id.Iv_Image);
		img_share = (ImageView) findViewById(R.id.img_share);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(typefaceTitle);
		// The launching intent must carry extras that include "path", because getExtras() is null
		// when it has none. An unreadable file leaves the image view blank, since decodeFile
		// returns null.
		path = getIntent().getExtras().getString("path");
		Bitmap myBitmap = BitmapFactory.decodeFile(path);
		iv_image.setImageBitmap(myBitmap);

		btnBack=(Button)findViewById(R.id.imageViewBackToolBar);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
				// Finishing before starting My_CreationActivity keeps this preview off the back
				// stack.
				finish();
				Intent newIntent = new Intent(BasicPreviewActivity.this,
						My_CreationActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(newIntent);

			}
		});
		// this is for share the click image
		img_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				// Hands the file as a file URI, which a receiving app can open.
				Uri uri = Uri.fromFile(new File(path));
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				// The preview closes right after the chooser opens, so returning from the share
				// does not land back here.
				finish();

			}
		});
		
		// This is for delete this image.
		img_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (interstitialAd.isLoaded()) {
					  interstitialAd.show();
				      }
				imagedelete();

			}
		});

	}

	@Override
	public void onBackPressed() {
		
		if (interstitialAd.isLoaded()) {
			  interstitialAd.show();
		      }
		// super finishes this activity first, and My_CreationActivity is then started in its
		// place.
		super.onBackPressed();
		Intent newIntent = new Intent(BasicPreviewActivity.this,
				My_CreationActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
	}

	/**
	 * Acts only when the file exists and delete succeeds; otherwise nothing happens and the
	 * preview stays open. On success the path is rescanned so the media store drops its entry,
	 * then BasicMainActivity is brought forward with CLEAR_TOP.
	 */
	void imagedelete() {
		File file = new File(path);
		if (file.exists()) {
			if (file.delete()) {
				File deletedFile = new File(path);
				if (deletedFile.exists())
					deletedFile.delete();
				MediaScannerConnection.scanFile(BasicPreviewActivity.this,
						new String[] { path }, null, null);
				Intent intent = new Intent(BasicPreviewActivity.this,
						BasicMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.preview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action, and other items fall through to the
			// default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
