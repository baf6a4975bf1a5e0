/*
 * Renders a short numeric string with digit bitmaps, one fixed-width cell per character, and keeps
 * a countdown value. parse turns the text into glyph codes once in the constructor, and draw maps
 * each code to its bitmap. tick lowers remaining by 25 from 2000, so 80 ticks bring it to 0.
 */
package com.galtetor.scene;

import android.graphics.Canvas;

import com.velrorix.assets.SpriteAssets;

public final class ScoreDisplay
{
	/**
	 * Values for the score display
	 * 
	 */
	
	private int[] glyphs = new int[10];
	private int x, y, glyphWidth, glyphHeight;
	private int remaining = 2000;
	
	
	public ScoreDisplay(int x, int y, String text)
	{		    
		this.x = x;
		this.y = y;
		
		parse(text);
		
		glyphWidth = SpriteAssets.digitImages[0].getWidth();
		glyphHeight = SpriteAssets.digitImages[0].getHeight();
	}
	
	
	private void parse(String text)
	{
		glyphs = new int[text.length()];
		
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == ':')
			{
				glyphs[i] = -1;
			}
			else if (text.charAt(i) == '.' || text.charAt(i) == ',')
			{
				glyphs[i] = -2;
			}
			else if (text.charAt(i) == '+')
			{
				glyphs[i] = -3;
			}
			else if (text.charAt(i) == '-')
			{
				glyphs[i] = -4;
			}
			else
			{
				// Any other character throws NumberFormatException here. For example, "+12.5"
				// becomes [-3, 1, 2, -2, 5].
				glyphs[i] = Integer.parseInt("" + text.charAt(i));
			}
		}
	}
	
	
	public final void tick()
	{
		remaining = remaining - 25;
	}

	
	public final void draw(Canvas canvas)
	{
		for (int i = 0; i < glyphs.length; i++)
		{
			if (glyphs[i] >= 0)
			{
				// Each cell is as wide as the image for digit 0. The separator images are shifted
				// 4 pixels right, and the point image is also shifted 18 pixels down.
				canvas.drawBitmap(SpriteAssets.digitImages[glyphs[i]], x + glyphWidth * i, y, null);
			}
			else if (glyphs[i] == -1)
			{
				canvas.drawBitmap(SpriteAssets.doublePointsImage, x + glyphWidth * i + 4, y + 4, null);
			}
			else if (glyphs[i] == -2)
			{
				canvas.drawBitmap(SpriteAssets.pointsImage, x + glyphWidth * i + 4, y + 18, null);
			}
			else if (glyphs[i] == -3)
			{
				canvas.drawBitmap(SpriteAssets.plusImage, x + glyphWidth * i + 4, y + 4, null);
			}
			else if (glyphs[i] == -4)
			{
				canvas.drawBitmap(SpriteAssets.minusImage, x + glyphWidth * i + 4, y + 4, null);
			}
		}
	}
	
	
	public final int getRemaining()
	{
		return remaining;
	}
}
