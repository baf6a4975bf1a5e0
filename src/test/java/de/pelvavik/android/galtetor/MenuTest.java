/*
 * Exercises the menu page of the running activity: its music, the bee's slide, the difficulty
 * popup, the endless button, the options strip, the social and market buttons, the change log,
 * exit on back, the volume keys and tilt. Buttons are hit by fixed screen coordinates or by the
 * positions of button objects the scene classes expose, so a change to the menu layout needs the
 * same change here. Results are read from static state in galtetor and SpriteAssets, from shadows
 * of players, dialogs and started intents, and from pixels of a drawn frame.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.game.framework.social.SessionHelper;
import com.galtetor.scene.PauseMenu;
import com.galtetor.scene.ResultPanel;
import com.openfeint.api.ui.Dashboard;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;
import de.pelvavik.android.galtetor.views.MenuView;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.security.Permission;

public class MenuTest extends GameTestBase {

	/**
	 * The exact pixel expected where an option button is drawn; a change to the button image's
	 * colour breaks the options test.
	 */
	private static final int BUTTON = 0xFFFFC832;

	/** The left edge of the bee's yellow, or -1 when it is not on screen. */
	private int beeLeft(Bitmap screen) {
		// Scans whole columns from left to right but only rows 0 to 119, so the first column
		// holding either colour is taken as the bee's left edge.
		for (int x = 0; x < screen.getWidth(); x++) {
			for (int y = 0; y < 120; y++) {
				int pixel = screen.getPixel(x, y);
				if (pixel == 0xFFFFE000 || pixel == 0xFFE8C800) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	public void startRunsTheSplashIntoTheMenuWithMusic() {
		assertEquals(1, page());
		assertNull(SpriteAssets.splashImages);
		assertTrue(galtetor.menuMusic.isPlaying());

		// The old player is kept so its shadow can be checked after a second start in the same
		// test; END is the state a released player reaches.
		MediaPlayer music = galtetor.menuMusic;
		start();
		assertEquals("a new start frees the last one's players", ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(galtetor.menuMusic.isPlaying());
	}

	@Test
	public void tappingTheBeeSlidesItAcrossWithItsSound() {
		int left = beeLeft(screen());
		// Greater than 0 rejects the -1 that means not found.
		assertTrue(left > 0);
		// The tap lands 20 px inside the bee's left edge at y 40, within the band that beeLeft
		// scans.
		tap(left + 20, 40);
		assertTrue(galtetor.beeSound.isPlaying());
		idle(1500);
		// Math.abs accepts a slide in either direction, as long as the edge moves more than 100 px
		// in 1.5 s.
		assertTrue(Math.abs(beeLeft(screen()) - left) > 100);
	}

	@Test
	public void playOpensTheDifficultyPopupWhoseButtonsStartAStoryGame() {
		// Difficulties 0, 1 and 2 go to the left, centre and right buttons; each round goes back
		// to the menu, so the next centre tap opens the popup again.
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			tap(GameConfig.centerX, GameConfig.centerY);
			assertNotNull(MenuView.popup);
			com.galtetor.scene.MenuButton button = difficulty == 0 ? ResultPanel.leftButton
					: difficulty == 1 ? ResultPanel.centerButton : ResultPanel.rightButton;
			// Taps 5 px past the button's x and y, so the touch falls inside it.
			tap(button.getX() + 5, button.getY() + 5);
			assertEquals(2, page());
			assertNull(MenuView.popup);
			assertEquals(difficulty, SpriteAssets.difficulty);
			assertEquals(0, SpriteAssets.gameMode);
			((GalteTorView) view()).onBackKey();
			tap(PauseMenu.menuButton.getX() + 5, PauseMenu.menuButton.getY() + 5);
			assertEquals(1, page());
		}
		tap(GameConfig.centerX, GameConfig.centerY);
		// The top button is expected to close the popup without starting a game.
		tap(ResultPanel.topButton.getX() + 5, ResultPanel.topButton.getY() + 5);
		assertNull(MenuView.popup);
		assertEquals(1, page());
	}

	@Test
	public void endlessStartsAnEndlessGame() {
		// Endless lies 84 px left of and 20 px below the centre; on the 800 px wide screen x is
		// 400 - 84 = 316.
		tap(GameConfig.centerX - 84, GameConfig.centerY + 20);
		assertEquals(2, page());
		assertEquals(1, SpriteAssets.gameMode);
	}

	@Test
	public void optionsShowTheirButtonsInTurnAndToggleMusicAndEffects() {
		int bottom = GameConfig.screenHeight;
		// The bottom-left corner toggles the options strip.
		tap(10, bottom - 10);
		assertTrue(SpriteAssets.optionsOpen);
		idle(300);
		Bitmap screen = screen();
		// Each probe sits 22 px right and 5 px below a button's offset; after 300 ms the first
		// button is drawn but the one at x 176 is not yet, so the buttons come in turn.
		assertEquals(BUTTON, screen.getPixel(44 + 22, bottom - 44 + 5));
		assertNotEquals(BUTTON, screen.getPixel(176 + 22, bottom - 52 + 5));
		idle(800);
		// After 800 ms more, about 1.1 s in all, the last button is drawn.
		assertEquals(BUTTON, screen().getPixel(176 + 22, bottom - 52 + 5));

		boolean effects = SpriteAssets.soundEnabled;
		tap(94, bottom - 10);
		// Compared with the value before the tap, so the check holds whichever way effects
		// started.
		assertEquals(!effects, SpriteAssets.soundEnabled);
		tap(138, bottom - 10);
		// Assumes music starts on, so the first tap on x 138 turns it off and the second turns it
		// back on.
		assertFalse(SpriteAssets.musicEnabled);
		assertFalse(galtetor.menuMusic.isPlaying());
		tap(138, bottom - 10);
		assertTrue(galtetor.menuMusic.isPlaying());
	}

	@Test
	public void socialButtonsOpenTheDashboardPostTheBestScoreAndOpenTheMarket() {
		int right = GameConfig.screenWidth, bottom = GameConfig.screenHeight;
		// openCount is static and never reset, so the test compares it with its own earlier value.
		int opened = Dashboard.openCount;
		tap(right - 90, bottom - 20);
		assertEquals(opened + 1, Dashboard.openCount);

		// A mode-0 run whose first value is 4321; the post from the button at right - 58 must
		// contain that best.
		galtetor.controller.addRun(0, new int[] { 4321, 1, 1, 1, 1, 1, 1, 1, 1, 1 });
		tap(right - 58, bottom - 20);
		SessionHelper facebook = galtetor.sessionHelper;
		assertTrue(facebook.posts.get(facebook.posts.size() - 1).contains("4321"));

		tap(right - 26, bottom - 20);
		assertEquals("market://search?q=de.nuromedia.android.bumblebee",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(10, 10);
		assertEquals("market://search?q=de.pelvavik.android.galtetor",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theChangeLogShowsOncePerVersion() {
		Dialog changelog = ShadowDialog.getLatestDialog();
		assertTrue(changelog.isShowing());
		changelog.findViewById(R.id.Button01).performClick();
		assertFalse(changelog.isShowing());
		int shown = ShadowDialog.getShownDialogs().size();
		start();
		// The second start must add no dialog to the list of those shown.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void backOnTheMenuSavesTheSettingsAndExits() {
		tap(10, GameConfig.screenHeight - 10);
		idle(300);
		tap(94, GameConfig.screenHeight - 10);
		// The toggled value, which back is expected to save.
		boolean effects = SpriteAssets.soundEnabled;
		SecurityManager previous = System.getSecurityManager();
		// System.exit calls checkExit, which here throws with the status instead of ending the
		// JVM; the empty checkPermission allows everything else, including putting the old manager
		// back. From Java 18 on this needs the JVM started with java.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("Back on the menu ends the process");
		} catch (SecurityException exit) {
			assertEquals("exit 1", exit.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// Flips the static away from the saved value, so only a reload from storage on the next
		// start can bring it back.
		SpriteAssets.soundEnabled = !effects;
		start();
		assertEquals(effects, SpriteAssets.soundEnabled);
	}

	@Test
	public void volumeKeysAndTheTiltSensor() {
		assertFalse(galtetor.clickSound.isPlaying());
		// true means the key was consumed.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(galtetor.clickSound.isPlaying());

		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// Only values[2] differs between the events: -45 sets tilted and -30 clears it, so the
		// limit lies between them.
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 0, 0, -45 }).build());
		assertTrue(galtetor.tilted);
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 0, 0, -30 }).build());
		assertFalse(galtetor.tilted);
	}
}
