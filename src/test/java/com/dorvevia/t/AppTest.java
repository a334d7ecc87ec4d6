/*
 * Robolectric tests of screen-to-screen navigation. They start the app from its launcher, page
 * through the two pagers and compare each picture's centre colour with the window's pixel there.
 * They also press Next through every screen to FinalActivity and press Back on the drawing
 * screens. press checks only the Intent that Robolectric records, then builds the target activity
 * itself from that Intent. Each screen is therefore created the way a real start would create it.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dorvevia.t.LaunchApp.colourOf;
import static com.dorvevia.t.LaunchApp.idle;
import static com.dorvevia.t.LaunchApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixing the screen size keeps view sizes and pixel positions the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppTest {

	/** Swipes pager one page at a time from where it is to page. */
	static void pageTo(ViewPager pager, int page) {
		// Moves only forward; if the pager is already at or past page, nothing happens. Each step
		// is idled so the pager finishes building and settling that page before the next step.
		while (pager.getCurrentItem() < page) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			idle();
		}
	}

	/** Presses Next or Back and starts the screen that it asks for. */
	static Activity press(Activity from, int button, Class<? extends Activity> expected) {
		View view = from.findViewById(button);
		assertEquals(View.VISIBLE, view.getVisibility());
		view.performClick();
		// Robolectric records the start request instead of running it. If the click starts
		// nothing, intent is null and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void launcherOpensOnFirstPicture() throws Exception {
		Activity activity = LaunchApp.launch();
		assertTrue(activity instanceof InitialActivity);
		ViewPager pager = activity.findViewById(R.id.vpager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(colourOf(R.drawable.c11), shown(activity, pager));
	}

	@Test
	public void pagersShowEachPagesPicture() throws Exception {
		InitialActivity initial = (InitialActivity) LaunchApp.launch();
		CirclePicture circle = Robolectric.buildActivity(CirclePicture.class).setup().get();
		for (Activity activity : new Activity[] { initial, circle }) {
			ViewPager pager = activity.findViewById(R.id.vpager);
			// Each pager activity holds its own picture list, so the list is chosen by which
			// activity is being checked.
			int[] pictures = activity == initial ? initial.inputImages : circle.inputImages;
			assertEquals(pictures.length, pager.getAdapter().getCount());
			for (int page = 0; page < pictures.length; page++) {
				pageTo(pager, page);
				assertEquals(colourOf(pictures[page]), shown(activity, pager));
			}
		}
	}

	@Test
	public void nextWalksTheWholeChain() throws Exception {
		Activity activity = LaunchApp.launch();
		Class<?>[] chain = { StaticActivity4.class, CirclePicture.class, StaticActivity5.class, PlainActivity.class,
				DynamicActivity3.class, DynamicActivity4.class, DynamicActivity5.class, DynamicActivity6.class,
				FinalActivity.class };
		for (Class<?> next : chain) {
			boolean pager = activity instanceof InitialActivity || activity instanceof CirclePicture;
			if (pager) {
				// Next is pressed from each pager's last page, page 5 on InitialActivity and page
				// 3 on CirclePicture.
				pageTo((ViewPager) activity.findViewById(R.id.vpager), activity instanceof InitialActivity ? 5 : 3);
			}
			Activity from = activity;
			activity = press(from, R.id.next, next.asSubclass(Activity.class));
			if (pager) {
				// Leaving either pager through Next shows a "NEXT" toast.
				assertEquals("NEXT", ShadowToast.getTextOfLatestToast());
			}
			// Only the first pager stays open under the rest.
			assertEquals(!(from instanceof InitialActivity), from.isFinishing());
		}
	}

	@Test
	public void backOnDrawingScreensGoesToTheScreenBefore() {
		// Each row is a drawing screen and the screen its Back button should start.
		Class<?>[][] backs = { { DynamicActivity3.class, PlainActivity.class }, { DynamicActivity4.class, DynamicActivity3.class },
				{ DynamicActivity5.class, DynamicActivity4.class }, { DynamicActivity6.class, DynamicActivity5.class } };
		for (Class<?>[] back : backs) {
			Activity from = Robolectric.buildActivity(back[0].asSubclass(Activity.class)).setup().get();
			press(from, R.id.back, back[1].asSubclass(Activity.class));
			assertTrue(from.isFinishing());
		}
	}

	@Test
	public void finalScreenShowsEndWithNextHidden() {
		FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
		View picture = activity.findViewById(R.id.drawningTarget);
		assertEquals(colourOf(R.drawable.end), shown(activity, picture));
		// The last screen keeps the shared layout's Next button but hides it.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.next).getVisibility());
	}
}
