/*
 * Shows the game's scores screen as a custom view with three tabs (best scores, overall totals and
 * current tasks), a back button and a redraw loop. setMode(1) must come first: it sizes text and
 * layout by GameConfig.deviceType, builds the buttons and scenery, takes a snapshot of the overall
 * totals and starts the loop. RedrawHandler and scheduleRedraw then post a message every 25 ms,
 * and each message updates the scenery and invalidates the view so onDraw paints the current tab.
 * TouchListener changes currentTab, SpriteAssets.scoreMode and the button states, and onDraw picks
 * these up on the next frame.
 */
package de.pelvavik.android.galtetor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.text.DecimalFormat;

/*********************************************************
 * 
 * class that displays stats and adds callback functions
 * 
 * 
 ********************************************************/
public class ScoresView extends ViewPlus {

	/**
	 * Mode set by setMode; the redraw loop runs only while this is 1, and any other value stops it
	 * at the next message.
	 */
	private int state = 0;
	/**
	 * Target redraws per second, used as the divisor in scheduleRedraw; it must stay non-zero.
	 */
	private long frameRate = 40;
	private RedrawHandler handler = new RedrawHandler();
	
	/**
	 * Created in setMode(1), so onDraw and scheduleRedraw need that call first or they dereference
	 * null.
	 */
	private Scenery backdrop;
	
	/**
	 * Formats a float with at least one integer digit and exactly two decimals, e.g. 25.0f becomes
	 * "25.00".
	 */
	private DecimalFormat timeFormat = new DecimalFormat("##0.00");
    private Paint paint = new Paint();
    /**
     * Column x positions. onDraw replaces this with a five-entry array for the home tab and a
     * three-entry one for the other tabs.
     */
    private int[] columnX = new int[3];
    private int rowY = 120;
    private int rowSpacing = 0;
    private int textOffset = 28;
    /**
     * Per-mode score figures, replaced on every home-tab frame by the controller's result; at
     * least 10 entries are read.
     */
    private int[] values = new int[11];
    /**
     * Totals copied from SpriteAssets in setMode, so they stay fixed until setMode(1) runs again.
     */
    private int[] overallStats = new int[6];
    private String[] scoreNames;
    private String[] statsNames;
    private String[][] taskTexts;
    
    private MenuButton backButton;
  
    /**
     * Indices 0 to 2 are the tab buttons, matched to currentTab by index; 3 is the tasks help
     * button and 4 the score-mode selector, and either may be null depending on the tab.
     */
    private MenuButton[] buttons = new MenuButton[5];
    private int topY = 80;
    private int currentTab = 0;
    /**
     * Tab ids double as indices into buttons, so they must stay 0, 1 and 2 in that order.
     */
    private int homeTab = 0, statsTab = 1, tasksTab = 2;
    
    /**
     * Both stay 0 until setMode(1) picks a device-specific size.
     */
    private int smallTextSize = 0;
    private int largeTextSize = 0;
    

	
	/*********************************************************
	 * constructor for the scores view
	 ********************************************************/
	public ScoresView(Context context, AttributeSet aSet) {
		// All drawing state is built later in setMode(1), not here.
		super(context);
	}
	
	/**
	 * updates the scenery and schedules the next redraw while the view is active
	 */
	public final void scheduleRedraw() {
	      // Stops the loop: a pending message calls back in here, and with any other mode nothing
	      // new is posted.
	      if (state != 1)
	         return;
	        
	      // Scenery advances once per scheduled frame, not once per onDraw call.
	      backdrop.update();
	      
    	  // 1000 / 40 gives a 25 ms delay, about 40 redraws per second.
    	  long delayMsec = 1000L / frameRate;
          // Dropping any queued message first keeps a single pending redraw, so calling setMode(1)
          // again does not start a second, faster loop.
          handler.removeMessages(0);
          handler.sendMessageDelayed(handler.obtainMessage(0), delayMsec);
	}
	
	@Override
	public final void setMode(int mode) {
		// Only mode 1 builds the screen; other modes just store the value so the loop ends.
		state = mode;
		if (mode==1) {
			setFocusable(true);
			// A fresh listener on each setMode(1) starts with no pressed state.
			setOnTouchListener(new TouchListener());
			
			paint.setAntiAlias(true);
			// Loads the custom font from the app's assets on each activation and applies it to the
			// shared paint.
			Typeface typeface = Typeface.createFromAsset(galtetor.appContext.getAssets(), "font.otf");
	        paint.setTypeface(typeface);
	        
	        // GAME_DATA
	        if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Text sizes and vertical anchors per device type; types 1 to 3 share one set,
				// type 4 is smaller and type 5 smaller again, e.g. type 5 uses 11 and 14 pixel
				// text.
				smallTextSize = 24;
				largeTextSize = 32;
	        	topY = 80;
	        	rowY = 100;
	        	textOffset = 28;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
	        	smallTextSize = 24;
				largeTextSize = 32;
	        	topY = 80;
	        	rowY = 100;
	        	textOffset = 28;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
	        	smallTextSize = 24;
				largeTextSize = 32;
	        	topY = 80;
	        	rowY = 100;
	        	textOffset = 28;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				smallTextSize = 16;
				largeTextSize = 20;
	        	topY = 80;
	        	rowY = 60;
	        	textOffset = 16;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				smallTextSize = 11;
				largeTextSize = 14;
	        	topY = 56;
	        	rowY = 52;
	        	textOffset = 14;
			}
	        
	        
	        // Placed at the bottom-left corner: y is screen height minus the sprite height, so its
	        // lower edge meets the screen bottom.
	        backButton = new MenuButton(null, 
	        			0, GameConfig.screenHeight-SpriteAssets.backButtons[0].getHeight(), 
	        			SpriteAssets.backButtons[0], 
	        			SpriteAssets.backButtons[1]);
	        
	        backdrop = new Scenery();
	        // The home tab button sits right-aligned at the screen edge, 16 pixels above topY,
	        // over the background drawn in onDraw.
	        buttons[0] = new MenuButton(null, 
			                         GameConfig.screenWidth - SpriteAssets.scoresNavButtons[0].getWidth(), 
			                         topY - 16, 
			                         SpriteAssets.scoresNavButtons[0], 
			                         SpriteAssets.scoresNavButtons[1]);
	        // The home tab starts selected, and the touch handler turns this flag off for the old
	        // tab and on for the new one.
	        buttons[0].setActive(true);  //DEFAULT
	        currentTab = homeTab;
	        
	        
	        // Stats and tasks buttons sit at 30% and 60% of the background height below topY; e.g.
	        // with topY 80 and a 200-pixel background they land at 140 and 200.
	        buttons[1] = new MenuButton(null, 
			                         GameConfig.screenWidth - SpriteAssets.statsButtons[0].getWidth(),
			                         topY + (int)(SpriteAssets.buttonBackground.getHeight() * 0.30f), 
			                         SpriteAssets.statsButtons[0], 
			                         SpriteAssets.statsButtons[1]);
	        buttons[2] = new MenuButton(null, 
			                		 GameConfig.screenWidth - SpriteAssets.tasksNavButtons[0].getWidth(),
			                		 topY + (int)(SpriteAssets.buttonBackground.getHeight() * 0.60f), 
			                		 SpriteAssets.tasksNavButtons[0],
			                		 SpriteAssets.tasksNavButtons[1]);
	        
	        // GAME_DATA ========================================================
	        if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Home-tab columns and row spacing; onDraw sets these again because the other tabs
				// overwrite columnX with shorter arrays.
				rowSpacing = 40;
				int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType >= GameConfig.DEVICE_3)
			{
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4)
			{
				rowSpacing = 28;
				int[] scoreX = {55,90,190,258,328};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5)
			{
				rowSpacing = 22;
				int[] scoreX = {28,60,132,178,232};
				columnX = scoreX;
			}
	        
	        
	        // Mode selector is placed so its right edge is at columnX[1] and its bottom at rowY,
	        // to the left of and above the score labels; its image follows the current scoreMode.
	        buttons[4] = new MenuButton(null, 
					columnX[1]-SpriteAssets.modeButtons[SpriteAssets.scoreMode].getWidth(), 
					rowY-SpriteAssets.modeButtons[SpriteAssets.scoreMode].getHeight(), 
					SpriteAssets.modeButtons[SpriteAssets.scoreMode], 
					SpriteAssets.modeButtons[SpriteAssets.scoreMode]);
	        // Snapshot of the running totals in the order the stats tab lists them against
	        // statsNames.
	        overallStats[0] = SpriteAssets.gamesPlayed;
	        overallStats[1] = SpriteAssets.totalHoney;
	        overallStats[2] = SpriteAssets.totalHoneycombs;
	        overallStats[3] = SpriteAssets.totalPollen;
	        overallStats[4] = SpriteAssets.totalSweets;
	    	overallStats[5] = SpriteAssets.totalOuchs;
	    	// Task text table is chosen by the task set index; onDraw reads it as
	    	// taskTexts[currentTask][row].
	    	if (SpriteAssets.taskSetIndex == 0) {
				taskTexts = SpriteAssets.taskTexts;
			}
			else if (SpriteAssets.taskSetIndex == 1) {
				taskTexts = SpriteAssets.allTaskTexts;
			}
	    	// Label arrays from resources; the home tab reads scoreNames 0 to 9 and the stats tab
	    	// reads one statsNames entry per overall total.
	    	scoreNames = getResources().getStringArray(R.array.score_names);
	    	statsNames = getResources().getStringArray(R.array.stats_names);
		}
		// Called for every mode: for mode 1 it starts the loop, for others it returns at once.
		scheduleRedraw();
	}

	
	/*********************************************************
	 * the main drawing callback, triggered by RedrawHandler
	 * draws elements from scenery object as well as the page of the current tab
	 ********************************************************/
	@Override
	public void onDraw(Canvas canvas) {
		// Paint order sets layering: scenery first, then the back button, the tab background and
		// the buttons on top.
		backdrop.draw(canvas);
		backButton.draw(canvas);
		
		canvas.drawBitmap(SpriteAssets.buttonBackground,
				GameConfig.screenWidth - SpriteAssets.buttonBackground.getWidth(), 
				topY, null);
		
		// draw buttons
		for (int i=0; i < buttons.length-2; i++) {
			// Draws only indices 0 to 2, the tab buttons; the help and mode buttons are drawn by
			// their own tab.
			buttons[i].draw(canvas);
		}
		if (currentTab == homeTab) {
			
			// GAME_DATA ================================================
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Restores the five-column layout because the stats and tasks tabs replace columnX
				// with three entries and this tab reads columnX[3] and columnX[4].
				rowSpacing = 40;
				int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType >= GameConfig.DEVICE_3) {
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310,420,540};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4)
			{
				rowSpacing = 28;
				int[] scoreX = {55,90,190,258,328};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5)
			{
				rowSpacing = 22;
				int[] scoreX = {28,60,132,178,232};
				columnX = scoreX;
			}
			
			
			// Leaving the tasks tab drops the help button so its hit test is skipped, while the
			// mode selector is rebuilt every frame so its sprite and position follow a scoreMode
			// change from the touch handler.
			buttons[3] = null;
		
			
			// draw mode selection button
			buttons[4] = new MenuButton(null, 
								columnX[1]-SpriteAssets.modeButtons[SpriteAssets.scoreMode].getWidth(), 
								rowY-SpriteAssets.modeButtons[SpriteAssets.scoreMode].getHeight(), 
								SpriteAssets.modeButtons[SpriteAssets.scoreMode], 
								SpriteAssets.modeButtons[SpriteAssets.scoreMode]);
			buttons[4].draw(canvas);
			
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			// Title baseline sits one large text height above rowY, e.g. 100 - 32 = 68 on device
			// types 1 to 3.
			canvas.drawText(getResources().getStringArray(R.array.best_score)[SpriteAssets.scoreMode].toString(), columnX[1], rowY-largeTextSize, paint);
			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(110, 70, 0));
			// Two label columns, six rows on the left and four on the right, with baselines at
			// rowY + textOffset + rowSpacing*k, e.g. 128, 168 and so on up to 328 for k = 5 on
			// device types 1 to 3.
			canvas.drawText(scoreNames[0], columnX[1], rowY+textOffset, paint);
			canvas.drawText(scoreNames[1], columnX[1], rowY+textOffset+rowSpacing*1, paint);
			canvas.drawText(scoreNames[2], columnX[1], rowY+textOffset+rowSpacing*2, paint);
			canvas.drawText(scoreNames[3], columnX[1], rowY+textOffset+rowSpacing*3, paint);
			canvas.drawText(scoreNames[4], columnX[1], rowY+textOffset+rowSpacing*4, paint);
			canvas.drawText(scoreNames[5], columnX[1], rowY+textOffset+rowSpacing*5, paint);
			
			canvas.drawText(scoreNames[6], columnX[3], rowY+textOffset, paint);
			canvas.drawText(scoreNames[7], columnX[3], rowY+textOffset+rowSpacing*1, paint);
			canvas.drawText(scoreNames[8], columnX[3], rowY+textOffset+rowSpacing*2, paint);
			canvas.drawText(scoreNames[9], columnX[3], rowY+textOffset+rowSpacing*3, paint);

			// Fetched for the selected mode on each frame, so a mode toggle shows new figures on
			// the next redraw.
			values = galtetor.controller.getStats(SpriteAssets.scoreMode);
			paint.setColor(Color.WHITE);
			canvas.drawText(""+values[0], columnX[2], rowY+textOffset, paint);
			canvas.drawText(""+values[1], columnX[2], rowY+textOffset+rowSpacing*1, paint);
			canvas.drawText(""+values[2], columnX[2], rowY+textOffset+rowSpacing*2, paint);
			canvas.drawText(""+values[3], columnX[2], rowY+textOffset+rowSpacing*3, paint);
			canvas.drawText(""+values[4], columnX[2], rowY+textOffset+rowSpacing*4, paint);
			canvas.drawText(""+values[5], columnX[2], rowY+textOffset+rowSpacing*5, paint);
			
			canvas.drawText(""+values[6], columnX[4], rowY+textOffset, paint);
			canvas.drawText(""+values[7], columnX[4], rowY+textOffset+rowSpacing*1, paint);
			// This value is divided by 40 and shown in seconds with two decimals, e.g. 1000
			// becomes "25.00s".
			canvas.drawText(timeFormat.format(values[8]/40.0f)+"s", columnX[4], rowY+textOffset+rowSpacing*2, paint);
			// Shown one higher than stored, so a stored 0 reads as 1.
			canvas.drawText(""+(values[9]+1), columnX[4], rowY+textOffset+rowSpacing*3, paint);
			
		}
		else if (currentTab == statsTab) {
			// Neither the help nor the mode button belongs to this tab; nulling them makes the
			// touch handler skip their hit tests.
			buttons[3] = null;
			buttons[4] = null;
			
			// GAME_DATA ================================================
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Three columns: icon, label and value.
				rowSpacing = 40;
				int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
	        	rowSpacing = 40;
	        	int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4)
			{
				rowSpacing = 28;
				int[] scoreX = {55,90,200};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5)
			{
				rowSpacing = 26;
				int[] scoreX = {32,60,132};
				columnX = scoreX;
			}
				
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			canvas.drawText(getResources().getString(R.string.overall_stats).toString(), columnX[1], rowY-largeTextSize, paint);
			
			paint.setTextSize(smallTextSize);
			
			// One row per overall total; taskIconSet and statsNames must have at least as many
			// entries as overallStats.
			for (int i=0; i < overallStats.length; i++) {
				if (SpriteAssets.taskIconSet[i] != null) {
					// Icons take rowY + rowSpacing*i as their top edge, while text uses the same
					// row plus textOffset as its baseline so it lines up beside the icon.
					canvas.drawBitmap(SpriteAssets.taskIconSet[i], columnX[0], rowY+rowSpacing*i, null);
				}
				
				paint.setColor(Color.rgb(110, 70, 0));
				canvas.drawText(statsNames[i], columnX[1], rowY+textOffset+rowSpacing*i, paint);
				paint.setColor(Color.WHITE);
				canvas.drawText(""+overallStats[i], columnX[2], rowY+textOffset+rowSpacing*i, paint);
			}
			
		}
		else if (currentTab == tasksTab) {
			
			// GAME_DATA ================================================
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Task rows are spaced wider than the stats rows, e.g. 48 against 40 pixels on
				// device types 1 to 3.
				rowSpacing = 48;
				int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
	        	rowSpacing = 48;
	        	int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
	        else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
	        	rowSpacing = 48;
	        	int[] scoreX = {100,160,310};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4)
			{
				rowSpacing = 36;
				int[] scoreX = {55,90,200};
				columnX = scoreX;
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5)
			{
				rowSpacing = 28;
				int[] scoreX = {32,60,132};
				columnX = scoreX;
			}
				

			// Built only once per visit to this tab; the home and stats tabs null it, so coming
			// back rebuilds it at the current column.
			buttons[4] = null;
			if (buttons[3] == null) {
				buttons[3] = new MenuButton(null, 
								columnX[1]-SpriteAssets.taskHelpButton.getWidth(), 
								rowY-SpriteAssets.taskHelpButton.getHeight(), 
								SpriteAssets.taskHelpButton, 
								SpriteAssets.taskHelpButton);
			}
			
			buttons[3].draw(canvas);
		    
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			canvas.drawText(getResources().getString(R.string.next_task).toString(), columnX[1], rowY-largeTextSize, paint);
			
			paint.setTextSize(smallTextSize);
			paint.setColor(Color.rgb(110, 70, 0));
			// Exactly three task rows are drawn, so this array and each taskTexts row need at
			// least three entries.
			boolean[] taskDone = GalteTorView.getTaskStates();
			int startY = rowY;
			for (int i=0; i < 3; i++) {
				if (taskDone[i]) {
					// Icon 1 marks a finished task and icon 0 an open one.
					canvas.drawBitmap(SpriteAssets.taskIcons[1], columnX[0], startY+rowSpacing*i, null);
				}
				else {
					canvas.drawBitmap(SpriteAssets.taskIcons[0], columnX[0], startY+rowSpacing*i, null);
				}
				// Text baseline is one large text height below the icon's top edge.
				canvas.drawText(""+taskTexts[SpriteAssets.currentTask][i], columnX[1], startY+largeTextSize+rowSpacing*i, paint);
			}
		    
			paint.setTextSize(largeTextSize);
			paint.setColor(Color.WHITE);
			
			// GAME_DATA =================================
			if (GameConfig.deviceType == GameConfig.DEVICE_1) {
				// Multiplier caption and bar use fixed y positions per device type instead of
				// rowY.
				canvas.drawText(getResources().getString(R.string.score_multi).toString(), columnX[1], 320, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-largeTextSize, 340, null);
				
				// One honey icon per task index below currentTask, alternating rows: even i on the
				// upper row and odd i on the lower, stepping 26 pixels right. E.g. currentTask 3
				// puts icons at x0, x0+26 and x0+52 with y 357, 387 and 357, where x0 is centerX
				// minus half the bar width minus 31.
				for (int i=0; i < SpriteAssets.currentTask; i++) {
					if (i%2==0) {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 357, null);
					}
					else {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 387, null);
					}
				}
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
				canvas.drawText(getResources().getString(R.string.score_multi).toString(), columnX[1], 320, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-largeTextSize, 340, null);
				
				for (int i=0; i < SpriteAssets.currentTask; i++) {
					if (i%2==0) {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 357, null);
					}
					else {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 387, null);
					}
				}
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
				canvas.drawText(getResources().getString(R.string.score_multi).toString(), columnX[1], 320, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-largeTextSize, 340, null);
				
				for (int i=0; i < SpriteAssets.currentTask; i++) {
					if (i%2==0) {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 357, null);
					}
					else {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-31+i*26, 387, null);
					}
				}
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
				// Device type 4 scales the layout down: caption at 208, bar at 221, icons 19
				// pixels apart on rows 233 and 253.
				canvas.drawText(getResources().getString(R.string.score_multi).toString(), columnX[1], 208, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-largeTextSize, 221, null);
				
				for (int i=0; i < SpriteAssets.currentTask; i++) {
					if (i%2==0) {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-21+i*19, 221+12, null);
					}
					else {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-21+i*19, 221+12+20, null);
					}
				}
			}
			else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
				// Device type 5 uses the tightest spacing, with icon rows at 180 and 196.
				canvas.drawText(getResources().getString(R.string.score_multi).toString(), columnX[1], 168, paint);
				canvas.drawBitmap(SpriteAssets.multiplierBar, GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-largeTextSize, 171, null);
				
				for (int i=0; i < SpriteAssets.currentTask; i++) {
					if (i%2==0) {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-21+i*19, 180, null);
					}
					else {
						canvas.drawBitmap(SpriteAssets.honeyIcons[2], GameConfig.centerX-SpriteAssets.multiplierBar.getWidth()/2-21+i*19, 196, null);
					}
				}
			}
		}
	}
	
	/**
	 * Callback function for touchscreen events. The default click handler for the scores view.
	 */
	final class TouchListener implements View.OnTouchListener {
		/**
		 * Tab and button state live on the view, so onDraw sees every change made here.
		 */
		private ScoresView outer = ScoresView.this;
		private boolean pressed = false;
		private float downX = 0, downY = 0;	

		 /**
		  * A touch was registered.
		  * 
		  * @param view The View object that received the touch event.
		  * @param event The MotionEvent object containing full information about the event.
		  */
		@Override
		public final boolean onTouch(View view, MotionEvent event) {
			// A finger just came in contact with the screen
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = false;
				// Raw coordinates are screen-relative, so hits match the drawn button positions
				// only when the view starts at the screen's top-left; the strict comparisons leave
				// a button's edge pixels outside it.
				downX = event.getRawX();
				downY = event.getRawY();
				
				// back button clicked?
				if (downX > outer.backButton.getX()
						&& downX < outer.backButton.getX() + outer.backButton.getWidth()
						&& downY > outer.backButton.getY()
						&& downY < outer.backButton.getY() + outer.backButton.getHeight()) {
						// This feedback is repeated for every button hit.
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
					    }
					    if (SpriteAssets.soundEnabled) {
							galtetor.clickSound.start();
						}
						// Only highlights here; leaving the page waits for the finger to lift.
						outer.backButton.setHighlighted(true);
					}
				
				
				// Checks the three tab buttons; a hit deactivates the current tab's button,
				// switches currentTab to the hit index and activates that button.
				for (int i=0; i < outer.buttons.length-2; i++) {
					if (downX > outer.buttons[i].getX()
							&& downX < outer.buttons[i].getX() + outer.buttons[i].getWidth()
							&& downY > outer.buttons[i].getY()
							&& downY < outer.buttons[i].getY() + outer.buttons[i].getHeight()) {
						// click on one of the nav buttons
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
					    }
					    if (SpriteAssets.soundEnabled) {
							galtetor.clickSound.start();
						}
						outer.buttons[outer.currentTab].setActive(false);
						outer.currentTab = i;
						outer.buttons[i].setActive(true);
					}
				}
				
				
				// A null check is needed because buttons[3] exists only while the tasks tab has
				// been drawn.
				if (outer.buttons[3] != null
						&& downX > outer.buttons[3].getX()
						&& downX < outer.buttons[3].getX() + outer.buttons[3].getWidth()
						&& downY > outer.buttons[3].getY()
						&& downY < outer.buttons[3].getY() + outer.buttons[3].getHeight()) {
					// click on help button in Tasks view
					if (SpriteAssets.vibrationEnabled) {
						galtetor.vibrator.vibrate(40);
				    }
				    if (SpriteAssets.soundEnabled) {
						galtetor.clickSound.start();
					}
					// Help button takes the active look in place of the current tab's button.
					outer.buttons[outer.currentTab].setActive(false);
					outer.buttons[3].setActive(true);
					
					// show in-game help in dialog box
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					// Dialog can't be dismissed by back or an outside tap, only by its single
					// button.
					builder.setMessage(getResources().getString(R.string.task_help).toString())
					       .setCancelable(false)
					       .setPositiveButton("ok", new DialogInterface.OnClickListener() {
					           @Override
					           public void onClick(DialogInterface dialog, int id) {
					                // Closing just dismisses the dialog; the tab and button states
					                // stay as set above.
					                dialog.cancel();
					           }
					       });
					builder.setTitle("Info");
					AlertDialog alert = builder.create();
						
					alert.show();
				}
				
				
				// Mode selector exists only on the home tab, hence the null check.
				if (outer.buttons[4] != null
						&& downX > outer.buttons[4].getX()
						&& downX < outer.buttons[4].getX() + outer.buttons[4].getWidth()
						&& downY > outer.buttons[4].getY()
						&& downY < outer.buttons[4].getY() + outer.buttons[4].getHeight()) {
					// click on mode selector
					if (SpriteAssets.vibrationEnabled) {
						galtetor.vibrator.vibrate(40);
				    }
				    if (SpriteAssets.soundEnabled) {
						galtetor.clickSound.start();
					}
					// Toggles between modes 0 and 1, and onDraw rebuilds the selector and values
					// for the new mode on the next frame.
					if (SpriteAssets.scoreMode == 0) SpriteAssets.scoreMode = 1;
					else {
						SpriteAssets.scoreMode = 0;
					}
				}
				// Consuming the down event makes the view receive the following move and up
				// events.
				return true;
			}
			// A finger was lifted
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// back button released: leave the scores page
				if (outer.backButton.isHighlighted()) {
					// A lift anywhere after a press on the back button leaves the page, since the
					// highlight is cleared only here.
					outer.backButton.setHighlighted(false);
					// Switches the app to page 1; showPage is expected to stop this loop through
					// setMode with another mode.
					galtetor.showPage(1);
				}
			}
			// A finger is moving
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Move events update the last touch position only; no hit test runs.
				pressed = false;
				downX = event.getRawX();
				downY = event.getRawY();
			}
			
			// Every event is consumed, including ones this listener ignores.
			return true;
		}
	}
	
	
	
	/*********************************************************
	 * Handler that drives the redraw loop
	 ********************************************************/
	final class RedrawHandler extends Handler {
		/**
		 * Inner handler bound to its view, so each message redraws that view.
		 */
		private ScoresView owner = ScoresView.this;
		
		@Override
		public final void handleMessage(Message msg) {
			// Scheduling the next frame before invalidating keeps the loop going; once state is no
			// longer 1 nothing more is posted and this is the last frame.
			owner.scheduleRedraw();
			// Invalidating asks the view system to call onDraw later; nothing is drawn directly
			// here.
			owner.invalidate();
        }
    } 	
}
