/*
 * Paints the scrolling backdrop: a fixed sky, two horizontally wrapping layers and a set of
 * drifting clouds. The per-device presets in the constructor pick the cloud count and the height
 * of the near layer. update advances the two layer offsets, while draw both moves and renders the
 * clouds, so cloud motion follows draw calls rather than update calls.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import java.util.Random;

public final class Scenery
{
	/**
	 * Values for the scenery
	 * 
	 */
	
	private int groundY = 0;
	private float farSpeed, nearSpeed, loopWidth, farOffset = 0, nearOffset = 0;
	private FloatingSprite[] sprites;
	private Random random = new Random();
	/**
	 * spawnRange is evaluated at field initialisation, before the constructor body runs, so it
	 * uses screenWidth as configured at that moment.
	 */
	private int spriteCount, spawnRange = GameConfig.screenWidth * 2;
	
				
	public Scenery()
	{
		
		/**
		 * Set values for different display resolutions
		 * 
		 */		
		
		if (GameConfig.deviceType == GameConfig.DEVICE_1) 
		{
			sprites = new FloatingSprite[5];
			
			groundY = 342;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_2) 
		{
			sprites = new FloatingSprite[5];
			
			groundY = 342;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_3) 
		{
			sprites = new FloatingSprite[7];
			
			groundY = 342;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_4)
		{
			sprites = new FloatingSprite[5];
			
			groundY = 228;
		} 
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_5)
		{
			sprites = new FloatingSprite[5];
			
			groundY = 172;
		} 
		
		/**
		 * Create the clouds in sky
		 * 
		 */
		
		spriteCount = sprites.length;
						
		// Every cloud starts off-screen to the right, between one and three screen widths out.
		// Slots 0 to 4 use types 2, 1, 1, 0, 0; the last two are the fastest.
		sprites[0] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 2);
		sprites[1] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 1);
		sprites[2] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 1);
		sprites[3] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
		sprites[4] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
			
		if (GameConfig.deviceType == GameConfig.DEVICE_3) 
		{	
			sprites[5] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
			sprites[6] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(spawnRange), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
		}
		
		farSpeed = 3;
		nearSpeed = 1;
		
		loopWidth = SpriteAssets.cloudBackground.getWidth();
	}
	
	
	public final void update()
	{
		// Each offset wraps to 0 when the next step would reach loopWidth. With an 800-pixel image
		// and speed 1, the offset runs from 0 to 799 and then restarts.
		if((nearOffset + nearSpeed) < loopWidth)
		{
			nearOffset += nearSpeed;
		} 
		else
		{
			nearOffset = 0;
		}
		
		if((farOffset + farSpeed) < loopWidth)
		{
			farOffset += farSpeed;
		} 
		else
		{
			farOffset = 0;
		}
	}
	
	
	public final void draw(Canvas canvas)
	{
		// Draw sky
		canvas.drawBitmap(SpriteAssets.skyBackground, 0, 0, null);
	
		// Draw near background layer
		canvas.drawBitmap(SpriteAssets.cloudBackground, 0 - nearOffset, groundY, null);
		// The second copy is drawn one image width to the right, so the pair keeps covering the
		// screen as the first copy slides off.
		canvas.drawBitmap(SpriteAssets.cloudBackground, SpriteAssets.cloudBackground.getWidth() - nearOffset, groundY, null);
		
		// Draw far cloud layers
		canvas.drawBitmap(SpriteAssets.cloudStripesBig, 0 - farOffset, 32, null);
		canvas.drawBitmap(SpriteAssets.cloudStripesBig, SpriteAssets.cloudStripesBig.getWidth() - farOffset, 32, null);
			
		for (int i = 0; i < spriteCount; i++)
		{
			// Update and draw floating cloud sprites
			sprites[i].update();
		
			// A cloud is drawn only while its x lies within one sprite width outside the range 0
			// to spawnRange.
			if (sprites[i].getX() > 0 - sprites[i].getWidth() && sprites[i].getX() < spawnRange + sprites[i].getWidth())
			{
				sprites[i].draw(canvas);	
			}
		}
	}
}
