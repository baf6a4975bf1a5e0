/*
 * Renders the shop screen (animated backdrop, scrolling item list, back button, title and an
 * empty-list message) and turns touches into navigation. setMode must run first: it creates the
 * back button, backdrop and list that onTouch and onDraw dereference, and starts the frame loop.
 * While state is 1, scheduleFrame and FrameHandler call each other every 25 ms to advance the
 * backdrop and redraw. TouchListener selects a row on press, cancels the selection once the finger
 * moves, and on release either leaves via page 1 or opens a market search for the tapped item.
 */
package de.pelvavik.android.galtetor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.ItemList;
import com.velrorix.assets.SpriteAssets;
import com.galtetor.scene.MenuButton;
import com.galtetor.scene.ListPanel;
import com.galtetor.scene.Scenery;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

public class ShopView extends ViewPlus {
	
	/**
	 * Keeps the previous raw touch point and whether the current gesture has moved, so a
	 * press-release without movement counts as a tap.
	 */
	class TouchListener implements OnTouchListener {
		
		private ShopView owner;
		private float oldX;

		private float oldY;

		private boolean moved;
		
		TouchListener () {
			
			owner = ShopView.this;
			moved = false;
			oldX = 0;
			oldY = 0;
		}

		@Override
		public final boolean onTouch (View v, MotionEvent event) {

			// down
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
				moved = false;
							
				oldX = event.getRawX();
				oldY = event.getRawY();
				
				// The hit test uses strict comparisons, so a touch exactly on the button edge does
				// not count.
				if (oldX > owner.backButton.getX() && oldX < owner.backButton.getX() + owner.backButton.getWidth() && oldY > owner.backButton.getY() && oldY < owner.backButton.getY() + owner.backButton.getHeight()) {
				
					if (SpriteAssets.vibrationEnabled) {
						
						galtetor.vibrator.vibrate(40);
					}

					if (SpriteAssets.soundEnabled) {
						
						galtetor.clickSound.start();
					}
					
					owner.backButton.setHighlighted(true);
				}
				
				if (oldX > owner.itemList.getLeft() && oldX < owner.itemList.getRight() && oldY > owner.itemList.getTop() && oldY < owner.itemList.getBottom()) {
					
					if (SpriteAssets.vibrationEnabled) {
						
						galtetor.vibrator.vibrate(40);
					}

					owner.itemList.setDragging(true);
					// Row index comes from the press height relative to the list top and scroll
					// offset; e.g. oldY 300, offset 0, top 100, item height 50 gives
					// (300-0-100)/50 = 4.
					owner.itemList.setSelectedIndex((int)((oldY-owner.itemList.getScrollOffset()-owner.itemList.getTop())/owner.itemList.getItemHeight()));
				}
			}
			
			// up
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				
				owner.itemList.setDragging(false);
				
				if (owner.backButton.isHighlighted()) {
				
					owner.backButton.setHighlighted(false);
					// The back button goes to page 1 only when the press started on it, since only
					// ACTION_DOWN sets the highlight.
					galtetor.showPage(1);
				}
				
				// A selected row opens the store only on a tap without movement, and only when the
				// index is below the item count, because the computed row can lie past the last
				// item.
				if (!moved) {
				
					if (owner.itemList.getSelectedIndex() != -1) {
						
						int index = owner.itemList.getSelectedIndex();
						
						if (index < ItemList.getCount()) {
							
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + ItemList.items.elementAt(index).getMarketQuery()));
							
							owner.getContext().startActivity(intent);
						}
					}
				}
				
				// Selection is always cleared on release, so the next gesture starts without a row
				// selected.
				owner.itemList.setSelectedIndex(-1);
			}
			
			// move
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
				// Vertical motion above 2.5 pixels since the previous event marks the gesture as a
				// drag and drops the selected row.
				if (Math.abs(oldY - event.getRawY()) > 2.5f) {
				
					moved = true;
					owner.itemList.setSelectedIndex(-1);
				}
				
				else {
					
					moved = false;
				}
				
				if (owner.itemList.isDragging()) {
					
					if ((owner.itemList.getScrollOffset() > owner.itemList.getMaxScroll() || owner.itemList.getScrollOffset() < 0)) {
					
						owner.itemList.setScrollOffset(owner.itemList.getScrollOffset() - (oldY - event.getRawY()));
						
						if (owner.itemList.getScrollOffset() < owner.itemList.getMaxScroll()) {
						
							owner.itemList.setScrollOffset(owner.itemList.getMaxScroll());
						}
						else if (owner.itemList.getScrollOffset() > 0) {
										
							owner.itemList.setScrollOffset(0);
						}
					}
				}
					
					 // Updating the stored point on every move makes the next threshold check
					 // measure only the step between consecutive events.
					 oldX = event.getRawX();
					 oldY = event.getRawY();
			}
			// Returning true consumes every event, which keeps later events of the gesture coming
			// to this listener.
			return true;
		}
	}

	/**
	 * Frames run only while this equals 1.
	 */
	private int state;
	private MenuButton backButton;
	private Scenery backdrop;
	private ListPanel itemList;
	private long frameRate;
	private FrameHandler handler;
	private Paint paint;
	private int textSize;
	
	class FrameHandler extends Handler {
		
		private ShopView owner;
		
		FrameHandler () {

			owner = ShopView.this;
		}
		
		@Override
		public final void handleMessage (Message msg) {
						
			owner.scheduleFrame();
			owner.invalidate();
		}
	}
	
	public ShopView (Context aContext, AttributeSet attributeSet) {
		
		super(aContext);
		
		state = 0;
		frameRate = 40;
		handler = new FrameHandler();
		paint = new Paint();
		
		textSize = 0;
	}
	
	/**
	 * Each call queues one delayed message whose handler calls this method again, forming the
	 * animation loop.
	 */
	public final void scheduleFrame() {

		if (state == 1) {
						
			backdrop.update();
			// With frameRate at 40 this is 1000/40 = 25 ms.
			long delay = 1000/frameRate;
			// Removing any pending message first keeps at most one queued frame, so repeated calls
			// do not start parallel loops.
			handler.removeMessages(0);
			handler.sendMessageDelayed(handler.obtainMessage(0), delay);
		}
	}
	
	@Override
	public final void setMode (int newMode) {

		state = newMode;
		
		setFocusable(true);
		setOnTouchListener(new TouchListener());
		
		backButton = new MenuButton(null, 0, GameConfig.screenHeight - SpriteAssets.backButtons[0].getHeight(), SpriteAssets.backButtons[0], SpriteAssets.backButtons[1]);
		
		backdrop = new Scenery();
		
		itemList = new ListPanel();
		
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.createFromAsset(galtetor.appContext.getAssets(),"font.otf"));
		
		
		// The branches are checked in order; a device type matching none of them leaves textSize
		// at 0.
		if (GameConfig.deviceType >= GameConfig.DEVICE_1) {

			textSize = 32;
		}
		else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
			
			textSize = 20;
		}
		else if (GameConfig.deviceType == GameConfig.DEVICE_5) {

			textSize = 16;
		}
		
		// Starts the frame loop now, but only if newMode is 1.
		scheduleFrame();
	}

	@Override
	public void onDraw (Canvas canvas) {	
		
		// draw background
		backdrop.draw(canvas);

		// draw list
		itemList.draw(canvas);

		backButton.draw(canvas);
		
		paint.setColor(Color.WHITE);
		
		// title
		paint.setTextSize(textSize);
		// The title sits at 5% of the screen width from the left, with its baseline at 8% of the
		// screen width.
		canvas.drawText(getResources().getString(R.string.shop_title).toString(), GameConfig.screenWidth*0.05f, GameConfig.screenWidth*0.08f, paint);		

		paint.setColor(Color.DKGRAY);
		
		// text
		paint.setTextSize(textSize*0.75f);
		
		if (ItemList.getCount() == 0) {
		
			// Subtracting half the measured text width from centerX centres the message
			// horizontally.
			canvas.drawText(getResources().getString(R.string.no_shop_items).toString(), GameConfig.centerX - paint.measureText(getResources().getString(R.string.no_shop_items).toString())/2, GameConfig.centerY, paint);
		}
	}
}
