package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.galtetor;

public final class Countdown  {

	private int remaining;
	
	/**
	 * Creates a new countdown.
	 */
	public Countdown() {
		this.remaining = 3000;
	}
	
	/**
	 * Delivers the remaining time to start.
	 * 
	 * @return The time remaining, in ms.
	 */
	public final int getRemaining() {
		return this.remaining;
	}
	
	/**
	 * Decreases the counter by a given amount.
	 * 
	 * @param time
	 *            The time to subtract, in ms.
	 */
	public final void tick(int time) {
		this.remaining -= time;
			// Beeps on the tick that takes remaining below a whole second, e.g. 3000 to 2984, so
			// once a second whatever the tick. Below 1000 the quotient stays 0, so 0 never beeps.
			if ((this.remaining + time) / 1000 != this.remaining / 1000) {
				if (SpriteAssets.soundEnabled) {
					galtetor.countBeepSound.start();
				}
			}
	}

	/**
	 * Draws the countdown.
	 * 
	 * @param canvas
	 */
	public final void draw(Canvas canvas)
	{
		// Image 2 covers 2001..3000 ms, 1 covers 1001..2000 and 0 covers 1..1000. Java's
		// truncating division also maps 0 down to -998 onto image 0.
		canvas.drawBitmap(SpriteAssets.countdownImages[(this.remaining-1)/1000], GameConfig.centerX - (SpriteAssets.countdownImages[(this.remaining-1)/1000].getWidth() / 2), GameConfig.centerY - (SpriteAssets.countdownImages[(this.remaining-1)/1000].getHeight() / 2), null);
	}

}
