/*
 * Runs one game of the bee. setMode(1) starts or resumes a run, and a FrameHandler loop calls step
 * about 40 times a second to move the bee, spend honey, check tasks and end the run. The loop then
 * invalidates, so onDraw paints the world through the terrain's camera with the overlays above it.
 * Touches are routed by whichever overlay is open: the back-key pause menu first, then the end
 * screen, then the pause stats. Otherwise pressing dives and releasing flies. ball, terrain and
 * taskStates are static; newRun must build ball and terrain before step or onDraw reads them.
 */
package de.pelvavik.android.galtetor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetor.scene.Background;
import com.galtetor.scene.Ball;
import com.galtetor.scene.Countdown;
import com.galtetor.scene.Gauge;
import com.galtetor.scene.MenuButton;
import com.galtetor.scene.PauseMenu;
import com.galtetor.scene.StatsScreen;
import com.galtetor.scene.Terrain;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;
import com.velrorix.assets.Vector2;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

import java.util.ArrayList;

/**
 * The game page: joins the bee, the wave terrain, the scrolling background, the honey gauge and
 * the overlays (countdown, pause stats, back-key menu, end screen) into one run.
 */
public class GalteTorView extends ViewPlus {

	/**
	 * Replaced in the constructor and by every newRun, so a reference held elsewhere goes stale at
	 * the next run.
	 */
	public static Ball ball;
	public static Terrain terrain;
	/**
	 * Set while the pause stats screen is open; the scene stays frozen.
	 */
	public static boolean paused = false;

	/**
	 * The three marks of the current task (SpriteAssets.currentTask). A mark once set stays set
	 * until the task is won.
	 */
	private static boolean[] taskStates = new boolean[3];

	/**
	 * This is 1 while the page is shown. step returns at once in any other state, which stops the
	 * frame loop.
	 */
	private int state = 0;
	/**
	 * Frames per second. 1000 / 40 gives the 25 ms frame delay and countdown tick, and 40 * 2 = 80
	 * frames give the two-second task feedback.
	 */
	private int frameRate = 40;
	private FrameHandler handler = new FrameHandler();

	/**
	 * A run is under way; it survives the activity's pause and resume, and ends on leaving to the
	 * menu.
	 */
	private boolean running = false;
	/**
	 * Set by endRun. It freezes the scene and sends touches to the end screen until newRun clears
	 * it.
	 */
	private boolean over = false;
	private boolean newRecord = false;
	/**
	 * Frames left to show the task-won image. It counts down even while the scene is frozen.
	 */
	private int feedbackTimer = 0;

	private Background background;
	private Gauge gauge;
	private Countdown countdown;
	private StatsScreen statsScreen;
	private StatsScreen endScreen;
	private PauseMenu pauseMenu;
	private MenuButton pauseButton;
	private Bitmap endImage;

	public GalteTorView(Context context, AttributeSet attrs) {
		super(context);
		// The clouds of every page drift with the bee's speed, so a bee exists before any run.
		ball = new Ball();
	}

	/**
	 * Returns the shared array itself; FloatingText reads and writes the marks through it in
	 * place.
	 */
	public static boolean[] getTaskStates() {
		return taskStates;
	}

	final class FrameHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			// step schedules the next frame before the redraw is requested.
			step();
			invalidate();
		}
	}

	@Override
	public void setMode(int mode) {
		state = mode;
		if (mode == 1) {
			setFocusable(true);
			setOnTouchListener(new TouchListener());
			// Coming back with a run under way keeps it, so the player returns to the same run,
			// paused by the branch below.
			if (!running) {
				newRun();
			}
			if (galtetor.menuMusic != null && galtetor.menuMusic.isPlaying()) {
				galtetor.menuMusic.pause();
			}
			// The isPlaying test keeps the in-game music from restarting when it is already
			// playing.
			if (galtetor.ingameMusic != null && SpriteAssets.musicEnabled && !galtetor.ingameMusic.isPlaying()) {
				galtetor.ingameMusic.start();
			}
			// Starts the frame loop at once; step reschedules itself from then on.
			step();
		} else if (running && !over) {
			// Leaving the activity mid-run brings the player back to the pause screen.
			paused = true;
		}
	}

	private void newRun() {
		// The wave starts with one node a screen to the left, so the bee and the camera begin on a
		// slope down to the first generated node.
		Terrain.waveNodes = new ArrayList();
		Terrain.waveNodes.add(new Vector2(-GameConfig.screenWidth, 0));
		// Ball.reset and the terrain's spawns read these back through GalteTorView.
		ball = new Ball();
		terrain = new Terrain();
		// The ball is reset before the terrain, and the camera is placed after both, one eighth of
		// the screen behind the bee. For example, a width of 800 puts the camera 100 to its left,
		// so more of the way ahead is in view.
		ball.reset();
		terrain.reset();
		terrain.camera.setX(ball.getPosition().x - GameConfig.screenWidth / 8);
		background = new Background();
		// The gauge is centred by the gauge base image's width, 8 pixels from the top.
		gauge = new Gauge(GameConfig.centerX - SpriteAssets.weatherBase.getWidth() / 2, 8);
		countdown = new Countdown();
		statsScreen = new StatsScreen();
		pauseButton = new MenuButton(null, GameConfig.screenWidth - SpriteAssets.pauseButtons[0].getWidth(), 0,
				SpriteAssets.pauseButtons[0], SpriteAssets.pauseButtons[1]);
		// A run always starts with no pause menu, no overlay and no feedback, whatever the
		// previous run left open.
		pauseMenu = null;
		running = true;
		paused = false;
		over = false;
		newRecord = false;
		feedbackTimer = 0;
	}

	/**
	 * One frame of the run's logic; terrain.update does the rest while drawing.
	 */
	private void step() {
		if (state != 1) {
			return;
		}
		// The scene moves only when no overlay is open and the run isn't over. The feedback
		// countdown and the rescheduling below run anyway, so the loop continues while the page is
		// shown.
		if (!paused && pauseMenu == null && !over) {
			background.update();
			if (countdown.getRemaining() > 0) {
				// Each frame takes 1000 / 40 = 25 ms off the countdown. The go sound plays on the
				// frame it reaches zero or below.
				countdown.tick(1000 / frameRate);
				if (countdown.getRemaining() <= 0 && SpriteAssets.soundEnabled) {
					galtetor.countGoSound.start();
				}
			} else if (terrain.isLevelEnded() && (terrain.isGameWon() || terrain.isBonusDone())) {
				// The run ends only once the level has ended and the game is won or the bonus is
				// done. An out-of-honey end reaches the else branch first, so the dead bee keeps
				// gliding until one of those holds.
				endRun();
			} else {
				ball.updatePhysics();
				ball.updateTimers();
				// Physics runs before this test, so the bee still moves after the level has ended.
				// die is called on every such frame, and honey and tasks are no longer updated.
				if (terrain.isLevelEnded()) {
					// out of honey: the dead bee glides on under the rain cloud
					ball.die(true);
				} else {
					terrain.updateHoney();
					updateTasks();
				}
				// The camera follows each frame with the same one-eighth offset that newRun used.
				terrain.camera.setX(ball.getPosition().x - GameConfig.screenWidth / 8);
			}
		}
		if (feedbackTimer > 0) {
			feedbackTimer--;
		}
		// Only one frame is ever pending, so calling step from setMode as well doesn't double the
		// rate.
		handler.removeMessages(0);
		handler.sendMessageDelayed(handler.obtainMessage(0), 1000 / frameRate);
	}

	private void endRun() {
		over = true;
		endImage = terrain.isGameWon() ? SpriteAssets.gameCompletedImage : SpriteAssets.gameOverImage;
		// gameMode 0 is story, where the last stat is the level; 1 is endless, where it is the
		// cycle. The score is (ball score + x / 10) cast to int, then multiplied by task level +
		// 1. For example, a score of 300 at x 5000 with task level 2 gives (300 + 500) * 3 = 2400.
		int mode = SpriteAssets.gameMode;
		// in the order StatsScreen lists them
		int[] stats = { (int) (ball.getScore() + ball.getPosition().x / 10.0f) * (ball.getTaskLevel() + 1),
				(int) (ball.getPosition().x / 10.0f), (int) ball.getTopSpeed(), ball.getHoney(), ball.getHoneycombs(),
				ball.getPollen(), ball.getSweets(), ball.getOuchs(), ball.getMaxAirTime(),
				mode == 0 ? terrain.getLevel() : terrain.getCycle() };
		// Compared before addRun, which would already have raised the stored best to this score. A
		// tie isn't a record.
		newRecord = stats[0] > galtetor.controller.getStats(mode)[0];
		if (newRecord && SpriteAssets.soundEnabled && galtetor.newRecordSound != null) {
			galtetor.newRecordSound.start();
		}
		galtetor.controller.addRun(mode, stats);
		// The stats page with Again and Menu in place of its resume and new buttons.
		endScreen = new StatsScreen();
		MenuButton[] buttons = endScreen.buttons;
		endScreen.buttons = new MenuButton[] {
				new MenuButton(null, buttons[0].getX(), buttons[0].getY(), SpriteAssets.againButtons[0], SpriteAssets.againButtons[1]),
				new MenuButton(null, buttons[1].getX(), buttons[1].getY(), SpriteAssets.menuButtons[0], SpriteAssets.menuButtons[1]),
				null };
	}

	private void updateTasks() {
		int task = SpriteAssets.currentTask;
		// The last row of the task table is the closing message; with the short table only row 0
		// is a task.
		if (task >= (SpriteAssets.taskSetIndex == 0 ? 1 : SpriteAssets.allTaskTexts.length - 1)) {
			// With n rows in the table, tasks 0 to n - 2 are checked and any later one returns
			// here.
			return;
		}
		// A part reached once stays set through the OR, even if its condition later stops holding.
		// Because taskStates is static, the marks also carry over into later runs and the saved
		// preferences.
		boolean[] reached = taskConditions(task);
		for (int i = 0; i < 3; i++) {
			taskStates[i] = taskStates[i] || reached[i];
		}
		if (taskStates[0] && taskStates[1] && taskStates[2]) {
			// Winning moves on to the next task and clears the marks for it. 40 * 2 = 80 frames
			// then show the feedback image for two seconds.
			SpriteAssets.currentTask++;
			taskStates[0] = taskStates[1] = taskStates[2] = false;
			if (SpriteAssets.soundEnabled && galtetor.taskWonSound != null) {
				galtetor.taskWonSound.start();
			}
			feedbackTimer = frameRate * 2;
		}
	}

	/**
	 * Which of the three parts of a task the run has reached, as the task texts word them. Levels
	 * count from 0 here and from 1 in the texts; air time is in frames, 40 a second.
	 */
	private static boolean[] taskConditions(int task) {
		// Each call builds fresh booleans from the run's current totals. For example, task 3's air
		// time of 108 frames is 2.7 seconds at 40 a second.
		int level = terrain.getLevel();
		int sweets = ball.getSweets(), ouchs = ball.getOuchs(), inRow = ball.getBestStreak();
		int honey = ball.getHoney(), pollen = ball.getPollen(), combs = ball.getHoneycombs();
		int airTime = ball.getMaxAirTime();
		switch (task) {
		case 0: return new boolean[] { level >= 1, level == 0 && sweets >= 8, terrain.isCleared(0) };
		case 1: return new boolean[] { level >= 2, honey >= 150, sweets >= 15 };
		case 2: return new boolean[] { level >= 3, terrain.isCleared(1), sweets >= 25 };
		case 3: return new boolean[] { level >= 4, airTime >= 108, honey >= 200 && pollen >= 10 };
		case 4: return new boolean[] { level >= 6, honey >= 250 && pollen >= 15, sweets >= 30 && ouchs < 8 };
		case 5: return new boolean[] { inRow >= 5, honey >= 400, combs >= 10 };
		case 6: return new boolean[] { clearedTill(4), sweets >= 40 && ouchs < 12, honey >= 350 && pollen >= 12 };
		case 7: return new boolean[] { airTime >= 120, inRow >= 15, combs >= 15 };
		case 8: return new boolean[] { level >= 7, terrain.isCleared(1) && terrain.isCleared(5), sweets >= 80 };
		case 9: return new boolean[] { clearedTill(5), pollen >= 20, combs >= 20 };
		case 10: return new boolean[] { level >= 12, inRow >= 20, honey >= 500 };
		case 11: return new boolean[] { sweets >= 50 && ouchs < 20, airTime >= 132, terrain.isCleared(9) && terrain.isCleared(14) };
		case 12: return new boolean[] { level >= 15, inRow >= 25, combs >= 25 };
		case 13: return new boolean[] { galtetor.tilted, pollen >= 20, sweets >= 60 && ouchs < 20 };
		// Every task number above 13 reaches this last set.
		default: return new boolean[] { terrain.isCleared(8) && terrain.isCleared(17), pollen >= 40, combs >= 40 };
		}
	}

	/**
	 * True when levels 0 to levels - 1 are all cleared, so clearedTill(4) checks levels 0 to 3.
	 * With 0 it is true.
	 */
	private static boolean clearedTill(int levels) {
		for (int i = 0; i < levels; i++) {
			if (!terrain.isCleared(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Back in a game opens the pause menu, and Back again closes it.
	 */
	public void onBackKey() {
		// step treats any non-null menu as a freeze, so opening it stops the scene and closing it
		// resumes on the next frame.
		pauseMenu = pauseMenu == null ? new PauseMenu(GameConfig.centerX, GameConfig.centerY, SpriteAssets.abortBackground) : null;
	}

	/**
	 * Ending the run makes the next entry to the page call newRun, which also clears over.
	 */
	private void leave() {
		running = false;
		paused = false;
		pauseMenu = null;
		galtetor.showPage(1);
	}

	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);

		// the world, zoomed and moved by the camera
		canvas.save();
		// Scale is applied before translate, so a world point p lands at (p - camera) * scale. For
		// example, x 1100 with camera x 1000 and scale 0.5 is drawn at 50.
		canvas.scale(terrain.camera.getScale(), terrain.camera.getScale());
		canvas.translate(-terrain.camera.getX(), -terrain.camera.getY());
		terrain.drawBonusZone(canvas);
		// The drawing order sets the stacking: bonus zone, terrain, hazards, pollen, and the bee
		// on top.
		terrain.update(canvas);
		terrain.drawHazards(canvas);
		terrain.drawPollen(canvas);
		ball.draw(canvas);
		// restore brings back the untransformed canvas for the screen-space layer.
		canvas.restore();

		// screen space
		ball.drawPopup(canvas);
		terrain.drawLevelNumber(canvas);
		// The rain clouds move in over the gauge as the honey runs out.
		gauge.setMarker(gauge.getLeft() + gauge.getWidth() * (1 - terrain.getHoney() / terrain.getHoneyGoal()));
		gauge.draw(canvas);
		pauseButton.draw(canvas);
		if (countdown.getRemaining() > 0) {
			countdown.draw(canvas);
		}
		if (feedbackTimer > 0) {
			// The feedback image is centred horizontally, with its top at the screen's centre
			// line.
			canvas.drawBitmap(SpriteAssets.feedbackTasks, GameConfig.centerX - SpriteAssets.feedbackTasks.getWidth() / 2, GameConfig.centerY, null);
		}
		// Later overlays draw over earlier ones, so the pause menu always ends up on top.
		if (paused) {
			statsScreen.draw(canvas);
		}
		if (over) {
			endScreen.draw(canvas);
			// The end image is centred at the bottom, and the record icon sits just right of it.
			canvas.drawBitmap(endImage, GameConfig.centerX - endImage.getWidth() / 2, GameConfig.screenHeight - endImage.getHeight(), null);
			if (newRecord) {
				canvas.drawBitmap(SpriteAssets.newHighscoreIcon, GameConfig.centerX + endImage.getWidth() / 2,
						GameConfig.screenHeight - SpriteAssets.newHighscoreIcon.getHeight(), null);
			}
		}
		if (pauseMenu != null) {
			pauseMenu.draw(canvas);
		}
	}

	final class TouchListener implements OnTouchListener {

		/**
		 * A hit also gives the vibration and click feedback. A null button, such as the end
		 * screen's third slot, is never hit.
		 */
		private boolean hit(MenuButton button, float x, float y) {
			boolean hit = button != null && x > button.getX() && x < button.getX() + button.getWidth()
					&& y > button.getY() && y < button.getY() + button.getHeight();
			if (hit) {
				if (SpriteAssets.vibrationEnabled) {
					galtetor.vibrator.vibrate(40);
				}
				if (SpriteAssets.soundEnabled) {
					galtetor.clickSound.start();
				}
			}
			return hit;
		}

		@Override
		public final boolean onTouch(View view, MotionEvent event) {
			float x = event.getRawX();
			float y = event.getRawY();
			// Buttons act only on the press. A release while any overlay is open is skipped, so it
			// can't set the bee flying.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (pauseMenu != null) {
					if (hit(PauseMenu.resumeButton, x, y)) {
						pauseMenu = null;
					} else if (hit(PauseMenu.menuButton, x, y)) {
						leave();
					}
				} else if (over) {
					// Again starts over in place; endRun has already handed this run's stats to
					// the controller.
					if (hit(endScreen.buttons[0], x, y)) {
						newRun();
					} else if (hit(endScreen.buttons[1], x, y)) {
						leave();
					}
				} else if (paused) {
					MenuButton[] buttons = statsScreen.buttons;
					if (hit(buttons[0], x, y)) {
						paused = false;
					} else if (hit(buttons[1], x, y)) {
						newRun();
					} else if (hit(buttons[2], x, y)) {
						leave();
					} else if (hit(buttons[3], x, y)) {
						// 1 - state flips the stats screen between states 0 and 1. The help button
						// at index 4 counts only in state 1.
						statsScreen.setState(1 - statsScreen.getState());
					} else if (statsScreen.getState() == 1 && hit(buttons[4], x, y)) {
						new AlertDialog.Builder(getContext()).setTitle("Info")
								.setMessage(getResources().getString(R.string.task_help)).setPositiveButton("ok", null).show();
					}
				} else if (hit(pauseButton, x, y)) {
					// Opening the stats always starts on state 0.
					statsScreen.setState(0);
					paused = true;
				} else {
					// pressing dives
					ball.setMode(2);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP && !paused && pauseMenu == null && !over) {
				// letting go flies
				ball.setMode(0);
			}
			// Every event is consumed, so the view also receives the release that ends a dive.
			return true;
		}
	}
}
