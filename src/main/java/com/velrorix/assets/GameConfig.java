/*
 * Classifies the screen once into a screen type and a layout class, and keeps the size and centre
 * as static fields for the whole program.
 */
package com.velrorix.assets;

/**
 * Screen figures and the layout class that every page and scene object reads. galtetor.onCreate
 * sets them once through setScreenSize, before any asset or view reads them.
 */
public final class GameConfig {

	/**
	 * Screen types by the long side. Ordered by size, so "< screen800" means a low-resolution
	 * screen; a screen wider than 854 keeps its own width as its type.
	 */
	public static final int screen320 = 320;
	public static final int screen480 = 480;
	public static final int screen800 = 800;
	public static final int screen854 = 854;

	/**
	 * Layout classes: DEVICE_1 to DEVICE_3 are the large layouts (800, 854 and wider, DEVICE_3 the
	 * widest), DEVICE_4 the 480x320 layout and DEVICE_5 the 320x240 one. The order
	 * DEVICE_5 < DEVICE_4 < DEVICE_1 < DEVICE_2 < DEVICE_3 is relied on by ">=" tests.
	 */
	public static final int DEVICE_5 = 1;
	public static final int DEVICE_4 = 2;
	public static final int DEVICE_1 = 3;
	public static final int DEVICE_2 = 4;
	public static final int DEVICE_3 = 5;

	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static int screenType;
	public static int deviceType;

	/**
	 * Example: 854x480 gives centre 427,240, screenType 854 and DEVICE_2. 1024 gives screenType
	 * 1024 and DEVICE_3, and 400 gives screen320 and DEVICE_5. The first test that holds wins, so
	 * each upper bound is exclusive except the exact 854 case. Odd sizes truncate their centre,
	 * e.g. 801 gives 400.
	 */
	public static void setScreenSize(int longSide, int shortSide) {
		screenWidth = longSide;
		screenHeight = shortSide;
		centerX = longSide / 2;
		centerY = shortSide / 2;

		if (longSide < screen480) {
			screenType = screen320;
			deviceType = DEVICE_5;
		} else if (longSide < screen800) {
			screenType = screen480;
			deviceType = DEVICE_4;
		} else if (longSide < screen854) {
			screenType = screen800;
			deviceType = DEVICE_1;
		} else if (longSide == screen854) {
			screenType = screen854;
			deviceType = DEVICE_2;
		} else {
			screenType = longSide;
			deviceType = DEVICE_3;
		}
	}
}
