package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

import java.util.Random;

public final class Background {
	
	private Random random = new Random();
	
	private FloatingSprite[] objects;
	private int objectCount;
	
	private float tileWidth;
	private float offsetFar = 0;
	private float offsetNear = 0;
	private float nearSpeed, farSpeed;
	
	private int groundY = 0;
	/**
	 * Sprites start between one and three screen widths to the right. They are drawn only inside
	 * the band from minus getWidth() to scrollWidth plus it.
	 */
	private int scrollWidth = 2 * GameConfig.screenWidth;
	
	/**
	 * Creates a new scrolling background.
	 */
	public Background() {
		
		if (GameConfig.deviceType == GameConfig.DEVICE_1) {
			objects = new FloatingSprite[5];
			
			groundY = 272;
		} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
			objects = new FloatingSprite[5];
			
			groundY = 272;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
			objects = new FloatingSprite[7];
			
			groundY = 272;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
			objects = new FloatingSprite[5];
			
			groundY = 182;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
			objects = new FloatingSprite[5];
			
			groundY = 182;
			
		}
		
		// Slots 0 to 4 are always filled below, and slots 5 and 6 only for DEVICE_3, so each array
		// size must match. If no layout matches, objects is still null here.
		this.objectCount = objects.length;

		// creates the floating sprites
		objects[0] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 2);
		objects[1] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 1);
		objects[2] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 1);
		objects[3] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
		objects[4] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
		
		if (GameConfig.deviceType == GameConfig.DEVICE_3) {
			objects[5] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
			objects[6] = new FloatingSprite(GameConfig.screenWidth + random.nextInt(scrollWidth), SpriteAssets.cloudImages[1].getHeight() + random.nextInt(100), 0);
		}
		
		this.tileWidth = SpriteAssets.cloudBackground.getWidth();
	}

	/**
	 * Update the clouds in background.
	 */
	public final void update() {
		
		// The near layer moves a third of the ball's x velocity per update and the far layer half.
		// At 9 px these are 3 and 4.5.
		this.nearSpeed = (GalteTorView.ball.getVelocity().x / 3);
		this.farSpeed = (GalteTorView.ball.getVelocity().x / 2);
		
		// The offset wraps to 0 once the next step would reach tileWidth, so the copies at -offset
		// and tileWidth-offset always span x 0 to tileWidth. With tileWidth 480, offset 478 and
		// speed 3 it goes to 0, not 481. Only the upper end wraps.
		if (this.offsetNear + this.nearSpeed < this.tileWidth) {
			this.offsetNear += this.nearSpeed;
		} else {
			this.offsetNear = 0;
		}
		
		if (this.offsetFar + this.farSpeed < this.tileWidth) {
			this.offsetFar += this.farSpeed;
		} else {
			this.offsetFar = 0;
		}
	}

	/**
	 * Draw clouds, in background.
	 * 
	 * @param canvas
	 */
	public final void draw(Canvas canvas) {
		
		// creates the sky.
		canvas.drawBitmap(SpriteAssets.skyBackground, 0, 0, null);
		
		canvas.drawBitmap(SpriteAssets.cloudBackground, 0-this.offsetNear, this.groundY, null);
		canvas.drawBitmap(SpriteAssets.cloudBackground, this.tileWidth-this.offsetNear, this.groundY, null);
		
		canvas.drawBitmap(SpriteAssets.cloudStripesBig, 0-this.offsetFar, 32, null);
		canvas.drawBitmap(SpriteAssets.cloudStripesBig, this.tileWidth-this.offsetFar, 32, null);
		
		// Every sprite is updated each frame, even when it is not drawn.
		for (int i = 0; i < this.objectCount; i++) {
			objects[i].update();
			if (objects[i].getX() > 0 - objects[i].getWidth() && objects[i].getX() < this.scrollWidth + objects[i].getWidth()) {
				objects[i].draw(canvas);
			}
		}
	}
	
}
