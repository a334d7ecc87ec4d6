/*
 * Helpers that the other tests share, plus a test that starts the app and saves a PNG of its first
 * window. launch starts whatever activity the manifest marks as the launcher. screenshot and pixel
 * draw a window or a single view into a fresh ARGB bitmap. shown and colourOf sample centre
 * pixels, so the tests can compare a picture resource with what the screen displays at that point.
 * idle advances the main looper's clock so posted work and animations finish before a check.
 */
package com.dorvevia.t;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the launcher activity that the manifest names in Robolectric and writes a
 * picture of its window to target/LaunchApp.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

	/** Starts the activity that the package manager gives as the app's launcher. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null if the manifest names no launcher activity, and the next line then fails.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The launch intent is passed on, so the activity sees the same intent a real launch would
		// give it.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Draws the whole window, action bar included. */
	public static Bitmap screenshot(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Lets the main looper run its posted work and animations. */
	public static void idle() {
		// Advances Robolectric's main-looper clock by two seconds, running every task due within
		// that time, including delayed ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The colour at (x, y) of view, drawn on its own. */
	public static int pixel(View view, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// x and y are in the view's own coordinates and must lie within its size, or getPixel
		// throws.
		return bitmap.getPixel(x, y);
	}

	/** The colour at the centre of view as the window shows it. */
	public static int shown(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// getLocationInWindow gives the view's top-left corner in the window. For example, a
		// 360x400 view at (0, 80) is sampled at (180, 280).
		return screenshot(activity).getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	/** The colour at the centre of a picture. */
	public static int colourOf(int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
		// Integer division picks the centre pixel; for a 101-pixel-wide picture that is column 50.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		// A relative path, so it resolves against the working directory the tests run in.
		File file = new File("target/LaunchApp.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " drawn to " + file);
	}
}
