/*
 * Runs the main menu screen: it draws an animated backdrop, a bobbing bee sprite and thirteen
 * sprite buttons, and turns taps into page changes, setting toggles and external actions.
 * setMode(1) has to run first. It lays out and creates the buttons, prepares the online client,
 * music and changelog dialog, then calls animateFrame, which reschedules itself through
 * RedrawHandler and calls invalidate so onDraw repaints. The touch listener highlights buttons on
 * press and acts on release, and the static popup field, while set, takes over press handling.
 * Much of the state it reads and writes lives in static fields of SpriteAssets and galtetor.
 */
package de.pelvavik.android.galtetor.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.game.engine.client.FeintClient;
import com.game.engine.feint.FeintListener;
import com.game.engine.feint.FeintSettings;
import com.game.engine.feint.NetworkStatus;
import com.game.engine.social.SocialSync;
import com.openfeint.api.ui.Dashboard;
import com.game.engine.assets.ConnectionCheck;
import com.velrorix.assets.FloatingText;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.ItemList;
import com.velrorix.assets.SpriteAssets;
import com.galtetor.scene.MenuButton;
import com.galtetor.scene.ResultPanel;
import com.galtetor.scene.Scenery;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

import java.util.HashMap;
import java.util.Map;

public class MenuView extends ViewPlus {

	/**
	 * Top-left coordinates for each button, indexed like buttons and filled only by setMode(1).
	 */
	private int[] buttonY;
	private int[] buttonX;
	private static FeintSettings feintSettings;
	/**
	 * Whether the changelog for the installed version name counts as shown; setMode(1) recomputes
	 * it from preferences each time.
	 */
	private static boolean changelogChecked = true;

	/**
	 * onDraw and the touch listener index all 13 slots, which setMode(1) fills.
	 */
	private MenuButton[] buttons = new MenuButton[13];

	private RedrawHandler redrawHandler = new RedrawHandler();
	private Scenery backdrop = new Scenery();

	/**
	 * Static, so it is shared by every MenuView. Non-null means the difficulty panel is open:
	 * Play's release sets it, and Endless or any of the panel's four buttons clears it.
	 */
	public static ResultPanel popup;
	/**
	 * animateFrame only works while this is 1, so setting another mode lets the pending frame run
	 * once and ends the redraw loop.
	 */
	private int menuState = 0;
	/**
	 * Frames per second, giving a 1000 / 40 = 25 ms delay. It is also the unit for the options
	 * reveal steps and the slide length (40 * 8 = 320 frames).
	 */
	private int frameRate = 40;
	private int frameCount = 0;
	private int scrollOffset = 0;

	/**
	 * characterY = 30 + 12 * sin(0 + 2π * frameCount / 100), so the bee moves between y 18 and 42
	 * with a 100-frame period (2.5 s at 40 fps).
	 */
	private int bobBase = 30;
	private int bobAmplitude = 12;
	private int bobPhase = 0;
	private int bobPeriod = 100;

	/**
	 * slideFrames counts down the frames left in the sideways slide that a tap on the bee starts,
	 * while slideVelocity and slideOffset drive that slide.
	 */
	private int slideFrames = 0;
	private int frameIndex = 0;
	private float slideVelocity = 0;
	private float characterX = 0;
	private float slideOffset = 0;
	private float characterY = 0;

	/**
	 * Buttons and positions are not built here; they wait for setMode(1).
	 */
	public MenuView(Context context, AttributeSet attrSet) {
		super(context);
		setFocusable(true);
		setOnTouchListener(new MenuTouchListener());
	}

	/**
	 * Each message runs one animation step and then asks for a redraw on the thread whose looper
	 * the handler was created with.
	 */
	class RedrawHandler extends Handler {
		private MenuView menu = MenuView.this;

		public void handleMessage(Message msg) {
			menu.animateFrame();
			menu.invalidate();
		}
	};

	/**
	 * Advances one frame and schedules the next, but only while menuState is 1, so each call keeps
	 * the loop alive.
	 */
	public void animateFrame() {

		if (menuState == 1) {
			// Update scene and set dynamic defaults
			frameCount++;
			backdrop.update();
			if (SpriteAssets.optionsOpen) {
				// While optionsOpen is on, scrollOffset rises by 40 / 10 = 4 per frame from 0 up to
				// 4 * 40 = 160. onDraw shows buttons 4 to 7 at 40, 80, 120 and 160, one every 10
				// frames.
				if (scrollOffset < frameRate * 4) {
					// This fires when scrollOffset is a multiple of frameRate, which is at 0, 40,
					// 80 and 120, playing notes 0 to 3 in turn. The increment stops at 160.
					if (SpriteAssets.soundEnabled && scrollOffset % frameRate == 0) {
						galtetor.noteSounds[scrollOffset / frameRate].start();
					}
					scrollOffset += frameRate / 10;
				}
			} else {
				// Resetting to 0 hides buttons 4 to 7 at once and restarts their reveal the next
				// time optionsOpen is turned on.
				scrollOffset = 0;
			}

			// Alternates between the two bee bitmaps on every frame, giving a wing flap every 25
			// ms.
			if (frameIndex == 0) {
				frameIndex = 1;
			} else {
				frameIndex = 0;
			}

			// Update position
			characterY = bobBase + bobAmplitude * (float) Math.sin(bobPhase + 2 * Math.PI * frameCount / bobPeriod);
			// During a slide the bee speeds up by 0.1 per frame while slideOffset is not negative.
			// Past the right edge it wraps to one screen width left, then slows by 0.1 per frame
			// while slideOffset is negative. The slide ends once the bee is back at or right of
			// centre with speed below 2, or when slideFrames runs out.
			if (slideFrames > 0) {
				if (slideOffset >= 0) {
					slideVelocity += 0.1f;
				} else {
					slideVelocity -= 0.1f;
				}
				slideOffset += slideVelocity;
				if (slideOffset > GameConfig.screenWidth) {
					slideOffset = -GameConfig.screenWidth;
				}
				if (slideVelocity < 2 && slideOffset >= 0) {
					// Resetting frameCount restarts the bob at phase 0, so the bee resumes from y
					// 30.
					frameCount = 0;
					slideFrames = 0;
				}
				characterX = GameConfig.centerX - SpriteAssets.beeAnimFrames[frameIndex].getWidth() / 2 + slideOffset;
				slideFrames--;
			} else {
				// Outside a slide the x shift follows the bob: y 18 gives (31 - 18) * 2.5 = +32.5,
				// and y 42 gives -27.5.
				characterX = GameConfig.centerX - SpriteAssets.beeAnimFrames[frameIndex].getWidth() / 2
						+ (31 - characterY) * 2.5f;
				// Every slide therefore starts from offset 0 at speed 2.
				slideVelocity = 2;
				slideOffset = 0;
			}

			long delay = 1000 / frameRate;
			// Dropping any queued frame before posting keeps at most one pending message, so
			// repeated calls do not start parallel loops.
			redrawHandler.removeMessages(0);
			redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), delay);
		}
	}

	/**
	 * Only mode 1 does more than store the mode: it rebuilds the layout and restarts the animation
	 * loop.
	 */
	@Override
	public void setMode(int mode) {
		menuState = mode;
		if (mode == 1) {

			// Assign button positions
			buttonX = new int[] { GameConfig.centerX - SpriteAssets.playButtons[0].getWidth() / 3, // Play
					0, // High Scores
					GameConfig.screenWidth - SpriteAssets.moreGamesButtons[0].getWidth(), // More Games
					0, // Options
					SpriteAssets.optionsButtons[0].getWidth(), // Developer
					SpriteAssets.optionsButtons[0].getWidth() + SpriteAssets.helpButtons[0].getWidth(), // Music
					SpriteAssets.optionsButtons[0].getWidth() + SpriteAssets.helpButtons[0].getWidth()
							+ SpriteAssets.musicButtons[0].getWidth(), // SFX
					SpriteAssets.optionsButtons[0].getWidth() + SpriteAssets.helpButtons[0].getWidth()
							+ SpriteAssets.musicButtons[0].getWidth() + SpriteAssets.soundButtons[0].getWidth(), // Credits
					GameConfig.screenWidth - SpriteAssets.twitterButton.getWidth() * 3, // OpenFeint
					GameConfig.screenWidth - SpriteAssets.twitterButton.getWidth() * 2, // Facebook
					GameConfig.screenWidth - SpriteAssets.twitterButton.getWidth() * 1, // Twitter
					0, // Best Score
					GameConfig.centerX - (int) (SpriteAssets.endlessButtons[0].getWidth() * 1.2f) // Endless
			};
			// Bottom-row buttons rest on the screen's bottom edge by their own heights, two of
			// them raised by 2 and 8 pixels. The social buttons are centred vertically on the
			// socialBackground strip that onDraw draws at the bottom.
			buttonY = new int[] { GameConfig.centerY - SpriteAssets.playButtons[0].getHeight() / 4, // Play
					(int) (GameConfig.screenHeight * 0.44f), // High Scores
					(int) (GameConfig.screenHeight * 0.4f), // More Games
					GameConfig.screenHeight - SpriteAssets.optionsButtons[0].getHeight(), // Options
					GameConfig.screenHeight - SpriteAssets.helpButtons[0].getHeight(), // Developer
					GameConfig.screenHeight - SpriteAssets.musicButtons[0].getHeight(), // Music
					GameConfig.screenHeight - (SpriteAssets.soundButtons[0].getHeight() + 2), // SFX
					GameConfig.screenHeight - (SpriteAssets.creditsButtons[0].getHeight() + 8), // Credits
					GameConfig.screenHeight - SpriteAssets.socialBackground.getHeight() / 2
							- SpriteAssets.openFeintButton.getHeight() / 2, // OpenFeint
					GameConfig.screenHeight - SpriteAssets.socialBackground.getHeight() / 2
							- SpriteAssets.facebookButton.getHeight() / 2, // Facebook
					GameConfig.screenHeight - SpriteAssets.socialBackground.getHeight() / 2
							- SpriteAssets.twitterButton.getHeight() / 2, // Twitter
					0, // Best Score
					GameConfig.centerY // Endless
			};

			// Instantiate buttons
			buttons[0] = new MenuButton(null, buttonX[0], buttonY[0], SpriteAssets.playButtons[0], SpriteAssets.playButtons[1]);
			buttons[1] = new MenuButton(null, buttonX[1], buttonY[1], SpriteAssets.scoresButtons[0], SpriteAssets.scoresButtons[1]);
			buttons[2] = new MenuButton(null, buttonX[2], buttonY[2], SpriteAssets.moreGamesButtons[0], SpriteAssets.moreGamesButtons[1]);
			buttons[3] = new MenuButton(null, buttonX[3], buttonY[3], SpriteAssets.optionsButtons[0], SpriteAssets.optionsButtons[1]);
			buttons[4] = new MenuButton(null, buttonX[4], buttonY[4], SpriteAssets.helpButtons[0], SpriteAssets.helpButtons[1]);
			buttons[5] = new MenuButton(null, buttonX[5], buttonY[5], SpriteAssets.musicButtons[0], SpriteAssets.musicButtons[1]);
			buttons[6] = new MenuButton(null, buttonX[6], buttonY[6], SpriteAssets.soundButtons[0], SpriteAssets.soundButtons[1]);
			buttons[7] = new MenuButton(null, buttonX[7], buttonY[7], SpriteAssets.creditsButtons[0], SpriteAssets.creditsButtons[1]);
			buttons[8] = new MenuButton(null, buttonX[8], buttonY[8], SpriteAssets.openFeintButton, SpriteAssets.openFeintButton);
			buttons[9] = new MenuButton(null, buttonX[9], buttonY[9], SpriteAssets.facebookButton, SpriteAssets.facebookButton);
			buttons[10] = new MenuButton(null, buttonX[10], buttonY[10], SpriteAssets.twitterButton, SpriteAssets.twitterButton);
			buttons[11] = new MenuButton(null, buttonX[11], buttonY[11], SpriteAssets.bestScoreFacebookButton, SpriteAssets.bestScoreFacebookButton);
			buttons[12] = new MenuButton(null, buttonX[12], buttonY[12], SpriteAssets.endlessButtons[0], SpriteAssets.endlessButtons[1]);

			// Set active flags
			buttons[3].setActive(SpriteAssets.optionsOpen);
			buttons[5].setActive(SpriteAssets.soundEnabled);
			buttons[6].setActive(SpriteAssets.musicEnabled);

			// OpenFeint
			Map<String, Object> init_dictionary = new HashMap<String, Object>();
			init_dictionary.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
			feintSettings = new FeintSettings("Tiny Bee", "YOUR_GAME_ID", "YOUR_PRODUCT_KEY",
					"YOUR_PRODUCT_SECRET", init_dictionary);

			// The client is initialised only when ConnectionCheck reports a connection, and then
			// disabled straight after.
			if (ConnectionCheck.isOnline()) {
				FeintClient.init(galtetor.appContext, feintSettings, new FeintListener() {
				});
				FeintClient feint = FeintClient.getInstance();
				if (feint != null) {
					feint.setEnabled(false);
				}
			}

			SocialSync.sync();

			// Display dashboard
			if (SpriteAssets.taskSetIndex == 1 && NetworkStatus.isReady()) {
				galtetor.controller.showDashboard();
			}

			// Pause ingame music
			if (galtetor.ingameMusic != null && SpriteAssets.musicEnabled) {
				if (galtetor.ingameMusic.isPlaying()) {
					galtetor.ingameMusic.pause();
				}
			}

			// Pause credits music
			if (galtetor.creditsMusic != null && SpriteAssets.musicEnabled) {
				if (galtetor.creditsMusic.isPlaying()) {
					galtetor.creditsMusic.pause();
				}
			}

			// Play menu music if sound is enabled
			if (galtetor.menuMusic != null && SpriteAssets.musicEnabled) {
				// musicEnabled is the flag button 6 toggles, and it gates all three music
				// tracks here and in the touch listener.
				if (!galtetor.menuMusic.isPlaying()) {
					galtetor.menuMusic.start();
				}
			}

			// Release resources and splash screen
			SpriteAssets.splashImages = null;
			galtetor.loader.hide();

			// Defaulting to true means version name "1.00" or a failed package lookup never shows
			// the dialog. Otherwise the preference key "changelogshown_" plus the version name
			// decides, and it reads false until the dialog's button writes true.
			changelogChecked = true;
			try {
				PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),
						PackageManager.GET_META_DATA);
				if (!packageInfo.versionName.equalsIgnoreCase("1.00")) {
					SharedPreferences pref = getContext().getSharedPreferences("NuroGalteTor_Changelog", 0);
					changelogChecked = pref.getBoolean("changelogshown_" + packageInfo.versionName, false);
				}
			} catch (PackageManager.NameNotFoundException e) {
				changelogChecked = true;
			}
			// Show changelog once
			if (!changelogChecked) {
				// Only the button writes the preference. If the dialog is closed another way, the
				// next setMode(1) reads false again and shows it once more.
				final Dialog dialog = new Dialog(getContext());
				dialog.setContentView(R.layout.changelog);
				dialog.setTitle("Change Log");
				dialog.show();
				changelogChecked = true;
				Button button = (Button) dialog.findViewById(R.id.Button01);
				button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Rebuilds the same per-version key that setMode read.
							PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(
									getContext().getPackageName(), PackageManager.GET_META_DATA);
							if (!packageInfo.versionName.equalsIgnoreCase("1.00")) {
								SharedPreferences pref = getContext().getSharedPreferences("NuroGalteTor_Changelog", 0);
								SharedPreferences.Editor ed = pref.edit();
								ed.putBoolean("changelogshown_" + packageInfo.versionName, true);
								ed.commit();
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}

				});

			}

			// Runs after the splash bitmaps are released; animateFrame then starts the 25 ms
			// redraw loop.
			System.gc();
			animateFrame();

		}
	}

	/**
	 * The drawing order is the layering: backdrop, bee, bottom strip, buttons, then the popup on
	 * top.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Draw scene
		backdrop.draw(canvas);

		// Draw character
		canvas.drawBitmap(SpriteAssets.beeAnimFrames[frameIndex], characterX, characterY, null);

		// Draw lower bar
		canvas.drawBitmap(SpriteAssets.socialBackground, GameConfig.screenWidth - SpriteAssets.socialBackground.getWidth(),
				GameConfig.screenHeight - SpriteAssets.socialBackground.getHeight(), null);

		// Draw menu controls
		if (popup == null) {
			buttons[0].draw(canvas); // Play
		}
		if (popup == null) {
			buttons[buttons.length - 1].draw(canvas); // Endless
		}
		// Buttons 1-3 and 8-11 always draw. Button i from 4 to 7 needs scrollOffset >= (i - 3) *
		// 40, so button 4 appears at 40 and button 7 at 160.
		for (int i = 1; i < buttons.length - 1; i++) {
			// Buttons 4 to 7 appear one after another while the options are open
			if (i <= 3 || i >= 8 || (SpriteAssets.optionsOpen && scrollOffset >= (i - 3) * frameRate)) {
				buttons[i].draw(canvas);
			}
		}

		// Draw overlays if any
		if (popup != null) {
			popup.draw(canvas);
		}

	}

	/**
	 * Works in two steps: a press highlights every button under the finger, and the release acts
	 * on every highlighted button. Positions come from getRawX and getRawY.
	 */
	final class MenuTouchListener implements OnTouchListener {
		private MenuView menu = MenuView.this;
		private boolean moved = false;
		private float downX = 0, downY = 0;

		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				moved = false;
				downX = motionEvent.getRawX();
				downY = motionEvent.getRawY();

				// While a popup is open, only its four buttons react, and taps do not reach the
				// bee or the menu buttons. Left, centre and right set difficulty to 0, 1 and 2
				// before page 2, while top only closes it.
				if (popup != null) {
					// Bounds use strict inequalities, so a press exactly on a button's edge pixel
					// misses it.
					if (downX > popup.leftButton.getX() && downX < popup.leftButton.getX() + popup.leftButton.getWidth()
							&& downY > popup.leftButton.getY()
							&& downY < popup.leftButton.getY() + popup.leftButton.getHeight()) {
						SpriteAssets.difficulty = 0;
						galtetor.showPage(2);
						popup = null;
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
						}
					}
					if (downX > popup.centerButton.getX() && downX < popup.centerButton.getX() + popup.centerButton.getWidth()
							&& downY > popup.centerButton.getY()
							&& downY < popup.centerButton.getY() + popup.centerButton.getHeight()) {
						SpriteAssets.difficulty = 1;
						galtetor.showPage(2);
						popup = null;
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
						}
					}
					if (downX > popup.rightButton.getX() && downX < popup.rightButton.getX() + popup.rightButton.getWidth()
							&& downY > popup.rightButton.getY()
							&& downY < popup.rightButton.getY() + popup.rightButton.getHeight()) {
						SpriteAssets.difficulty = 2;
						galtetor.showPage(2);
						popup = null;
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
						}
					}
					if (downX > popup.topButton.getX() && downX < popup.topButton.getX() + popup.topButton.getWidth()
							&& downY > popup.topButton.getY()
							&& downY < popup.topButton.getY() + popup.topButton.getHeight()) {
						popup = null;
						if (SpriteAssets.vibrationEnabled) {
							galtetor.vibrator.vibrate(40);
						}
					}

				} else {
					// Test character position
					if (downX > menu.characterX
							&& downX < menu.characterX + SpriteAssets.beeAnimFrames[menu.frameIndex].getWidth()
							&& downY > menu.characterY
							&& downY < menu.characterY + SpriteAssets.beeAnimFrames[menu.frameIndex].getHeight()) {
						// Tapping the bee plays its sound, snaps it to centre and starts a 40 * 8
						// = 320-frame slide.
						if (SpriteAssets.soundEnabled) {
							galtetor.beeSound.start();
						}
						menu.characterX = GameConfig.centerX - SpriteAssets.beeAnimFrames[menu.frameIndex].getWidth() / 2;
						menu.slideFrames = menu.frameRate * 8;
					}

					// Test menu controls
					for (int i = 0; i < menu.buttons.length; i++) {
						// Actual bounding box
						if (downX > menu.buttons[i].getX()
								&& downX < menu.buttons[i].getX() + menu.buttons[i].getWidth()
								&& downY > menu.buttons[i].getY()
								&& downY < menu.buttons[i].getY() + menu.buttons[i].getHeight()) {
							menu.buttons[i].setHighlighted(true);
							menu.invalidate();
						}

					}
				}
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// The release position is not tested: any button highlighted at press fires on
				// release.
				for (int i = 0; i < menu.buttons.length; i++) {
					if (menu.buttons[i].isHighlighted()) {
						menu.buttons[i].setHighlighted(false);

						System.gc();

						// Play opens the centred difficulty panel with gameMode 0. Endless skips
						// the panel and goes to page 2 with gameMode 1.
						if (i == 0) {
							SpriteAssets.gameMode = 0;
							popup = new ResultPanel(GameConfig.centerX - SpriteAssets.difficultyBackground.getWidth() / 2,
									GameConfig.centerY - SpriteAssets.difficultyBackground.getHeight() / 2,
									SpriteAssets.difficultyBackground);

						} else if (i == 1) {
							galtetor.showPage(4);
						} else if (i == 2) {
							// The loader is shown only when online and ItemList is empty before
							// page 3 opens.
							if (ConnectionCheck.isOnline() && ItemList.getCount() == 0) {
								galtetor.loader.show();
							}
							galtetor.showPage(3);
						} else if (i == 3) {
							// Toggling changes what onDraw reveals: animateFrame steps
							// scrollOffset up while open and resets it to 0 when closed.
							SpriteAssets.optionsOpen = !SpriteAssets.optionsOpen;
							menu.buttons[i].setActive(SpriteAssets.optionsOpen);
						} else if (i == 4 && SpriteAssets.optionsOpen) {
							galtetor.showPage(5);
						} else if (i == 5 && SpriteAssets.optionsOpen) {
							SpriteAssets.soundEnabled = !SpriteAssets.soundEnabled;
							menu.buttons[i].setActive(SpriteAssets.soundEnabled);
						} else if (i == 6 && SpriteAssets.optionsOpen) {
							SpriteAssets.musicEnabled = !SpriteAssets.musicEnabled;
							menu.buttons[i].setActive(SpriteAssets.musicEnabled);
							// Applies the new music setting at once: pause if now off and playing,
							// start if now on and stopped.
							if (galtetor.menuMusic != null) {
								if (!SpriteAssets.musicEnabled && galtetor.menuMusic.isPlaying()) {
									galtetor.menuMusic.pause();
								} else if (SpriteAssets.musicEnabled && !galtetor.menuMusic.isPlaying()) {
									galtetor.menuMusic.start();
								}
							}
						} else if (i == 7 && SpriteAssets.optionsOpen) {
							galtetor.showPage(6);
						} else if (i == 8) { // openFeint
							if (ConnectionCheck.isOnline()) {
								Dashboard.open();
							}
						} else if (i == 9) { // facebook
							FloatingText.show();
						} else if (i == 10) { // twitter
							// Opens a market search for the package name through an ACTION_VIEW
							// intent.
							Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="
									+ SpriteAssets.bumblebeePackage));
							menu.getContext().startActivity(i2);

						} else if (i == 11) { // best score
							Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="
									+ SpriteAssets.galtetorPackage));
							menu.getContext().startActivity(i2);

						} else if (i == 12) { // Endless
							SpriteAssets.gameMode = 1;
							SpriteAssets.difficulty = 1;
							galtetor.showPage(2);
							popup = null;
						}

						// Feedback (a 40 ms vibration and the click sound) is skipped only for
						// buttons 4-7 while the options are closed. Closing the options with
						// button 3 still gives feedback, since i < 4.
						if (i < 4 || i > 7 || SpriteAssets.optionsOpen) {
							if (SpriteAssets.vibrationEnabled) {
								galtetor.vibrator.vibrate(40);
							}
							if (SpriteAssets.soundEnabled) {
								galtetor.clickSound.start();
							}
						}
					}
				}
			} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				// Movement only records position; which buttons fire was decided at press.
				moved = true;
				downX = motionEvent.getRawX();
				downY = motionEvent.getRawY();
			}

			// Returning true consumes each event, so the later MOVE and UP events of the same
			// gesture keep arriving here.
			return true;
		}
	}
}
