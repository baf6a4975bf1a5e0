/*
 * Holds one frame of the current level's image, anchored at a given point: centred horizontally on
 * it, with 75% of the image above it. The bitmap is looked up by the terrain's current level on
 * every draw, while x, y and width use the level at construction.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

public final class Player
{
	/**
	 * Position and size of the level image
	 *
	 */
	
	private float x, y;
	private int frame, width, height;

	
	public Player(float x, float y, int frame)
	{
		this.frame = frame;
		
		this.x = x - SpriteAssets.levelAssets[GalteTorView.terrain.getLevel()][this.frame].getWidth() / 2;
		this.y = y - SpriteAssets.levelAssets[GalteTorView.terrain.getLevel()][this.frame].getHeight() * 0.75f;
		
		width = SpriteAssets.levelAssets[GalteTorView.terrain.getLevel()][this.frame].getWidth();
		height = SpriteAssets.levelAssets[GalteTorView.terrain.getLevel()][this.frame].getHeight();
		
	}
	
	
	public final float getX()
	{
		return x;
	}
	
	
	public final void draw(Canvas canvas)
	{
		canvas.drawBitmap(SpriteAssets.levelAssets[GalteTorView.terrain.getLevel()][frame], x, y, null);
	}


	public final int getWidth()
	{
		return width;
	}
}
