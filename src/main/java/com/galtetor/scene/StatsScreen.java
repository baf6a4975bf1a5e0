/*
 * Draws a translucent overlay over the game in one of two states: a player statistics table, or a
 * list of the next three tasks with a score multiplier bar. The constructor sets text sizes, icon
 * position and panel offsets for each device type, builds four menu buttons and picks the task
 * label table. On every call, draw picks column positions and line spacing for the device and
 * state. It then lays out labels and values read from the static ball and terrain of GalteTorView.
 * The fifth button is created on the first draw in the next-task state, and only that state draws
 * it.
 */
package com.galtetor.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;
import de.pelvavik.android.galtetor.views.GalteTorView;

import java.text.DecimalFormat;

public final class StatsScreen
{
	/**
	 * Always two decimals and at least one integer digit, e.g. 0.5 gives "0.50".
	 */
	private DecimalFormat scoreFormat = new DecimalFormat("##0.00");
	
	/**
	 * The two values draw recognises; any other state draws nothing.
	 */
	private static int stateStats = 0;
	private static int stateNextTask = 1;
	
	private Paint paint;
	
	/**
	 * Holds three zeros until draw replaces it with five x positions: task icon, first label
	 * column, first value column, second label column, second value column.
	 */
	private int[] columnX;
	/**
	 * Vertical gap between rows; row n sits at baseY + lineSpacing * n.
	 */
	private int lineSpacing;
	/**
	 * Baseline of the first row, with the title one titleTextSize above it. It is static, so every
	 * instance sees the value set by the last constructor.
	 */
	private static int baseY;
	
	/**
	 * Slots 0 to 2 sit at the right edge over the button background, slot 3 at the bottom left,
	 * and slot 4 is filled lazily by draw.
	 */
	public MenuButton[] buttons;
	
	private int state;
	
	private int iconX;
	private int iconY;
	private int smallTextSize;
	private int titleTextSize;
	
	/**
	 * Top of the right-hand button background panel. It is static and shared like baseY.
	 */
	private static int panelTop = 0;
	
	private Typeface typeface;
	/**
	 * Indexed as labels[taskLevel][row], with rows 0 to 2 read by draw.
	 */
	private String[][] labels;

	public StatsScreen()
	{
		this.iconX = 0;
		this.iconY = 0;
		this.smallTextSize = 0;
		this.titleTextSize = 0;
		this.lineSpacing = 28;
		this.columnX = new int[3];
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		
		// Needs galtetor.appContext to be set before construction. SpriteAssets must also be
		// loaded, because the button setup below reads its bitmaps.
		this.typeface = Typeface.createFromAsset(galtetor.appContext.getAssets(), "font.otf");
		this.paint.setTypeface(typeface);

		// Opens on the stats table.
		this.state = stateStats;

		// The first three device types share one layout; a type matching no branch leaves sizes
		// and offsets at zero.
		if (GameConfig.deviceType == GameConfig.DEVICE_1) {
			smallTextSize = 24;
			titleTextSize = 32;

			iconX = 64;
			iconY = 24;
			
			baseY = 180;
			panelTop = 80;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
			smallTextSize = 24;
			titleTextSize = 32;

			iconX = 64;
			iconY = 24;

			baseY = 180;
			panelTop = 80;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
			smallTextSize = 24;
			titleTextSize = 32;

			iconX = 64;
			iconY = 24;

			baseY = 180;
			panelTop = 80;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
			smallTextSize = 16;
			titleTextSize = 20;

			iconX = 40;
			iconY = 20;

			baseY = 120;
			panelTop = 80;
			
		} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
			smallTextSize = 12;
			titleTextSize = 14;

			iconX = 32;
			iconY = 16;

			baseY = 92;
			panelTop = 56;
		}
		
		// Five slots, but only four are filled here; draw in the stats state stops before the
		// last.
		this.buttons = new MenuButton[5];
		
		// Each button is right-aligned as screenWidth minus its own width. Resume sits 16 px above
		// panelTop, and the others sit 30% and 60% of the background height below it; with a 200
		// px background and panelTop 80 that gives y 140 and 200.
		buttons[0] = new MenuButton(null, GameConfig.screenWidth - SpriteAssets.resumeButtons[0].getWidth(), panelTop-16, SpriteAssets.resumeButtons[0], SpriteAssets.resumeButtons[1]);
		buttons[1] = new MenuButton(null, GameConfig.screenWidth - SpriteAssets.newButtons[0].getWidth(), panelTop + (int)(SpriteAssets.buttonBackground.getHeight() * 0.30f), SpriteAssets.newButtons[0], SpriteAssets.newButtons[1]);
		buttons[2] = new MenuButton(null, GameConfig.screenWidth - SpriteAssets.menu2Buttons[0].getWidth(), panelTop + (int)(SpriteAssets.buttonBackground.getHeight() * 0.6f), SpriteAssets.menu2Buttons[0], SpriteAssets.menu2Buttons[1]);

		// Pinned to the bottom-left corner by subtracting its height from the screen height.
		buttons[3] = new MenuButton(null, 0, GameConfig.screenHeight - SpriteAssets.tasksButtons[0].getHeight(), SpriteAssets.tasksButtons[0], SpriteAssets.tasksButtons[1]);

		// Labels are picked once here, so a later change to taskSetIndex is not seen.
		if (SpriteAssets.taskSetIndex == 0) {
			labels = SpriteAssets.taskTexts;
		} else if (SpriteAssets.taskSetIndex == 1) {
			labels = SpriteAssets.allTaskTexts;
		}
	}
	
	public final int getState() {
		return state;
	}

	/**
	 * draw reads the state on each call, so a change shows on the next frame.
	 */
	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * Each call paints the whole overlay from scratch, with content chosen by state.
	 */
	public final void draw(Canvas canvas) {
		
		if (state == stateStats)
		{		
			// A new column array is allocated on every frame for the matching device.
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				lineSpacing = 28;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				lineSpacing = 28;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				lineSpacing = 28;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				lineSpacing = 20;
				columnX = new int[] {60, 88, 188, 258, 324};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				lineSpacing = 16;
				columnX = new int[] {32, 60, 132, 178, 232};
			}
			
			// draw black transparent background
			paint.setColor(Color.BLACK);
			// Alpha is set after setColor because setColor replaces the alpha too. Later
			// setColor(WHITE) calls restore full opacity for the text.
			paint.setAlpha(142);
			canvas.drawRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, paint);
			
			canvas.drawBitmap(SpriteAssets.pauseImage, iconX, iconY, null);

			// draw info texts
			paint.setColor(Color.WHITE);
			paint.setTextSize(titleTextSize);
			// With the first device layout, the title baseline is 180 - 32 = 148.
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_stats), columnX[1], baseY - titleTextSize, paint);
			
			paint.setTextSize(smallTextSize);
			// Labels are drawn in gold and values in white.
			paint.setColor(Color.rgb(255, 216, 0)); 
			
			// The left label column holds six rows and the right one holds four, each row at baseY
			// + lineSpacing * n.
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_total_score), columnX[1], baseY, paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_distance), columnX[1], baseY + (lineSpacing * 1), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_topspeed), columnX[1], baseY + (lineSpacing * 2), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_honey), columnX[1], baseY + (lineSpacing * 3), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_honeycomb), columnX[1], baseY + (lineSpacing * 4), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_pollen), columnX[1], baseY + (lineSpacing * 5), paint);
			
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_sweets), columnX[3], baseY, paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_ouchs), columnX[3], baseY + (lineSpacing * 1), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_airtime), columnX[3], baseY + (lineSpacing * 2), paint);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.player_levels), columnX[3], baseY + (lineSpacing * 3), paint);
			
			// In the total score the cast truncates before multiplying by taskLevel + 1. For
			// example, score 500, x 2345 and task level 2 give (int)734.5 = 734, times 3 = 2202.
			paint.setColor(Color.WHITE);
			// total score: score plus distance, multiplied by the task level
			canvas.drawText("" + (int)(GalteTorView.ball.getScore() + GalteTorView.ball.getPosition().x / 10.0f) 
					* (GalteTorView.ball.getTaskLevel() + 1), columnX[2], baseY, paint);
			// Distance is position x divided by 10 and truncated, e.g. 2345 gives 234.
			canvas.drawText("" + (int)(GalteTorView.ball.getPosition().x / 10.0f), columnX[2], baseY + (lineSpacing * 1), paint);
			canvas.drawText("" + scoreFormat.format(GalteTorView.ball.getTopSpeed()), columnX[2], baseY + (lineSpacing * 2), paint);
			canvas.drawText("" + GalteTorView.ball.getHoney(), columnX[2], baseY + (lineSpacing * 3), paint);		
			canvas.drawText("" + GalteTorView.ball.getHoneycombs(), columnX[2], baseY + (lineSpacing * 4), paint);
			canvas.drawText("" + GalteTorView.ball.getPollen(), columnX[2], baseY + (lineSpacing * 5), paint);
			
			canvas.drawText("" + GalteTorView.ball.getSweets(), columnX[4], baseY, paint);
			canvas.drawText("" + GalteTorView.ball.getOuchs(), columnX[4], baseY + (lineSpacing * 1), paint);
			// Air time is divided by 40 and shown with an "s" suffix, e.g. 100 gives "2.50s".
			canvas.drawText(scoreFormat.format(GalteTorView.ball.getAirTime()/40.0f) + "s", columnX[4], baseY + (lineSpacing * 2), paint);
			
			// The panel is drawn before the buttons so that they appear on top of it.
			canvas.drawBitmap(SpriteAssets.buttonBackground, GameConfig.screenWidth - SpriteAssets.buttonBackground.getWidth(), panelTop, null);
			
			// The levels row shows terrain level + 1 in mode 0 and cycle + 1 in mode 1; any other
			// mode leaves it blank.
			if (SpriteAssets.gameMode == 0) {
				canvas.drawText("" + (GalteTorView.terrain.getLevel() + 1), columnX[4], baseY + (lineSpacing * 3), paint);
			} else if (SpriteAssets.gameMode == 1) {
				canvas.drawText("" + (GalteTorView.terrain.getCycle() + 1), columnX[4], baseY + (lineSpacing * 3), paint);
			}
			
			// Stops before buttons[4], which may still be null while only the stats state has been
			// shown.
			for (int i = 0; i < buttons.length - 1; i++)
				buttons[i].draw(canvas);
			
		} else if (state == stateNextTask) {
			
			// The button is created on the first next-task frame and sits two of its heights above
			// the bottom edge, using one bitmap for both images.
			if (buttons[4] == null) {
				buttons[4] = new MenuButton(null, 0, GameConfig.screenHeight - (SpriteAssets.taskHelpButton.getHeight() * 2), SpriteAssets.taskHelpButton, SpriteAssets.taskHelpButton);
			}
			buttons[4].draw(canvas);
			
			// Task rows use wider spacing than the stats rows so that the icons fit.
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				lineSpacing = 48;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				lineSpacing = 48;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				lineSpacing = 48;
				columnX = new int[] {100, 160, 310, 420, 540};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				lineSpacing = 32;
				columnX = new int[] {60, 100, 200, 258, 328};
			} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				lineSpacing = 24;
				columnX = new int[] {32, 60, 132, 178, 232};
			}
			
			// draw background
			paint.setColor(Color.BLACK);
			paint.setAlpha(142);
			canvas.drawRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, paint);
		
			// draw icons
			canvas.drawBitmap(SpriteAssets.pauseImage, iconX, iconY, null);
			
			paint.setTextSize(titleTextSize);
			paint.setColor(Color.WHITE);
			canvas.drawText(galtetor.appContext.getResources().getString(R.string.next_task), columnX[1], baseY - titleTextSize, paint);
			
			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(255, 216, 0));
			
			// One flag per task: true draws taskIcons[1] and false draws taskIcons[0]. Each icon's
			// top sits titleTextSize above its row's text baseline.
			boolean[] taskStates = GalteTorView.getTaskStates();
			for (int i = 0; i < 3; i++) {
				if (taskStates[i])
					canvas.drawBitmap(SpriteAssets.taskIcons[1], columnX[0], baseY - titleTextSize + (lineSpacing * i), null);
				else
					canvas.drawBitmap(SpriteAssets.taskIcons[0], columnX[0], baseY - titleTextSize + (lineSpacing * i), null);
				
				// Picks the row text from the current task level.
				canvas.drawText("" + labels[GalteTorView.ball.getTaskLevel()][i], columnX[1], baseY + (lineSpacing * i), paint);
			}
			
			paint.setTextSize(titleTextSize);
			paint.setColor(Color.WHITE);
			// honey icons alternate between an upper and a lower row
			if (GameConfig.deviceType == GameConfig.DEVICE_1)
			{
				// The caption and bar use fixed y positions per device rather than baseY.
				canvas.drawText(galtetor.appContext.getResources().getString(R.string.score_multi).toString(), 
						columnX[1], 328, paint);
				// The bar is centred on centerX, then moved left by titleTextSize.
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - titleTextSize, 340, null);
				// Draws one icon per completed task count, stepping 26 px. For example, i = 0 sits
				// at offset -31 on the upper row (y 357), i = 1 at -5 on the lower row (y 387),
				// and i = 2 at +21 on the upper row.
				for (int i = 0; i < SpriteAssets.currentTask; i++) {
					if (i % 2 == 0)
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 357, null);
					else
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 387, null);
				}
				
			} 
			else if (GameConfig.deviceType == GameConfig.DEVICE_2)
			{
				canvas.drawText(galtetor.appContext.getResources().getString(R.string.score_multi).toString(), 
						columnX[1], 328, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - titleTextSize, 340, null);
				for (int i = 0; i < SpriteAssets.currentTask; i++) {
					if (i % 2 == 0)
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 357, null);
					else
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 387, null);
				}
				
			} 
			else if (GameConfig.deviceType == GameConfig.DEVICE_3)
			{
				canvas.drawText(galtetor.appContext.getResources().getString(R.string.score_multi).toString(), 
						columnX[1], 328, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - titleTextSize, 340, null);
				for (int i = 0; i < SpriteAssets.currentTask; i++) {
					if (i % 2 == 0)
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 357, null);
					else
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 31 + (i * 26), 387, null);
				}
			} 
			else if (GameConfig.deviceType == GameConfig.DEVICE_4)
			{
				canvas.drawText(galtetor.appContext.getResources().getString(R.string.score_multi).toString(), 
						columnX[1], 212, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - titleTextSize, 221, null);
				// This is the smaller layout, with a 19 px step, a -21 offset and rows at y 233
				// and 253.
				for (int i = 0; i < SpriteAssets.currentTask; i++) {
					if (i % 2 == 0)
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 21 + (i * 19), 233, null);
					else
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 21 + (i * 19), 253, null);
				}
				
			}  else if (GameConfig.deviceType == GameConfig.DEVICE_5)
			{
				canvas.drawText(galtetor.appContext.getResources().getString(R.string.score_multi).toString(), 
						columnX[1], 162, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - titleTextSize, 171, null);
				// This is the smallest layout, with the same step as the previous device but rows
				// at y 180 and 196.
				for (int i = 0; i < SpriteAssets.currentTask; i++) {
					if (i % 2 == 0)
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 21 + (i * 19), 180, null);
					else
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX - (SpriteAssets.multiplierBar.getWidth() / 2) - 21 + (i * 19), 196, null);
				}
				
			}
			
			// The panel goes on top of the task content and under the buttons.
			canvas.drawBitmap(SpriteAssets.buttonBackground, GameConfig.screenWidth - SpriteAssets.buttonBackground.getWidth(), panelTop, null);
			
			// Draws all five buttons, which is only possible because buttons[4] was filled earlier
			// in this branch.
			for (int i = 0; i < buttons.length; i++)
				buttons[i].draw(canvas);
		}
	}
}
