/*
 * Result screen overlay: dims the screen more strongly than the pause menu (alpha 0xA2 against
 * 0x8E) and centres the result image. The constructor also places four static buttons relative to
 * GameConfig's centre and the image size, all using the noButtons bitmaps. draw paints only the
 * overlay and the image, not the buttons.
 */
package com.galtetor.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

public final class ResultPanel
{
	/**
	 * Values for the result screen
	 * 
	 */
	
	private Paint dimPaint = new Paint();
	private Bitmap icon;
	private int centerX, centerY;
	
	public static MenuButton leftButton, centerButton, rightButton, topButton;
	
	
	public ResultPanel(int x, int y, Bitmap icon)
	{
		this.centerX = x;
		this.centerY = y;
		this.icon = icon;
		
		// Three buttons share a row 7% of the image height below centre, at -0.375, -0.05 and
		// +0.25 image widths. The fourth sits 47% of the height above centre.
		leftButton = new MenuButton("", (int)(GameConfig.centerX - this.icon.getWidth() * 0.375f), (int)(GameConfig.centerY + this.icon.getHeight() * 0.07f), SpriteAssets.noButtons[0], SpriteAssets.noButtons[1]);
		centerButton = new MenuButton("", (int)(GameConfig.centerX - this.icon.getWidth() * 0.05f), (int)(GameConfig.centerY + this.icon.getHeight() * 0.07f), SpriteAssets.noButtons[0], SpriteAssets.noButtons[1]);
		rightButton = new MenuButton("", (int)(GameConfig.centerX + this.icon.getWidth() * 0.25f), (int)(GameConfig.centerY + this.icon.getHeight() * 0.07f), SpriteAssets.noButtons[0], SpriteAssets.noButtons[1]);
		topButton = new MenuButton("", (int)(GameConfig.centerX + this.icon.getWidth() * 0.3f), (int)(GameConfig.centerY - this.icon.getHeight() * 0.47f), SpriteAssets.noButtons[0], SpriteAssets.noButtons[1]);
	}
	
	
	public final void draw(Canvas canvas)
	{		
		dimPaint.setAlpha(0xA2);
		canvas.drawRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, dimPaint);

		dimPaint.setAlpha(0xFF);
		canvas.drawBitmap(icon, GameConfig.centerX - icon.getWidth() / 2, GameConfig.centerY - icon.getHeight() / 2, null);
	}
}
