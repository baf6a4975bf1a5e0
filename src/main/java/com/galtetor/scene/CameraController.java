/*
 * Derives a zoom factor and a vertical camera offset from the ball's height, so the view pulls
 * back as the ball climbs. reset must run before update, setX or getX, because it creates the
 * position vector and loads the per-device constants that update reads. update then passes the
 * ball's y through interpolate twice: first to a scale clamped to 0.5–0.99, then from that scale
 * to position.y.
 */
package com.galtetor.scene;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.Vector2;

import de.pelvavik.android.galtetor.views.GalteTorView;

public final class CameraController
{
	/**
	 * Values for the camera
	 * 
	 */
	
	private static int rangeStart = 0, rangeEnd = 0;
	private Vector2 position;
	private float distance, scale = 0.99f, clampedScale;
	private int baseY = 0, offsetY = 0;
	
	
	/**
	 * Reset camera position and scale
	 * 
	 */
	public final void reset()
	{	
		scale = 0.99f;
		position = new Vector2(0, 0);
		
		/**
		 * Set values for different display resolutions
		 * 
		 */
		
		if (GameConfig.deviceType == GameConfig.DEVICE_1)
		{		
			baseY = -600;
			offsetY = -150;
			rangeStart = 50;
			rangeEnd = -450;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_2) 
		{
			baseY = -600;
			offsetY = -150;
			rangeStart = 50;
			rangeEnd = -450;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_3) 
		{
			baseY = -600;
			offsetY = -150;
			rangeStart = 50;
			rangeEnd = -450;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_4) 
		{
			baseY = -570;
			offsetY = -150;
			rangeStart = 50;
			rangeEnd = -450;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_5) 
		{
			baseY = -520;
			offsetY = -150;
			rangeStart = 50;
			rangeEnd = -450;
		}
	}
	
	
	/**
	 * Setter
	 * 
	 */
	
	public final void setX(float x)
	{
		position.x = x;
	}
	
	
	/**
	 * Adjust camera view and scale
	 * 
	 */
	public final void update()
	{
		distance = GalteTorView.ball.getPosition().y - rangeStart;
		
		// With rangeStart 50 and rangeEnd -450 this works out to 0.00098 * distance + 0.99, so a
		// ball at y 50 gives 0.99 and a ball at y -450 gives 0.5.
		clampedScale = interpolate(distance, rangeStart, rangeEnd, 0.99f, 0.5f);
		
		if (clampedScale > 0.99f)
		{
			clampedScale = 0.99f;
		} else if (clampedScale < 0.5f)
		{
			clampedScale = 0.5f;	
		}
		
		scale = clampedScale; 
			
		// The slope here is (rangeEnd - offsetY) / (0.5 - 0.99), about 612 for the presets. With
		// baseY -600, a scale of 0.99 puts y near -144 and a scale of 0.5 puts it near -444.
		position.y = baseY + interpolate(clampedScale, 0.99f, 0.5f, offsetY, rangeEnd);		
	}
	

	private static float interpolate(float value, float min1, float max1, float min2, float max2)
	{
		// Straight-line map with slope (max2 - min2) / (max1 - min1), applied to value itself with
		// min2 added, so a value of 0 yields min2.
		return (max2 - min2) / (max1 - min1) * value + min2;
	}
	
	
	/**
	 * Getter
	 * 
	 */
	
	public final float getX()
	{
		return position.x;
	}

	
	public final float getY()
	{
		return position.y;
	}

	
	public final float getScale()
	{
		return scale;
	}
}
