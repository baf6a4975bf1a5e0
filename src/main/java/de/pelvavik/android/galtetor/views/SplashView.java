/*
 * Shows the splash images one after another, centred on screen, and then moves to page 1. setMode
 * stores the state and starts tick; while state is 1, tick and FrameHandler repeat every 1000/fps
 * = 25 ms, each pass counting a frame and redrawing. After fps*3 = 120 frames the next image is
 * shown with an entry animation; after the last image the page switches. The touch listener only
 * records positions and consumes events.
 */
package de.pelvavik.android.galtetor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.galtetor;

public class SplashView extends ViewPlus {
	
	class TouchListener implements OnTouchListener {
		
		private SplashView owner;
		private float oldX;

		private float oldY;

		private boolean moved;
		
		TouchListener () {
			
			owner = SplashView.this;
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
			}
			
			// move
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				
				moved = true;
					
				 oldX = event.getRawX();
				 oldY = event.getRawY();
			}
			return true;
		}
	}

	private int state;
	private FrameHandler handler;
	/**
	 * Counts ticks since the current image appeared; reset only when advancing to another image.
	 */
	private int frameCounter;
	private int fps;
	private int frameIndex;
	
	class FrameHandler extends Handler {
		
		private SplashView owner;
		
		FrameHandler () {

			owner = SplashView.this;
		}
		
		@Override
		public final void handleMessage (Message msg) {
						
			owner.tick();
			owner.invalidate();
		}
	}
	
	public SplashView (Context aContext, AttributeSet attributeSet) {
		
		super(aContext);
		
		state = 0;

		handler = new FrameHandler();
		frameCounter = 0;
		fps = 40;
		frameIndex = 0;
	}
	
	public final void tick() {

		if (state == 1) {
			
			frameCounter++;
			
			// each image stays for three seconds
			if (frameCounter == fps*3) {
			
				if (frameIndex == SpriteAssets.splashImages.length-1) {
				
					galtetor.showPage(1);
				}
				
				else {
					
					frameIndex++;
					frameCounter = 0;
					
					startAnimation(galtetor.splashInAnimation);
				}
			}
			
			// The message is always re-posted while state is 1, even after switching pages.
			long delay = 1000/fps;
			handler.removeMessages(0);
			handler.sendMessageDelayed(handler.obtainMessage(0), delay);
		}
	}
	
	@Override
	public final void setMode (int newMode) {

		state = newMode;
		
		setFocusable(true);
		setOnTouchListener(new TouchListener());
		
		tick();
	}

	@Override
	public void onDraw (Canvas canvas) {	
		
		// The null check skips drawing until the splash images are loaded.
		if (SpriteAssets.splashImages != null) {
			
			canvas.drawBitmap(SpriteAssets.splashImages[frameIndex], GameConfig.centerX - SpriteAssets.splashImages[frameIndex].getWidth()/2, GameConfig.centerY - SpriteAssets.splashImages[frameIndex].getHeight()/2, null);
		}
	}
}
