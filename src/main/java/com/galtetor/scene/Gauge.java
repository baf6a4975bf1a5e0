/*
 * Draws a weather gauge at a fixed screen position. It draws a base bitmap, then a rain-cloud
 * strip whose x follows the marker, clipped to a six-sided outline inside the base, and finally a
 * bee icon at the right end. The constructor builds the outline once from the base size and the
 * device layout; draw reuses it each frame and then resets the clip to the whole screen.
 */
package com.galtetor.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

public final class Gauge {
	
	private Path path = new Path();
	private Paint paint = new Paint();
	/**
	 * Vertical inset of the cloud strip, matching the outline's inset at its pointed ends.
	 */
	private int markerOffset = 0;

	private float left, top;
	private int width, height;
	private int iconX, iconY;
	
	private float marker = 0;
	
	public Gauge(float left, float top) {
		this.left = left;
		this.top = top;
		
		this.width = SpriteAssets.weatherBase.getWidth();
		this.height = SpriteAssets.weatherBase.getHeight();
		
		// Each layout traces a hexagon whose points sit at mid-height, 3 pixels in from both ends
		// (2 for DEVICE_5). Its top and bottom edges start 12 pixels in (14 for DEVICE_4, 10 for
		// DEVICE_5). A layout matching no branch keeps the empty field path, which clips the
		// clouds away entirely, and a markerOffset of 0.
		if (GameConfig.deviceType == GameConfig.DEVICE_1) {
			
			markerOffset = 3;
			
			path = new Path();
			
			path.moveTo(left+3, this.top+(height/2));
			path.lineTo(left+12, this.top);
			path.lineTo(left+width-12, this.top);
			path.lineTo(left+width-3, this.top+(height/2));
			path.lineTo(left+width-12, this.top+height);
			path.lineTo(left+12, this.top+height);
			path.lineTo(left+3, this.top+(height/2));
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
			
			markerOffset = 3;
			
			path = new Path();

			path.moveTo(left+3, this.top+(height/2));
			path.lineTo(left+12, this.top);
			path.lineTo(left+width-12, this.top);
			path.lineTo(left+width-3, this.top+(height/2));
			path.lineTo(left+width-12, this.top+height);
			path.lineTo(left+12, this.top+height);
			path.lineTo(left+3, this.top+(height/2));
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
			
			markerOffset = 3;
			
			path = new Path();

			path.moveTo(left+3, this.top+(height/2));
			path.lineTo(left+12, this.top);
			path.lineTo(left+width-12, this.top);
			path.lineTo(left+width-3, this.top+(height/2));
			path.lineTo(left+width-12, this.top+height);
			path.lineTo(left+12, this.top+height);
			path.lineTo(left+3, this.top+(height/2));

		} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
			
			markerOffset = 3;
			
			path = new Path();

			path.moveTo(left+3, this.top+(height/2));
			path.lineTo(left+14, this.top);
			path.lineTo(left+width-14, this.top);
			path.lineTo(left+width-3, this.top+(height/2));
			path.lineTo(left+width-14, this.top+height);
			path.lineTo(left+14, this.top+height);
			path.lineTo(left+3, this.top+(height/2));
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
			
			markerOffset = 2;
			
			path = new Path();

			path.moveTo(left+2, this.top+(height/2));
			path.lineTo(left+10, this.top);
			path.lineTo(left+width-10, this.top);
			path.lineTo(left+width-2, this.top+(height/2));
			path.lineTo(left+width-10, this.top+height);
			path.lineTo(left+10, this.top+height);
			path.lineTo(left+2, this.top+(height/2));
			
		}
		
		paint.setColor(Color.BLACK);
		
		// Centres the icon on the gauge's right edge at half its height; height/2 is integer
		// division, so an odd height rounds down.
		this.iconX = (int) (left+width) - SpriteAssets.weatherBee.getWidth() / 2;
		this.iconY = (int) (this.top+(height/2)) - SpriteAssets.weatherBee.getHeight() / 2;
	}
	
	public final float getLeft() {
		return left;
	}
	
	/**
	 * marker is an absolute screen x and not relative to left: the strip starts 370 pixels left of
	 * it, so marker 400 puts its left edge at x 30.
	 */
	public final void setMarker(float marker) {
		this.marker = marker;
	}
	
	/**
	 * Both clip calls use REPLACE, so any clip the caller had set is gone afterwards and the whole
	 * screen is drawable.
	 */
	public final void draw(Canvas canvas) {

		// weather gauge base
		canvas.drawBitmap(SpriteAssets.weatherBase, left, top, null);
		
		// weather gauge clipping path on, marker
		canvas.clipPath(path, Region.Op.REPLACE);
		
		canvas.drawBitmap(SpriteAssets.weatherRainclouds, (int) (marker-370), top + markerOffset, null);
		
		// weather gauge clipping path off
		canvas.clipRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, Region.Op.REPLACE);
		

		// bee icon at the end of the gauge
		canvas.drawBitmap(SpriteAssets.weatherBee, this.iconX, this.iconY, null);
	}
	
	public final int getWidth() { return this.width; }
	
}
