/*
 * Stand-in for the OpenFeint dashboard, a sign-in and leaderboard service that can't be had here.
 * It opens nothing; it only counts how often the game asked for it.
 */
package com.openfeint.api.ui;

public final class Dashboard {
	public static int openCount = 0;

	/** Opens the dashboard. */
	public static void open() {
		openCount++;
	}
}
