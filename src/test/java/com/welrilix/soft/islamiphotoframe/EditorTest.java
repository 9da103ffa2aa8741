/*
 * End-to-end tests of the editor, opened from the start screen's Start button with the intent that
 * button sends. The tests cover choosing a suit in the grid, picking a photo, saving, and finding
 * the result in the creations list. The grid and the editor communicate only through shared
 * preferences, so every test runs a pause and resume on the editor so that it rereads the choice.
 * Gallery results are injected with receiveResult rather than through a real picker.
 */
package com.welrilix.soft.islamiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/** The editor as the start screen's Start button opens it. */
	private static ActivityController<BasicMainActivity> openEditor() {
		// Going through the start screen gives the editor the real launch intent instead of an
		// empty one.
		BasicStartActivity start = Robolectric.setupActivity(BasicStartActivity.class);
		start.findViewById(R.id.iv_start).performClick();
		return Robolectric.buildActivity(BasicMainActivity.class,
				shadowOf(start).getNextStartedActivity()).setup();
	}

	@Test
	public void suitChosenInGridShowsInEditor() throws Exception {
		ActivityController<BasicMainActivity> controller = openEditor();
		BasicMainActivity editor = controller.get();
		editor.findViewById(R.id.btn_suit).performClick();
		BasicGridActivity grid = Robolectric.buildActivity(BasicGridActivity.class,
				shadowOf(editor).getNextStartedActivity()).setup().get();
		GridView cells = (GridView) grid.listView;
		// Taps the third cell, with position 2 also used as the id.
		cells.performItemClick(null, 2, 2);
		// The editor reads the stored suit only in onResume, so it has to pass through pause and
		// resume.
		controller.pause().resume();

		// The expected suit is the third name the asset listing returns; sameAs compares the
		// pixels.
		String chosen = grid.getAssets().list("suit")[2];
		Bitmap expected = BitmapFactory.decodeStream(grid.getAssets().open("suit/" + chosen));
		Bitmap shown = ((BitmapDrawable) editor.iv_suit.getDrawable()).getBitmap();
		assertTrue(expected.sameAs(shown));
	}

	@Test
	public void pickedPhotoSavedWithSuitLandsInMyCreations() throws Exception {
		ActivityController<BasicMainActivity> controller = openEditor();
		BasicMainActivity editor = controller.get();
		// The grid is built on its own, because only its preference write matters to the editor.
		BasicGridActivity grid = Robolectric.setupActivity(BasicGridActivity.class);
		((GridView) grid.listView).performItemClick(null, 0, 0);
		controller.pause().resume();

		// A white 160x200 PNG in the cache folder plays the role of the gallery photo.
		File photo = new File(editor.getCacheDir(), "photo.png");
		Bitmap white = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		FileOutputStream out = new FileOutputStream(photo);
		white.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		editor.findViewById(R.id.btn_photo).performClick();
		// The recorded start keeps the pick intent, so the test can check its action and URI
		// before answering it.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// receiveResult sends RESULT_OK with a file URI into onActivityResult, which opens it
		// through the content resolver.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		editor.findViewById(R.id.btn_save).performClick();
		Intent preview = shadowOf(editor).getNextStartedActivity();
		assertEquals(BasicPreviewActivity.class.getName(), preview.getComponent().getClassName());
		String path = preview.getStringExtra("path");
		File folder = new File(Environment.getExternalStorageDirectory(), "Man Shirt HD Photo Suit");
		// The saved file must land in the creations folder.
		assertEquals(folder, new File(path).getParentFile());
		// A width of 160 shows that the output keeps the photo's size while the suit is stretched
		// over it.
		assertEquals(160, BitmapFactory.decodeFile(path).getWidth());

		My_CreationActivity creations = Robolectric.setupActivity(My_CreationActivity.class);
		assertEquals(1, creations.gridViewPhoto.getAdapter().getCount());
		// The creations list must show the newly saved path as its only entry.
		assertEquals(path, creations.filePaths.get(0));
	}

	@Test
	public void cancelledPickChangesNothing() {
		BasicMainActivity editor = openEditor().get();
		editor.findViewById(R.id.btn_photo).performClick();
		// A cancelled pick carries no data intent.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		assertNull(editor.iv_photo.getDrawable());
		editor.findViewById(R.id.btn_save).performClick();
		// Without a photo, save starts no preview.
		assertNull(shadowOf(editor).getNextStartedActivity());
		// The folder does not even exist, because save returns before it calls mkdirs.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Man Shirt HD Photo Suit").exists());
	}
}
