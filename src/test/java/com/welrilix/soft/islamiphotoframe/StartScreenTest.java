/*
 * Checks the start screen: the title font, where each of its three buttons leads, and the Settings
 * menu item. It also checks that the more and extra screens each set a content layout.
 */
package com.welrilix.soft.islamiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void startScreenOpensEachScreenAndShowsSettings() {
		BasicStartActivity start = Robolectric.setupActivity(BasicStartActivity.class);
		// The typeface must be loaded from assets, and the same instance must be set on the title.
		assertNotNull(start.typefaceTitle);
		assertSame(start.typefaceTitle, start.textViewTitle.getTypeface());

		start.findViewById(R.id.iv_start).performClick();
		assertEquals(BasicMainActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.iv_myCreation).performClick();
		assertEquals(My_CreationActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.iv_privacy).performClick();
		// The privacy button opens a fixed policy address through ACTION_VIEW rather than an
		// in-app screen.
		Intent browser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://apps.example/privacy-policy.html", browser.getDataString());

		// A RoboMenu lets onCreateOptionsMenu run directly, with no action bar involved.
		RoboMenu menu = new RoboMenu(start);
		start.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void moreAndExtraScreensOpenWithTheirLayouts() {
		ViewGroup more = Robolectric.setupActivity(BasicMoreActivity.class).findViewById(android.R.id.content);
		ViewGroup extra = Robolectric.setupActivity(BasicExtraActivity.class).findViewById(android.R.id.content);
		// One child under the content frame shows that setContentView inflated a layout.
		assertEquals(1, more.getChildCount());
		assertEquals(1, extra.getChildCount());
	}
}
