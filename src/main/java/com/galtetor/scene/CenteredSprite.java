/*
 * Keeps a position and draws the shared pollen bitmap centred on it; the size it reports is read
 * from that bitmap once at construction, while draw reads the bitmap's current size on each call.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.SpriteAssets;

public final class CenteredSprite  {
	private float x;
	private float y;
	private int spriteWidth;
	private int spriteHeight;

	public CenteredSprite(float x, float y)
	{
		this.x = x;
		this.y = y;
		this.spriteWidth = SpriteAssets.pollenImage.getWidth();
		this.spriteHeight = SpriteAssets.pollenImage.getHeight();
	}
	
	public final float getX() {
		return this.x;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void draw(Canvas canvas) {
		// Halving uses integer division, so a 15-pixel-wide bitmap at x = 100 is drawn from 93,
		// not 92.5.
		canvas.drawBitmap(SpriteAssets.pollenImage, this.x - SpriteAssets.pollenImage.getWidth() / 2, this.y - SpriteAssets.pollenImage.getHeight() / 2, null);
	}

	public final float getY() {
		return this.y;
	}

	public final int getSpriteHeight() {
		return this.spriteHeight;
	}

	public final int getSpriteWidth() {
		return this.spriteWidth;
	}
}
