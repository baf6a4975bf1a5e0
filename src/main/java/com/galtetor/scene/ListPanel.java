/*
 * Draws a scrollable list of icon, name and score rows from ItemList inside a panel inset 12% from
 * the sides and 20% from the top and bottom, with a proportional scrollbar. Scroll offset and
 * selection are set from outside through setters, and draw applies them each frame. Text size,
 * column offsets and row height come from the device preset chosen in the constructor; the static
 * ones are shared by every instance.
 */
package com.galtetor.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.ItemList;

import de.pelvavik.android.galtetor.galtetor;

public final class ListPanel
{
	/**
	 * Values for the highscore list
	 * 
	 */
	
	private Paint paint = new Paint();
	private boolean dragging = false, bold = false;
	private int selectedIndex = -1;
	private float left, right, top, bottom, scrollOffset = 0, scaleFactor = 0, contentHeight = 0, trackLength = 0, thumbLength = 0, thumbPercent = 0, thumbOffset = 0;
	private int maxScroll = 0, itemHeight = 0, barColor = Color.rgb(86, 72, 4), selectedColor = Color.rgb(86, 86, 86), normalColor = Color.WHITE;
	
	private static int textSize = 0, nameOffset = 0, scoreOffset = 0;
	private static float itemScale = 0;
	
	/**
	 * Constructor
	 * 
	 */			
	public ListPanel()
	{		
		// The bounds are symmetric: on a 480-pixel-high screen, top is 96 and bottom is 384.
		top = GameConfig.screenHeight * 0.2f;
		left = GameConfig.screenWidth * 0.12f;
		right = GameConfig.screenWidth - left;
		bottom = GameConfig.screenHeight - top;
		
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.createFromAsset(galtetor.appContext.getAssets(), "font.otf"));
		
		if (bold)
			paint.setFakeBoldText(bold);

		if (GameConfig.deviceType == GameConfig.DEVICE_1) 
		{
			textSize = 28;
			nameOffset = 68;
			scoreOffset = 562;
			itemScale = 0.75f;
			scaleFactor = 1.35f;
			itemHeight = 56;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_2) 
		{
			textSize = 28;
			nameOffset = 68;
			scoreOffset = 562;
			itemScale = 0.75f;
			scaleFactor = 1.35f;
			itemHeight = 56;
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_3) 
		{		
			textSize = 28;
			nameOffset = 68;
			scoreOffset = 482;
			itemScale = 0.75f;
			scaleFactor = 1.35f;
			itemHeight = 56;		
		}
		
		else if (GameConfig.deviceType == GameConfig.DEVICE_4) 
		{
			textSize = 18;
			nameOffset = 52;
			scoreOffset = 312;
			itemScale = 0.5f;
			scaleFactor = 2;
			itemHeight = 42;
		}
 
		else if (GameConfig.deviceType == GameConfig.DEVICE_5) 
		{			
			textSize = 12;
			nameOffset = 38;
			scoreOffset = 202;
			itemScale = 0.33f;
			scaleFactor = 3;
			itemHeight = 28;
		}
		
		// This is negative when the rows are taller than the panel. With a 288-pixel panel and 10
		// rows of 56 it is -272, and at that offset the last row ends exactly at bottom.
		maxScroll = ((int)(bottom - top)) - ItemList.getCount() * itemHeight;
				
		paint.setTextSize(textSize);
	}

	
	public final float getLeft()
	{
		return left;
	}
	
	
	public final void setScrollOffset(float scrollOffset)
	{
		this.scrollOffset = scrollOffset;
	}
	
	
	public final void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	
	
	public final void draw(Canvas canvas)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(127, 127, 127, 127));
		
		canvas.drawRoundRect(new RectF(left - 8.0f, top - 10.0f, right + 8.0f, bottom + 10.0f), 12, 12, paint);
		
		paint.setStyle(Paint.Style.STROKE);		
		paint.setColor(Color.BLACK);
		
		canvas.drawRoundRect(new RectF(left - 8.0f, top - 10.0f, right + 8.0f, bottom + 10.0f), 12, 12, paint);
		
		paint.setStyle(Paint.Style.FILL);
		
		// Clips the rows to the panel so scrolled rows are cut at its edges; REPLACE discards the
		// existing clip instead of intersecting with it.
		canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);
		
		for (int i = 0; i < ItemList.getCount(); i++)
		{
			canvas.save();
			// Icons are drawn under a shrink, so their coordinates are multiplied by scaleFactor,
			// roughly the inverse of itemScale (1.35 for 0.75, 2 for 0.5, 3 for 0.33), to land
			// near left + 6 in each row.
			canvas.scale(itemScale, itemScale);
			
			if (ItemList.items.elementAt(i).getIcon() != null)
				canvas.drawBitmap(ItemList.items.elementAt(i).getIcon(), (left + 6.0f) * scaleFactor, ((int)top + 4 + itemHeight * i + scrollOffset) * scaleFactor, null); 
			
			// Restoring after each scale keeps the text and divider below unscaled.
			canvas.restore(); 
					
			if (selectedIndex == i)
				paint.setColor(selectedColor);
			else
				paint.setColor(normalColor);
			  
			// The baseline sits 1.5 text sizes below the row top (42 pixels for size 28), shifted
			// by the scroll offset.
			canvas.drawText(ItemList.items.elementAt(i).getName(), left + nameOffset, top + textSize * 1.5f + itemHeight * i + scrollOffset, paint);
			canvas.drawText(ItemList.items.elementAt(i).getScore(), left + scoreOffset, top + textSize * 1.5f + itemHeight * i + scrollOffset, paint);
			
			paint.setColor(barColor);
			
			canvas.drawLine(left + 4.0f, top + itemHeight + itemHeight * i + scrollOffset, right - 4.0f, top + itemHeight + itemHeight * i + scrollOffset, paint);
		}
		
		contentHeight = ItemList.getCount() * itemHeight;
		
		trackLength = bottom - top;
		// This simplifies to a thumb length of trackLength² / contentHeight and an offset of
		// |scrollOffset| × trackLength / contentHeight. For a 480-pixel track and 20 rows of 56
		// (1120), the thumb is about 206 long, and at scroll -640 its offset is about 274, so it
		// ends at the bottom.
		thumbPercent = trackLength / (contentHeight / 100);
		thumbLength =  trackLength * (thumbPercent / 100);
		thumbOffset = Math.abs(scrollOffset) * (thumbPercent / 100);
		
		// Scrollbar
		
		paint.setColor(Color.WHITE);
		
		canvas.drawRoundRect(new RectF(right - 2.0f, top, right, bottom), 2, 2, paint);
		
		paint.setColor(barColor);
		
		canvas.drawRoundRect(new RectF(right - 2.0f, top + thumbOffset, right, top + thumbOffset + thumbLength), 2, 2, paint);
		
		// Resets the clip to the whole screen so later drawing is not confined to the panel.
		canvas.clipRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, Region.Op.REPLACE);
	}

	
	public final void setDragging(boolean dragging)
	{
		this.dragging = dragging;
	}
	
	
	public final float getTop()
	{
		return top;
	}
	
	
	public final float getBottom()
	{
		return bottom;
	}
	
	
	public final float getRight()
	{
		return right;
	}
	
	
	public final boolean isDragging()
	{
		return dragging;
	}
	
	
	public final int getSelectedIndex()
	{
		return selectedIndex;
	}
	
	
	public final float getScrollOffset()
	{
		return scrollOffset;
	}
	
	
	public final int getMaxScroll()
	{
		// The list may arrive after the panel is built, so the bound follows the current count.
		maxScroll = ((int)(bottom - top)) - ItemList.getCount() * itemHeight;
		return maxScroll;
	}
	
	
	public final int getItemHeight()
	{
		return itemHeight;
	}
}
