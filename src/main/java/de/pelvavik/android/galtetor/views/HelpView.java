/*
 * Shows a three-page help screen with a back button and three page buttons. setMode(1) builds the
 * font, the layout sizes for the device type, the buttons, the scenery and the cached text arrays,
 * then starts the frame loop. startFrameLoop and RedrawHandler then re-post each other every 25 ms
 * and invalidate the view. onDraw paints the backdrop, the buttons and whichever page `selected`
 * names. TouchListener changes `selected` on a press and leaves through galtetor.showPage(1) when
 * the back button is released.
 */
package de.pelvavik.android.galtetor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;
import com.galtetor.scene.MenuButton;
import com.galtetor.scene.Scenery;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

public class HelpView extends ViewPlus {
	/**
	 * Mode last passed to setMode; only the value 1 sets up the screen and keeps the frame loop
	 * running.
	 */
	private int state = 0;
	
	/**
	 * Frames per second; startFrameLoop divides 1000 by it to get the delay, so it must not be
	 * zero.
	 */
	private long frameRate = 40;
	private RedrawHandler redrawHandler = new RedrawHandler();
	private Paint paint = new Paint();
	/**
	 * X positions of the text and icon columns, replaced in onDraw by the current page's branch;
	 * they stay zero if the device type matches no branch.
	 */
	private int[] columnX = new int[3];
	/**
	 * Base row: headers sit largeTextSize above it, and list lines start textOffset below it.
	 */
	private int rowY = 0;
	private int lineSpacing = 0;
	private int textOffset = 0;
	/**
	 * Element 0 of both arrays is the page header; the remaining elements are body lines.
	 */
	private String[] controlsText;
	private String[] aimText;
	
	private MenuButton backButton;
	private Scenery backdrop;
	/**
	 * Index i is also page number i, so a hit on options[i] can be stored straight into selected.
	 */
	private MenuButton[] options = new MenuButton[3];
	private int topMargin = 80;
	/**
	 * Page currently drawn, and the index of the button marked active.
	 */
	private int selected = 0;

	private int firstPage = 0;
	private int secondPage = 1;
	private int thirdPage = 2;
	
	/**
	 * Set only in setMode for known device types; otherwise they stay 0 and text is drawn at size
	 * 0.
	 */
	private int smallTextSize = 0;
	private int largeTextSize = 0;
	
	/**
	 * Created in a field initializer, so it posts to the looper of the thread that constructs the
	 * view.
	 */
	final class RedrawHandler extends Handler {
		private HelpView owner;

		RedrawHandler() {
			super();
			owner = HelpView.this;
		}

		@Override
		public final void handleMessage(Message message) {
			// Re-arms the next tick before requesting the redraw, so the loop continues for as
			// long as state is 1.
			owner.startFrameLoop();
			owner.invalidate();
		}
	}
	
	/**
	 * Nothing is built here; setMode(1) must run before the first onDraw, because backdrop,
	 * backButton and options are null until then.
	 */
	public HelpView(Context context, AttributeSet attrs) {
		super(context);
	}
		
	/**
	 * Schedules the next redraw only while state is 1. Once the mode changes, the next tick stops
	 * re-arming and the loop ends.
	 */
	public final void startFrameLoop() {
		if(this.state == 1) { // help screen
			// The scenery advances once per tick, so its animation speed is tied to frameRate.
			backdrop.update();
			// A frame rate of 40 gives a 25 ms gap between frames.
			long delay = 1000L / this.frameRate;
			// Dropping pending ticks keeps a single chain alive; without this, each setMode(1)
			// call would start another chain and multiply the redraw rate.
			redrawHandler.removeMessages(0);
			redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), delay);
		}
	}
	
	/**
	 * Hit tests on ACTION_DOWN use strict bounds, so a touch exactly on an edge misses; for a
	 * button at x 0 with width 100, x 0 misses and x 50 hits.
	 */
	final class TouchListener implements OnTouchListener {
		private HelpView owner = HelpView.this;
		private boolean pressed = false;
		private float lastX = 0;
		private float lastY = 0;
		
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = false;
				// Raw screen coordinates are compared against button positions, which are laid out
				// from the GameConfig screen size.
				lastX = event.getRawX();
				lastY = event.getRawY();
				
					// back button
					if(lastX > owner.backButton.getX()
							&& lastX < owner.backButton.getX() + owner.backButton.getWidth()
							&& lastY > owner.backButton.getY()
							&& lastY < owner.backButton.getY() + owner.backButton.getHeight()) {
						
						if(SpriteAssets.vibrationEnabled == true) {
							galtetor.vibrator.vibrate(40L);
						}
						if(SpriteAssets.soundEnabled == true) {
							galtetor.clickSound.start();
						}
						owner.backButton.setHighlighted(true);
					}
					
					// page buttons
					for (int i = 0; i < owner.options.length; i++){
						if(lastX > owner.options[i].getX()
								&& lastX < owner.options[i].getX() + owner.options[i].getWidth()
								&& lastY > owner.options[i].getY()
								&& lastY < owner.options[i].getY() + owner.options[i].getHeight()) {
							
							if(SpriteAssets.vibrationEnabled == true) {
								galtetor.vibrator.vibrate(40L);
							}
							if(SpriteAssets.soundEnabled == true) {
								galtetor.clickSound.start();
							}
							
							// The old button is switched off before the new one is switched on;
							// tapping the current page turns it off and back on, leaving it
							// active.
							owner.options[owner.selected].setActive(false);

							owner.selected = i;
							owner.options[i].setActive(true);
						}
					}
				
				// Returning true on the press makes the view receive the rest of the gesture,
				// including the ACTION_UP that finishes the back button.
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				
					// Navigation happens only if the press started on the back button; the release
					// position is not checked.
					if(owner.backButton.isHighlighted() == true) {
						owner.backButton.setHighlighted(false);
						// The highlight is cleared first, so a later release does not navigate a
						// second time.
						galtetor.showPage(1);
					}
				
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					pressed = false;
					lastX = event.getRawX();
					lastY = event.getRawY();
				
			}
			return true;
		}
	}
	
	@Override
	public final void setMode(int mode) {
		// Stored for every mode; with any mode other than 1, the startFrameLoop call below does
		// nothing, so a running loop ends at its next tick.
		this.state = mode;
		
		if(mode == 1) { // help screen
			this.setFocusable(true);
			// Each call to setMode(1) installs a fresh listener in place of the previous one.
			this.setOnTouchListener(new TouchListener());
			
			// create Font
			this.paint.setAntiAlias(true);
			// The font is reloaded from the app assets every time the help screen is opened.
			Typeface font = Typeface.createFromAsset(galtetor.appContext.getAssets(), "font.otf");
			this.paint.setTypeface(font);
			
			// set layout specific parameters
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				this.smallTextSize = 24;
				this.largeTextSize = 32;
				this.topMargin = 80;
				this.rowY = 100;
				this.textOffset = 28;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				this.smallTextSize = 24;
				this.largeTextSize = 32;
				this.topMargin = 80;
				this.rowY = 100;
				this.textOffset = 28;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				this.smallTextSize = 24;
				this.largeTextSize = 32;
				this.topMargin = 80;
				this.rowY = 100;
				this.textOffset = 28;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				this.smallTextSize = 16;
				this.largeTextSize = 20;
				this.topMargin = 80;
				this.rowY = 60;
				this.textOffset = 16;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				this.smallTextSize = 11;
				this.largeTextSize = 14;
				this.topMargin = 56;
				this.rowY = 52;
				this.textOffset = 12;
			}
			
			// create back button
			this.backButton = new MenuButton(
					null,
					0,
					GameConfig.screenHeight - SpriteAssets.backButtons[0].getHeight(),
					SpriteAssets.backButtons[0],
					SpriteAssets.backButtons[1]);
			
			backdrop = new Scenery();
			
			// create buttons
					
					this.options[ 0] = new MenuButton(
							null,
							GameConfig.screenWidth - SpriteAssets.controlButtons[0].getWidth(), topMargin - 16,
							SpriteAssets.controlButtons[0],
							SpriteAssets.controlButtons[1]);
					// Page buttons are right-aligned at topMargin minus 16, then 30% and 60% of
					// the background height below topMargin; with a background height of 200 and
					// topMargin 80, they sit at 64, 140 and 200.
					this.options[0].setActive(true);
					// Each opening of the help screen starts on the controls page.
					selected = firstPage;

					this.options[1] = new MenuButton(
							null,
							GameConfig.screenWidth - SpriteAssets.itemsButtons[0].getWidth(), topMargin + (int) (SpriteAssets.buttonBackground.getHeight() * 0.3f),
							SpriteAssets.itemsButtons[0],
							SpriteAssets.itemsButtons[1]);
					
					this.options[2] = new MenuButton(
							null,
							GameConfig.screenWidth - SpriteAssets.aimButtons[0].getWidth(), topMargin + (int) (SpriteAssets.buttonBackground.getHeight() * 0.6f),
							SpriteAssets.aimButtons[0],
							SpriteAssets.aimButtons[1]);
					
			
			//load descriptions from resources
			this.controlsText = getResources().getStringArray(R.array.help_controls);
			this.aimText = getResources().getStringArray(R.array.help_aim);
			
		}
		
		this.startFrameLoop();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Drawing order sets the stacking order: backdrop first, then buttons, then page content
		// on top.
		this.backdrop.draw(canvas);
		this.backButton.draw(canvas);
		
		// The shared background for the page buttons is right-aligned at topMargin, beneath the
		// buttons drawn next.
		canvas.drawBitmap(
				SpriteAssets.buttonBackground,
				GameConfig.screenWidth - SpriteAssets.buttonBackground.getWidth(),
				this.topMargin,
				null);
		
		// draw page buttons
		for(int i = 0; i < this.options.length; i++) {
			this.options[i].draw(canvas);
		}
		
		// Controls view --------------------------------------------------------------------------
		if (this.selected == this.firstPage) {
			// additional layout parameters
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				this.lineSpacing = 22;
				this.columnX = new int[] {70, 100, 250};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				this.lineSpacing = 16;
				this.columnX = new int[] {40, 70, 180};
			}
			
			// header
			this.paint.setTextSize(this.largeTextSize);
			this.paint.setColor(Color.WHITE);
			// The header baseline is rowY minus largeTextSize; for DEVICE_4 that is 60 - 20 = 40.
			canvas.drawText(
					getResources().getStringArray(R.array.help_controls)[0],
					this.columnX[0],
					this.rowY - this.largeTextSize,
					this.paint);
			
			// list
			this.paint.setTextSize(this.smallTextSize);
			this.paint.setColor(Color.rgb(110, 70, 0));
			// Skips element 0, the header; for DEVICE_1 the lines fall at 128, 156 and 184, 28 px
			// apart.
			for(int i = 0; i < getResources().getStringArray(R.array.help_controls).length - 1; i++) {
				canvas.drawText(
						this.controlsText[i + 1],
						this.columnX[0],
						this.rowY + this.textOffset + this.lineSpacing * i,
						this.paint);
			}
			
			// draw help elements
			canvas.drawBitmap(
					SpriteAssets.infoPressImages[0],
					GameConfig.screenWidth * 0.25f,
					GameConfig.screenHeight - SpriteAssets.infoPressImages[0].getHeight(),
					null);
			canvas.drawBitmap(
					SpriteAssets.infoPressImages[1],
					GameConfig.screenWidth * 0.6f,
					GameConfig.screenHeight - SpriteAssets.infoPressImages[1].getHeight(),
					null);
					
			
		// items --------------------------------------------------------------------------------
		} else if (this.selected == this.secondPage) {
			
			// additional layout parameters
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				this.columnX = new int[] {140, 260, 450};
				this.lineSpacing = 64;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				this.columnX = new int[] {140, 260, 450};
				this.lineSpacing = 64;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				this.columnX = new int[] {140, 260, 450};
				this.lineSpacing = 64;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				this.columnX = new int[] {70, 100, 250};
				this.lineSpacing = 40;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				this.columnX = new int[] {40, 70, 160};
				this.lineSpacing = 28;
			}
			
			// header
			this.paint.setTextSize(this.largeTextSize);
			this.paint.setColor(Color.WHITE);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[0],
					this.columnX[0],
					this.rowY - this.largeTextSize,
					this.paint);
			
			// images
			canvas.drawBitmap(
					SpriteAssets.honeyIcons[0],
					this.columnX[1] - 12 - SpriteAssets.honeyIcons[0].getWidth(),
					this.rowY,
					null);
			
			canvas.drawBitmap(
					SpriteAssets.taskIconSet[2],
					this.columnX[1] - 12 - SpriteAssets.taskIconSet[2].getWidth(),
					this.rowY + (this.lineSpacing * 1),
					null);
			
			canvas.drawBitmap(
					SpriteAssets.taskIconSet[3],
					this.columnX[1] - 12 - SpriteAssets.taskIconSet[3].getWidth(),
					this.rowY + (this.lineSpacing * 2),
					null);
			
			canvas.drawBitmap(
					SpriteAssets.sweetFeedbackSmall,
					this.columnX[1] - 12 - SpriteAssets.sweetFeedbackSmall.getWidth(),
					this.rowY + (this.lineSpacing * 3),
					null);
			
			canvas.drawBitmap(
					SpriteAssets.ouchFeedbackSmall,
					this.columnX[1] - 12 - SpriteAssets.ouchFeedbackSmall.getWidth(),
					this.rowY + (this.lineSpacing * 4),
					null);
			
			// texts
			this.paint.setTextSize(this.smallTextSize);
			this.paint.setColor(Color.rgb(110, 70, 0));
			
			// Row k takes items element 2k+1 as its brown label in column 1 and element 2k+2 as
			// its white text in column 2, so the array needs at least 11 entries.
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[1],
					this.columnX[1],
					this.rowY + this.textOffset,
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[3],
					this.columnX[1],
					this.rowY + this.textOffset + (this.lineSpacing * 1),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[5],
					this.columnX[1],
					this.rowY + this.textOffset + (this.lineSpacing * 2),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[7],
					this.columnX[1],
					this.rowY + this.textOffset + (this.lineSpacing * 3),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[9],
					this.columnX[1],
					this.rowY + this.textOffset + (this.lineSpacing * 4),
					this.paint);
			
			this.paint.setColor(Color.WHITE);
			
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[2],
					this.columnX[2],
					this.rowY + this.textOffset,
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[4],
					this.columnX[2],
					this.rowY + this.textOffset + (this.lineSpacing * 1),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[6],
					this.columnX[2],
					this.rowY + this.textOffset + (this.lineSpacing * 2),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[8],
					this.columnX[2],
					this.rowY + this.textOffset + (this.lineSpacing * 3),
					this.paint);
			canvas.drawText(
					getResources().getStringArray(R.array.help_items)[10],
					this.columnX[2],
					this.rowY + this.textOffset + (this.lineSpacing * 4),
					this.paint);
			
		// Aim view --------------------------------------------------------------------------
		} else if (this.selected == this.thirdPage) {
			// additional layout parameters
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				this.lineSpacing = 28;
				this.columnX = new int[] {140, 260, 450};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				this.lineSpacing = 22;
				this.columnX = new int[] {64, 100, 250};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				this.lineSpacing = 16;
				this.columnX = new int[] {28, 70, 160};
			}
			
			// header
			this.paint.setTextSize(this.largeTextSize);		
			this.paint.setColor(Color.WHITE);
			canvas.drawText(
					getResources().getStringArray(R.array.help_aim)[0],
					this.columnX[0],
					this.rowY - this.largeTextSize,
					this.paint);
			
			// texts
			this.paint.setTextSize(this.smallTextSize);
			this.paint.setColor(Color.rgb(110, 70, 0));

			// Uses the same layout as the controls page: element 0 is the header, and each later
			// element goes on its own line.
			for(int i = 0; i < this.aimText.length - 1; i++) {
				canvas.drawText(
						this.aimText[i + 1],
						this.columnX[0],
						this.rowY + this.textOffset + this.lineSpacing * i,
						this.paint);
			}
			
			// image
			canvas.drawBitmap(
					SpriteAssets.weatherInfoHelp,
					GameConfig.centerX - SpriteAssets.weatherInfoHelp.getWidth() / 2,
					GameConfig.screenHeight - SpriteAssets.weatherInfoHelp.getHeight() * 1.5f,
					null);
		}
	}
}
