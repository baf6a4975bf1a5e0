/*
 * Boots the game activity under Robolectric with native graphics on the configured screen, then
 * runs the main looper for 6.5 seconds so every test begins past the splash. Tests drive the game
 * by sending MotionEvents to whichever ViewFlipper child is showing, and read it back through
 * page() and screen(). idle draws a frame after each 25 ms step, so the drawing code runs as it
 * would on a shown screen. tap always idles one step after the release, so the game handles the
 * touch before the next assertion.
 */
package de.pelvavik.android.galtetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the activity as the phone would, on an 800x480 landscape screen, and lets the splash run
 * into the menu. Registering media stands for the phone's audio.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase {
	protected ActivityController<galtetor> controller;
	protected galtetor activity;
	protected ViewFlipper flipper;

	@Before
	public void startGame() {
		// Each data source gets media info with a 500 ms duration and no preparation delay, so the
		// game's players can be prepared and started under ShadowMediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// These two statics are reset before each start, so a test never inherits an open options
		// strip or a score mode left by an earlier test.
		SpriteAssets.optionsOpen = false;
		SpriteAssets.scoreMode = 0;
		start();
	}

	protected void start() {
		// setup() takes the activity through create, start, resume and visible, as a launch on the
		// phone would.
		controller = Robolectric.buildActivity(galtetor.class).setup();
		activity = controller.get();
		flipper = activity.findViewById(R.id.details);
		// 6500 ms is 260 steps of 25 ms, enough for the splash to hand over to the menu.
		idle(6500);
	}

	/** Runs the main looper; the screen shows a frame every 25 ms, as the phone's display would. */
	protected void idle(long millis) {
		// Steps are whole 25 ms slices, so a time that is not a multiple rounds up: idle(30) runs
		// two steps, 50 ms, and idle(0) runs none.
		for (long t = 0; t < millis; t += 25) {
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(25));
			// The bitmap is dropped; the call only makes the current page draw each frame.
			screen();
		}
	}

	protected int page() {
		return flipper.getDisplayedChild();
	}

	protected View view() {
		return flipper.getCurrentView();
	}

	protected void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	protected void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(float x, float y) {
		press(x, y);
		release(x, y);
		idle(25);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the last argument is the meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// The event goes straight to the page view rather than through the window, so only that
		// view sees it.
		view().dispatchTouchEvent(event);
		// The event returns to Android's pool after dispatch, so a handler that keeps the object
		// would later see it reused.
		event.recycle();
	}

	/** What the current page shows, as the screen would. */
	protected Bitmap screen() {
		// Sized from GameConfig rather than the view, and ARGB_8888, so getPixel gives back the
		// exact colours that tests compare.
		Bitmap bitmap = Bitmap.createBitmap(GameConfig.screenWidth, GameConfig.screenHeight, Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(bitmap));
		return bitmap;
	}
}
