/*
 * Pause overlay: dims the whole screen, draws the pause image at the screen centre, then draws its
 * two buttons on top. The buttons are static, so each new PauseMenu replaces the shared pair. They
 * are placed from GameConfig's centre and the image size rather than from the constructor's x and
 * y.
 */
package com.galtetor.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

public final class PauseMenu
{
	/**
	 * Values for the pause screen
	 * 
	 */
	
	private Paint dimPaint = new Paint();
	private Bitmap icon;
	private int centerX, centerY;
	
	public static MenuButton resumeButton, menuButton;
	
	public PauseMenu(int x, int y, Bitmap icon)
	{
		this.centerX = x; 
		this.centerY = y;
		
		this.icon = icon;
		
		// Requires a non-null icon. With a 400-pixel-wide image, the resume button's left edge
		// sits 150 pixels left of centre.
		resumeButton = new MenuButton("", (int)(GameConfig.centerX - this.icon.getWidth() * 0.375f), (int)(GameConfig.centerY + this.icon.getHeight() * 0.07f), SpriteAssets.yesButtons[0], SpriteAssets.yesButtons[1]);
		menuButton = new MenuButton("", (int)(GameConfig.centerX + this.icon.getWidth() * 0.09f), (int)(GameConfig.centerY + this.icon.getHeight() * 0.09f), SpriteAssets.noButtons[0], SpriteAssets.noButtons[1]);
	}
	
	
	public final void draw(Canvas canvas)
	{
		dimPaint.setAlpha(0x8E);
		canvas.drawRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, dimPaint);

		dimPaint.setAlpha(0xFF);
		canvas.drawBitmap(icon, GameConfig.centerX - icon.getWidth() / 2, GameConfig.centerY - icon.getHeight() / 2, null);
		
		resumeButton.draw(canvas);
		menuButton.draw(canvas);	
	}
}
