/*
 * Runs the game on smaller landscape screens and checks which layout GameConfig picks: screen and
 * device type for each size, that pages 2 to 6 draw, and that Scores and Endless are hit where
 * MenuView places them on the smallest screen. It also calls setScreenSize directly for five sizes
 * and checks two vector helpers.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;
import com.velrorix.assets.Vector2;
import com.velrorix.assets.VectorMath;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The 480x320 layout: its own layout class, and every page draws with it; the 320x240 menu.
 */
@Config(qualifiers = "w480dp-h320dp-land")
public class SmallScreenTest extends GameTestBase {

	@Test
	public void everyPageDrawsInTheMediumLayout() {
		assertEquals(GameConfig.DEVICE_4, GameConfig.deviceType);
		assertEquals(GameConfig.screen480, GameConfig.screenType);
		// Each page is shown and drawn for 100 ms, four frames, so the test passes only if no page
		// throws while drawing in this layout.
		for (int page = 2; page < 7; page++) {
			galtetor.showPage(page);
			idle(100);
		}
	}

	@Test
	@Config(qualifiers = "w320dp-h240dp-land")
	public void scoresAndEndlessOpenTheirOwnPagesOnTheSmallestMenu() {
		assertEquals(GameConfig.DEVICE_5, GameConfig.deviceType);
		// MenuView places Scores at x 0, y 0.44 * height and Endless at centerX - 1.2 * its width, centerY
		tap(SpriteAssets.scoresButtons[0].getWidth() / 2f,
				(int) (GameConfig.screenHeight * 0.44f) + SpriteAssets.scoresButtons[0].getHeight() / 2f);
		assertEquals(4, page());
		tap(10, GameConfig.screenHeight - 10);
		assertEquals(1, page());
		int endlessWidth = SpriteAssets.endlessButtons[0].getWidth();
		// The image's centre; for an image 100 wide on a 320 px screen, 160 - 120 + 50 = 90.
		tap(GameConfig.centerX - (int) (endlessWidth * 1.2f) + endlessWidth / 2f,
				GameConfig.centerY + SpriteAssets.endlessButtons[0].getHeight() / 2f);
		assertEquals(2, page());
		assertEquals(1, SpriteAssets.gameMode);
	}

	@Test
	public void screenSizesPickTheirLayouts() {
		// Each row gives width, height, expected screen type and expected device type.
		int[][] sizes = { { 320, 240, GameConfig.screen320, GameConfig.DEVICE_5 },
				{ 480, 320, GameConfig.screen480, GameConfig.DEVICE_4 }, { 800, 480, GameConfig.screen800, GameConfig.DEVICE_1 },
				{ 854, 480, GameConfig.screen854, GameConfig.DEVICE_2 }, { 1024, 600, 1024, GameConfig.DEVICE_3 } };
		for (int[] size : sizes) {
			GameConfig.setScreenSize(size[0], size[1]);
			assertEquals(size[2], GameConfig.screenType);
			assertEquals(size[3], GameConfig.deviceType);
			// For 854 wide, centerX is 427.
			assertEquals(size[0] / 2, GameConfig.centerX);
		}
		// Pins the order of the device constants, smallest screen lowest.
		assertTrue(GameConfig.DEVICE_5 < GameConfig.DEVICE_4 && GameConfig.DEVICE_4 < GameConfig.DEVICE_1
				&& GameConfig.DEVICE_1 < GameConfig.DEVICE_2 && GameConfig.DEVICE_2 < GameConfig.DEVICE_3);
		// setScreenSize changes static state, so this puts back the size of the class's screen.
		GameConfig.setScreenSize(480, 320);
	}

	@Test
	public void crossOfAFlatSegmentIsMinusTheHeight() {
		// z is 3 × 0 - 5 × 1 = -5, and (3, 4) has length 5.
		assertEquals(-5f, VectorMath.cross(new Vector2(3, 5), new Vector2(1, 0)).z, 0f);
		assertEquals(5f, VectorMath.length(new Vector2(3, 4)), 0f);
	}
}
