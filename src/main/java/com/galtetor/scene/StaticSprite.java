/*
 * A stationary honey icon of a given type, drawn centred on its x and y. Width and height are read
 * from the type's bitmap once at construction, and the getters expose them along with position and
 * type.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.SpriteAssets;

public final class StaticSprite
{
	/**
	 * Values for a honey icon object
	 * 
	 */
	
	private float x, y;
	private int type, width, height;


	public StaticSprite(float x, float y, int type)
	{
		this.x = x;
		this.y = y;
		
		this.type = type;
		
		width = SpriteAssets.honeyIcons[this.type].getWidth();
		height = SpriteAssets.honeyIcons[this.type].getHeight();
	}
	
	
	public final float getX()
	{
		return x;
	}
	
	
	public final void draw(Canvas canvas)
	{
		canvas.drawBitmap(SpriteAssets.honeyIcons[type], x - SpriteAssets.honeyIcons[type].getWidth() / 2, y - SpriteAssets.honeyIcons[type].getHeight() / 2, null);
	}


	public final float getY()
	{
		return y;
	}


	public final int getHeight()
	{
		return height;
	}


	public final int getWidth()
	{
		return width;
	}
	
	
	public final int getType()
	{
		return type;
	}
}
