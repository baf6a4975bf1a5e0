package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.Vector2;
import com.velrorix.assets.VectorMath;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The 480x320 layout: its own layout class, and every page draws with it.
 */
@Config(qualifiers = "w480dp-h320dp-land")
public class SmallScreenTest extends GameTestBase {

	@Test
	public void everyPageDrawsInTheMediumLayout() {
		assertEquals(GameConfig.DEVICE_4, GameConfig.deviceType);
		assertEquals(GameConfig.screen480, GameConfig.screenType);
		for (int page = 2; page < 7; page++) {
			galtetor.showPage(page);
			idle(100);
		}
	}

	@Test
	public void screenSizesPickTheirLayouts() {
		int[][] sizes = { { 320, 240, GameConfig.screen320, GameConfig.DEVICE_5 },
				{ 480, 320, GameConfig.screen480, GameConfig.DEVICE_4 }, { 800, 480, GameConfig.screen800, GameConfig.DEVICE_1 },
				{ 854, 480, GameConfig.screen854, GameConfig.DEVICE_2 }, { 1024, 600, 1024, GameConfig.DEVICE_3 } };
		for (int[] size : sizes) {
			GameConfig.setScreenSize(size[0], size[1]);
			assertEquals(size[2], GameConfig.screenType);
			assertEquals(size[3], GameConfig.deviceType);
			assertEquals(size[0] / 2, GameConfig.centerX);
		}
		assertTrue(GameConfig.DEVICE_5 < GameConfig.DEVICE_4 && GameConfig.DEVICE_4 < GameConfig.DEVICE_1
				&& GameConfig.DEVICE_1 < GameConfig.DEVICE_2 && GameConfig.DEVICE_2 < GameConfig.DEVICE_3);
		GameConfig.setScreenSize(480, 320);
	}

	@Test
	public void crossOfAFlatSegmentIsMinusTheHeight() {
		assertEquals(-5f, VectorMath.cross(new Vector2(3, 5), new Vector2(1, 0)).z, 0f);
		assertEquals(5f, VectorMath.length(new Vector2(3, 4)), 0f);
	}
}
