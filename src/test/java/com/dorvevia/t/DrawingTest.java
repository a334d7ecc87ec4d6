/*
 * Robolectric tests of the drawing layers. They feed a synthetic finger stroke into the target
 * views and read single pixels back by drawing a view on its own. On the pager screens, a drawing
 * layer is added only when the last page is shown, and Back removes it and returns to an earlier
 * page. On the drawing screens, the brush, eraser and clear buttons are checked, and save writes a
 * PNG that restore puts back as the background. The save test also makes a save fail on purpose to
 * check the failure toast.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.dorvevia.t.LaunchApp.colourOf;
import static com.dorvevia.t.LaunchApp.idle;
import static com.dorvevia.t.LaunchApp.pixel;
import static com.dorvevia.t.LaunchApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrawingTest {

	/** A finger stroke across target from (40, 100) to (120, 100). */
	static void stroke(View target) {
		// The three events share one down time and are 10 ms apart. y stays at 100, so (80, 100)
		// lies on the line from 40 to 120.
		long t = SystemClock.uptimeMillis();
		target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 100, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 100, 0));
	}

	static void click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	@Test
	public void initialLastPageDrawsRedClearsAndGoesBack() throws Exception {
		InitialActivity activity = (InitialActivity) LaunchApp.launch();
		ViewPager pager = activity.findViewById(R.id.vpager);
		ViewGroup layer = activity.findViewById(R.id.drawningTarget);
		AppTest.pageTo(pager, 4);
		// The pager builds the last page early; its layer and buttons wait until it shows.
		assertEquals(0, layer.getChildCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.next).getVisibility());
		AppTest.pageTo(pager, 5);
		stroke(layer);
		// InitialActivity's layer draws in red.
		assertEquals(Color.RED, pixel(layer, 80, 100));
		// Swiping away far enough rebuilds the last page on return: still one layer.
		pager.setCurrentItem(3);
		idle();
		AppTest.pageTo(pager, 5);
		assertEquals(1, layer.getChildCount());
		stroke(layer);
		click(activity, R.id.clear);
		// TRANSPARENT means that, when the layer is drawn on its own, neither the stroke nor any
		// background covers this point.
		assertEquals(Color.TRANSPARENT, pixel(layer, 80, 100));
		click(activity, R.id.back);
		// Back removes the drawing layer, hides Next, Clear and Back again, and returns to page 3.
		assertEquals(0, layer.getChildCount());
		for (int button : new int[] { R.id.next, R.id.clear, R.id.back }) {
			assertEquals(View.INVISIBLE, activity.findViewById(button).getVisibility());
		}
		assertEquals(3, pager.getCurrentItem());
		assertEquals(colourOf(activity.inputImages[3]), shown(activity, pager));
	}

	@Test
	public void circleLastPageDrawsBlackAndGoesBack() {
		CirclePicture activity = Robolectric.buildActivity(CirclePicture.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.vpager);
		AppTest.pageTo(pager, 3);
		ViewGroup layer = activity.findViewById(R.id.drawningTarget);
		stroke(layer);
		assertEquals(Color.BLACK, pixel(layer, 80, 100));
		// The brush is thicker than InitialActivity's: it reaches 6 pixels off the stroke.
		assertEquals(Color.BLACK, pixel(layer, 80, 106));
		click(activity, R.id.back);
		// On CirclePicture, Back returns to page 1, not to the page before the last one.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(colourOf(activity.inputImages[1]), shown(activity, pager));
	}

	@Test
	public void colourErasesAndClearOnDrawingScreens() {
		for (Class<? extends Activity> screen : Arrays.asList(DynamicActivity3.class, DynamicActivity4.class,
				DynamicActivity5.class, DynamicActivity6.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			ViewGroup area = activity.findViewById(R.id.rl);
			// Recorded before any drawing, so after Clear the area must match whatever it first
			// showed, whatever its background is.
			int blank = pixel(area, 80, 100);
			// The first stroke lands on the first layer, under every layer the buttons add.
			stroke(area);
			assertEquals(Color.RED, pixel(area, 80, 100));
			click(activity, R.id.green);
			assertEquals("Colour brush selected", ShadowToast.getTextOfLatestToast());
			stroke(area);
			assertEquals(Color.GREEN, pixel(area, 80, 100));
			click(activity, R.id.erase);
			assertEquals("Eraser selected", ShadowToast.getTextOfLatestToast());
			stroke(area);
			// The eraser paints white rather than making the point transparent.
			assertEquals(Color.WHITE, pixel(area, 80, 100));
			click(activity, R.id.clear);
			// The screen name in the message shows which screen failed.
			assertEquals(screen.getSimpleName(), blank, pixel(area, 80, 100));
		}
	}

	@Test
	public void saveWritesPictureAndRestoreShowsIt() {
		// strpath was read when the class first loaded, under the storage folder of whichever test that was.
		new File(DynamicActivity4.strpath).mkdirs();
		DynamicActivity4 activity = Robolectric.buildActivity(DynamicActivity4.class).setup().get();
		View area = activity.findViewById(R.id.rl);
		stroke(area);
		click(activity, R.id.save);
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		// DynamicActivity4 saves under letterT/tomato.png in strpath.
		Bitmap saved = BitmapFactory.decodeFile(DynamicActivity4.strpath + "/letterT/tomato.png");
		assertEquals(Color.RED, saved.getPixel(80, 100));
		// The saved file holds the stroke and, at its centre, the screen's background picture, so
		// the save captures the whole area.
		assertEquals(colourOf(R.drawable.dynamicscreen8), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		click(activity, R.id.restore);
		// sameAs compares size and pixels, so restore must set exactly the saved image as the
		// background.
		assertTrue(((BitmapDrawable) area.getBackground()).getBitmap().sameAs(saved));
		// A folder in the file's place makes the save fail, and the screen says so.
		Activity[] screens = { Robolectric.buildActivity(DynamicActivity5.class).setup().get(),
				Robolectric.buildActivity(DynamicActivity6.class).setup().get() };
		File[] blocked = { new File(DynamicActivity5.strpath + "/letterT/TREE.png"),
				new File(DynamicActivity6.strpath + "/letterT/watermelon.png") };
		for (int i = 0; i < screens.length; i++) {
			// A directory at the file's path makes writing the PNG fail. It is deleted before the
			// assertion so that a failing check still leaves no folder to block later saves.
			blocked[i].mkdirs();
			click(screens[i], R.id.save);
			blocked[i].delete();
			assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void restoreBeforeAnySaveKeepsTheScreen() {
		DynamicActivity5 activity = Robolectric.buildActivity(DynamicActivity5.class).setup().get();
		// Precondition: no saved file exists yet, so restore has nothing to load.
		assertFalse(new File(DynamicActivity5.strpath + "/letterT/TREE.png").exists());
		click(activity, R.id.restore);
		// Drawing the whole window after restore makes the test fail if the screen cannot draw in
		// this state.
		LaunchApp.screenshot(activity);
		assertFalse(activity.isFinishing());
	}
}
