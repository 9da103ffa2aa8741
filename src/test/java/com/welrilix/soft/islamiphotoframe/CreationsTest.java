/*
 * Robolectric tests for the creations list and the preview screen, run against one real JPEG that
 * is written into the creations folder before every test. Activities are built by Robolectric, and
 * each navigation is checked through the intent that the shadow activity records, so no next
 * screen is ever launched. Some tests delete the picture or its folder to cover the cases where
 * the file is missing.
 */
package com.welrilix.soft.islamiphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
	/**
	 * The JPEG written before each test; tests may delete it.
	 */
	File picture;

	@Before
	public void savedPicture() throws Exception {
		// Same folder that BasicMainActivity.save writes into.
		File folder = new File(Environment.getExternalStorageDirectory(), "Man Shirt HD Photo Suit");
		folder.mkdirs();
		picture = new File(folder, "1.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// Pixels and the 40x50 size are unimportant; the tests only need a file that decodes.
		Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * Reads the next recorded start and throws if nothing was started, so use it only where a
	 * start is expected.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Opens the preview the way the creations list does, passing the file under "path".
	 */
	private BasicPreviewActivity preview() {
		return Robolectric.buildActivity(BasicPreviewActivity.class,
				new Intent().putExtra("path", picture.getPath())).setup().get();
	}

	@Test
	public void myCreationsShowsThumbnailsOpensPreviewAndGoesBack() {
		My_CreationActivity creations = Robolectric.setupActivity(My_CreationActivity.class);
		// The list holds exactly the one picture written in savedPicture.
		assertEquals(1, creations.gridViewPhoto.getAdapter().getCount());
		ImageView thumb = (ImageView) creations.gridViewPhoto.getAdapter()
				.getView(0, null, creations.gridViewPhoto).findViewById(R.id.imageViewCategory);
		assertNotNull(thumb.getDrawable());

		// A null view with position 0 and id 0 is enough to fire the grid's item click listener.
		creations.gridViewPhoto.performItemClick(null, 0, 0);
		Intent open = shadowOf(creations).getNextStartedActivity();
		assertEquals(BasicPreviewActivity.class.getName(), open.getComponent().getClassName());
		// The preview must receive the exact path of the tapped file.
		assertEquals(picture.getPath(), open.getStringExtra("path"));

		creations.imageViewBack.performClick();
		assertEquals(BasicStartActivity.class.getName(), started(creations));
	}

	@Test
	public void myCreationsIsEmptyWithoutItsFolder() {
		// The file goes first because File.delete removes only an empty folder.
		picture.delete();
		picture.getParentFile().delete();
		assertEquals(0, Robolectric.setupActivity(My_CreationActivity.class).gridViewPhoto.getAdapter().getCount());
	}

	@Test
	public void previewShowsPictureAndDeleteRemovesIt() {
		BasicPreviewActivity preview = preview();
		assertNotNull(preview.iv_image.getDrawable());
		// Delete should remove the file, return to the editor and finish the preview.
		preview.img_delete.performClick();
		assertFalse(picture.exists());
		assertEquals(BasicMainActivity.class.getName(), started(preview));
		assertTrue(preview.isFinishing());
	}

	@Test
	public void deleteLeavesAPictureAlreadyGoneAlone() {
		BasicPreviewActivity preview = preview();
		// The file vanishes while the preview is open; delete must then start nothing and keep the
		// screen open.
		picture.delete();
		preview.img_delete.performClick();
		assertNull(shadowOf(preview).getNextStartedActivity());
		assertFalse(preview.isFinishing());
	}

	@Test
	public void previewBackButtonAndBackKeyReturnToMyCreations() {
		BasicPreviewActivity preview = preview();
		preview.btnBack.performClick();
		assertEquals(My_CreationActivity.class.getName(), started(preview));
		// A fresh preview is built, because the first one has already started its next screen.
		preview = preview();
		preview.onBackPressed();
		assertEquals(My_CreationActivity.class.getName(), started(preview));
	}

	@Test
	public void shareHandsTheFileAsAStreamThatOpens() throws Exception {
		BasicPreviewActivity preview = preview();
		preview.img_share.performClick();
		Intent chooser = shadowOf(preview).getNextStartedActivity();
		// Share sends a chooser whose wrapped ACTION_SEND intent is stored under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		InputStream in = preview.getContentResolver()
				.openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Matching bytes read through the content resolver prove the shared URI opens the very
		// same file.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
		in.close();
	}
}
