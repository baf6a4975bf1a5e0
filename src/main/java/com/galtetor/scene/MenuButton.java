/*
 * An image button that draws its first bitmap with black label text normally, and its second
 * bitmap with white text while highlighted or active. Its width and height come only from the
 * second bitmap, so both stay 0 when that image is null. The getters expose position, size and the
 * two state flags.
 */
package com.galtetor.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class MenuButton
{
	/**
	 * Values for the game buttons
	 * 
	 */
	
	private Bitmap[] images = new Bitmap[2];
	private Paint paint = new Paint();
	private String text;
	private boolean visible = true, highlighted = false, active = false;
	private int x, y, width, height;

	
	public MenuButton(String text, int x, int y, Bitmap img1, Bitmap img2)
	{
		this.text = text;
		this.x = x;
		this.y = y;
		
		images[0] = img1;
		images[1] = img2;
		
		if (images[1] != null)
			width = images[1].getWidth();
		
		if (images[1] != null)
			height = images[1].getHeight();
		
		paint.setAntiAlias(true);
		paint.setTextSize(14);
		// visible is true at this point, so the label text is always fake-bold.
		paint.setFakeBoldText(visible);
	}
	
	
	public final int getX()
	{
		return x;
	}
	
	
	public final void draw(Canvas canvas)
	{
		if(images == null) 
			return;
		
		if (!highlighted && !active)
		{
			if (images[0] != null)
				canvas.drawBitmap(images[0], x, y, null);
			
			paint.setColor(Color.BLACK);
			
			// In both states the label baseline is 20 pixels below and 5 pixels right of the
			// button's top-left corner.
			if (text != null)
				canvas.drawText(text, x + 5, y + 20, paint);
	
			return;
		} 
		else
		{
			if (images[1] != null)
				canvas.drawBitmap(images[1], x, y, null);
		
			paint.setColor(Color.WHITE);
	
			if (text != null)
				canvas.drawText(text, x + 5, y + 20, paint);
	
			return;
		}
	}

	
	public final void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	
	public final int getY()
	{
		return y;
	}
	
	
	public final void setActive(boolean active)
	{
		this.active = active;
	}
	
	
	public final int getWidth()
	{
		return width;
	}
	
	
	public final int getHeight()
	{
		return height;
	}
	
	
	public final boolean isHighlighted()
	{
		return highlighted;
	}

	
	public final boolean isActive()
	{
		return active;
	}
}
