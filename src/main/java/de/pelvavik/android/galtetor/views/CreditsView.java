/*
 * Shows the credits page. setMode(1) sets the layout sizes, the back button, the scenery and the
 * credits lines, and swaps the menu music for the credits music. A self-rescheduling Handler
 * message then advances the scenery and redraws about 40 times a second while the state is 1.
 * onDraw paints the scenery, the back button, a title and the lines in one column. Releasing after
 * a press on the back button returns to page 1.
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

import com.galtetor.scene.MenuButton;
import com.galtetor.scene.Scenery;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

/**
 * The credits page: the credits lines over the scenery, with the credits music.
 */
public class CreditsView extends ViewPlus {
	/**
	 * This is 1 while the page is shown. Any other value stops the frame loop at its next message.
	 */
	private int state = 0;
	private long frameRate = 40;
	private RedrawHandler redrawHandler = new RedrawHandler();
	private Paint paint = new Paint();
	private Scenery backdrop;
	private MenuButton backButton;
	private String[] lines;

	private int columnX = 0;
	private int rowY = 0;
	private int lineSpacing = 0;
	private int smallTextSize = 0;
	private int largeTextSize = 0;

	/**
	 * Each message schedules the next one before redrawing, so the loop keeps itself going until
	 * the state leaves 1.
	 */
	final class RedrawHandler extends Handler {
		@Override
		public final void handleMessage(Message message) {
			startFrameLoop();
			invalidate();
		}
	}

	public CreditsView(Context context, AttributeSet attrs) {
		super(context);
	}

	/**
	 * removeMessages before sending keeps at most one frame pending, so calls from both setMode
	 * and each message never double the rate. 1000 / 40 gives a 25 ms delay.
	 */
	public final void startFrameLoop() {
		if (state == 1) {
			backdrop.update();
			redrawHandler.removeMessages(0);
			redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), 1000L / frameRate);
		}
	}

	@Override
	public final void setMode(int mode) {
		// Setup runs only for mode 1, and it runs on every entry, rebuilding the listener,
		// typeface, button and scenery each time the page opens.
		state = mode;
		if (mode == 1) {
			setFocusable(true);
			setOnTouchListener(new TouchListener());
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.createFromAsset(galtetor.appContext.getAssets(), "font.otf"));

			// the text sizes of the other pages
			if (GameConfig.deviceType >= GameConfig.DEVICE_1) {
				// This branch is reached for DEVICE_1 to DEVICE_3, through the >= test on the
				// layout order. DEVICE_5 falls to the last branch.
				smallTextSize = 24;
				largeTextSize = 32;
				columnX = 140;
				rowY = 100;
				lineSpacing = 40;
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				smallTextSize = 16;
				largeTextSize = 20;
				columnX = 70;
				rowY = 60;
				lineSpacing = 28;
			} else {
				smallTextSize = 11;
				largeTextSize = 14;
				columnX = 40;
				rowY = 52;
				lineSpacing = 20;
			}

			// The button sits at the left edge, flush with the bottom: its y is the screen height
			// minus the image height.
			backButton = new MenuButton(null, 0, GameConfig.screenHeight - SpriteAssets.backButtons[0].getHeight(),
					SpriteAssets.backButtons[0], SpriteAssets.backButtons[1]);
			backdrop = new Scenery();
			lines = getResources().getStringArray(R.array.credits);

			// Pausing, not stopping, keeps the menu music's position.
			if (galtetor.menuMusic != null && galtetor.menuMusic.isPlaying()) {
				galtetor.menuMusic.pause();
			}
			if (galtetor.creditsMusic != null && SpriteAssets.musicEnabled) {
				galtetor.creditsMusic.start();
			}
		}
		// This runs for every mode. When the state isn't 1 it does nothing, so no frame is
		// scheduled.
		startFrameLoop();
	}

	@Override
	public void onDraw(Canvas canvas) {
		backdrop.draw(canvas);
		backButton.draw(canvas);

		paint.setTextSize(largeTextSize);
		paint.setColor(Color.WHITE);
		// The title's baseline is one large text size above rowY. On a large layout that is 100 -
		// 32 = 68.
		canvas.drawText(getResources().getString(R.string.credits_title), columnX, rowY - largeTextSize, paint);

		paint.setTextSize(smallTextSize);
		paint.setColor(Color.rgb(110, 70, 0));
		for (int i = 0; i < lines.length; i++) {
			// Example on a large layout: baselines at 100 + 24 = 124, then 164 and 204, 40 apart.
			canvas.drawText(lines[i], columnX, rowY + smallTextSize + lineSpacing * i, paint);
		}
	}

	final class TouchListener implements OnTouchListener {
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			// Raw coordinates are screen coordinates. They match the button's drawn position only
			// while the view's origin is the screen's top-left corner.
			float x = event.getRawX();
			float y = event.getRawY();
			// The bounds are strict, so a touch exactly on the button's edge is a miss.
			if (event.getAction() == MotionEvent.ACTION_DOWN && x > backButton.getX()
					&& x < backButton.getX() + backButton.getWidth() && y > backButton.getY()
					&& y < backButton.getY() + backButton.getHeight()) {
				if (SpriteAssets.vibrationEnabled) {
					galtetor.vibrator.vibrate(40L);
				}
				if (SpriteAssets.soundEnabled) {
					galtetor.clickSound.start();
				}
				backButton.setHighlighted(true);
			} else if (event.getAction() == MotionEvent.ACTION_UP && backButton.isHighlighted()) {
				backButton.setHighlighted(false);
				galtetor.showPage(1);
			}
			// Every event is consumed, so the view keeps receiving the rest of the gesture.
			return true;
		}
	}
}
