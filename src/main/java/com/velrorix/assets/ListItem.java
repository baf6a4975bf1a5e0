/*
 * Holds one entry of the More Games feed as ItemList reads it: the display name, the score text,
 * the market query and the optional decoded icon. All four are fixed at construction.
 */
package com.velrorix.assets;

import android.graphics.Bitmap;

/**
 * One game of the More Games list. The icon may be null.
 */
public final class ListItem {
	private final String name;
	private final String score;
	private final String marketQuery;
	private final Bitmap icon;

	public ListItem(String name, String score, String marketQuery, Bitmap icon) {
		this.name = name;
		this.score = score;
		this.marketQuery = marketQuery;
		this.icon = icon;
	}

	public final Bitmap getIcon() {
		return icon;
	}

	public final String getName() {
		return name;
	}

	public final String getScore() {
		return score;
	}

	public final String getMarketQuery() {
		return marketQuery;
	}
}
