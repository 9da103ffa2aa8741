/*
 * Tests of the suit grid. Every file under the suit assets becomes a cell, and the image loader
 * fills each cell asynchronously. A tap stores the choice in preferences and closes the grid. The
 * screen wake lock follows pause and resume. Before each test, the shared ImageLoader singleton is
 * reset so that the grid can initialise it again.
 */
package com.welrilix.soft.islamiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SuitGridTest {

	@Before
	public void freshImageLoader() {
		// The loader is a singleton that outlives each test's application.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	@Test
	public void gridLoadsEverySuitAndStoresTheTappedOne() throws Exception {
		BasicGridActivity grid = Robolectric.setupActivity(BasicGridActivity.class);
		String[] suits = grid.getAssets().list("suit");
		GridView cells = (GridView) grid.listView;
		assertEquals(suits.length, cells.getAdapter().getCount());
		// Idling the main looper lays out the grid, and a child count equal to the suit count
		// means every cell is on screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(suits.length, cells.getChildCount());
		// A suit is 4 by 5; the loading and failure pictures are square.
		for (int i = 0; i < 200 && !allSuitsShown(cells); i++) {
			// Decoding happens off the main thread, so the test waits up to 200 rounds of 50 ms,
			// about ten seconds, and idles the looper each round so finished images get set.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(allSuitsShown(cells));

		cells.performItemClick(cells.getChildAt(1), 1, 1);
		// "position" holds the tapped suit's file name, and "name" holds "s" followed by the
		// position, so position 1 gives "s1".
		assertEquals(suits[1], PreferenceManager.getDefaultSharedPreferences(grid).getString("position", null));
		assertEquals("s1", PreferenceManager.getDefaultSharedPreferences(grid).getString("name", null));
		// Choosing a suit closes the grid.
		assertTrue(grid.isFinishing());
	}

	private static boolean allSuitsShown(GridView cells) {
		for (int i = 0; i < cells.getChildCount(); i++) {
			Bitmap shown = ((BitmapDrawable) ((ImageView) cells.getChildAt(i)).getDrawable()).getBitmap();
			// Checks for a 4:5 shape: 160x200 gives 800 on both sides, while a square 100x100
			// placeholder gives 500 against 400.
			if (shown.getWidth() * 5 != shown.getHeight() * 4)
				return false;
		}
		return true;
	}

	@Test
	public void backArrowClosesAndWakeLockIsHeldOnlyWhileShowing() {
		ActivityController<BasicGridActivity> controller = Robolectric.buildActivity(BasicGridActivity.class).setup();
		// The latest wake lock is the grid's own; it must be held while the grid is resumed and
		// released on pause.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());

		controller.get().imageViewBack.performClick();
		// The back arrow closes the grid.
		assertTrue(controller.get().isFinishing());
	}
}
