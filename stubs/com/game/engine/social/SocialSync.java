/*
 * Stand-in for the OpenFeint cloud sync, which can't be had here: it only counts the requests.
 */
package com.game.engine.social;

public final class SocialSync {
	public static int syncCount = 0;

	public static void sync() {
		syncCount++;
	}
}
