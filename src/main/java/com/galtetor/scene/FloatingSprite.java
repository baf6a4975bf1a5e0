/*
 * A cloud that drifts left at a speed set by its type plus half the ball's horizontal velocity.
 * Once it is more than 200 pixels past the left edge, it respawns beyond the right edge.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

import java.util.Random;

public final class FloatingSprite
{
	/**
	 * Values for a floating cloud object
	 * 
	 */
	
	private float x, speed;
	private int y, type, width, height;
	private Random random = new Random();

	/**
	 * Constructor
	 * 
	 */	
	public FloatingSprite(float x, int y, int type)
	{
		this.x = x;
		this.y = y;
		
		width = SpriteAssets.cloudImages[type].getWidth();
		height = SpriteAssets.cloudImages[type].getHeight(); 
		
		this.type = type;
		
		// Only types 0, 1 and 2 set a speed; any other type leaves it at 0, so the cloud moves
		// only with the ball.
		if (this.type == 0)
			speed = 3.5f;
		else if (this.type == 1)
			speed = 2.5f;
		else if (this.type == 2)
			speed = 1.4f;
	}


	/**
	 * Adjust clouds speed and position
	 * 
	 */
	public final void update()
	{
		x -= (speed + GalteTorView.ball.getVelocity().x / 2.0f);
		
		if(x < -200)
		{
			// The respawn x falls between one and three screen widths; y is the height of cloud
			// image 1 plus 0 to 99.
			x = GameConfig.screenWidth + random.nextInt(GameConfig.screenWidth * 2);
			y = SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100);
		}
	}
	
	
	public final void draw(Canvas canvas)
	{
		canvas.drawBitmap(SpriteAssets.cloudImages[type], x - SpriteAssets.cloudImages[type].getWidth() / 2, y - SpriteAssets.cloudImages[type].getHeight() / 2, null);	
	}


	/**
	 * Getter
	 * 
	 */
	
	public final float getX()
	{
		return x;
	}


	public final int getWidth()
	{
		return width;
	}
}
