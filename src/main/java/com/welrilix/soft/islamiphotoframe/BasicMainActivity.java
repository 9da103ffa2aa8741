/*
 * Builds one picture from a gallery photo and a suit overlay, then hands the saved file to the
 * preview screen. onResume reloads the suit from the "position" preference each time the screen
 * returns, and onActivityResult decodes the picked photo. save() then composes the two and writes
 * the JPEG. The photo and suit fields are the state these callbacks share. Picking a photo must
 * come before saving, since save does nothing while photo is null.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatec.Basicutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Editor: shows the suit chosen in BasicGridActivity over a photo picked from the gallery, and
 * saves the two as one JPEG into the folder that My_CreationActivity lists.
 */
public class BasicMainActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code that links onActivityResult to the gallery pick started in onClick; a result
	 * with any other code is ignored.
	 */
	static final int PICK_PHOTO = 1;

	ImageView iv_photo, iv_suit;
	TextView textViewTitle;
	Typeface typefaceTitle;
	/**
	 * Last decoded photo and suit, null until loaded; save reads both but never changes them.
	 */
	Bitmap photo, suit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity_main);
		typefaceTitle = Typeface
				.createFromAsset(getApplicationContext().getAssets(),
						Basicutil.appFontTitle);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(typefaceTitle);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		iv_suit = (ImageView) findViewById(R.id.iv_suit);
		findViewById(R.id.btn_suit).setOnClickListener(this);
		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the three buttons register this listener, so the final else branch is reached by
		// btn_save.
		if (v.getId() == R.id.btn_suit) {
			startActivity(new Intent(this, BasicGridActivity.class));
		} else if (v.getId() == R.id.btn_photo) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		} else {
			save();
		}
	}

	/**
	 * Shows the suit whose file name BasicGridActivity stored under "position", each time the
	 * editor comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// With no stored choice, nothing is read and any suit already shown stays.
		String name = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("position", null);
		if (name != null) {
			try {
				// A missing asset throws IOException, which is printed, and the previous suit is
				// kept.
				InputStream in = getAssets().open("suit/" + name);
				suit = BitmapFactory.decodeStream(in);
				in.close();
				iv_suit.setImageBitmap(suit);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty pick returns here and leaves photo as it was, so a first cancel
		// keeps save inert.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null)
			return;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream returns null for data it cannot decode, which leaves photo null and
			// save inert.
			photo = BitmapFactory.decodeStream(in);
			in.close();
			iv_photo.setImageBitmap(photo);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the suit over the photo, stretched to the photo's size, writes the result as a JPEG
	 * and opens it in BasicPreviewActivity. Without a photo there is nothing to save.
	 */
	void save() {
		if (photo == null)
			return;
		// Canvas needs a mutable bitmap, so a mutable copy is drawn on; the original photo stays
		// clean, and repeated saves never stack suits.
		Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
		if (suit != null)
			new Canvas(out).drawBitmap(suit, null,
					new Rect(0, 0, out.getWidth(), out.getHeight()), null);
		// This folder name must match the one the creations screen lists and the tests check.
		File dir = new File(Environment.getExternalStorageDirectory(), "Man Shirt HD Photo Suit");
		dir.mkdirs();
		// Each save gets a new file named by the current time in milliseconds.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write stops here, so no media scan or preview follows.
			return;
		}
		// Registers the file with the media store so gallery apps find it; no MIME types or
		// callback are needed.
		MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null, null);
		Intent intent = new Intent(this, BasicPreviewActivity.class);
		// "path" is the extra key that the preview screen reads.
		intent.putExtra("path", file.getAbsolutePath());
		startActivity(intent);
	}
}
