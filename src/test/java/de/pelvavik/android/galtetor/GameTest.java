/*
 * Drives the game through the activity with the tap, press, release, idle and page helpers it
 * inherits, checking the run end to end: countdown, flight and honey use, endless boundaries, the
 * end of a story run, the pause screen, the back-key menu and task marks. Tests read and set the
 * static GalteTorView.ball and terrain, SpriteAssets and the controller directly. The 3100 passed
 * to idle outlasts the three-beep countdown before flight starts.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.galtetor.scene.Countdown;
import com.galtetor.scene.MenuButton;
import com.galtetor.scene.PauseMenu;
import com.galtetor.scene.ResultPanel;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends GameTestBase {

	/**
	 * Tapping the centre puts the point strictly inside the bounds that GalteTorView's hit test
	 * uses.
	 */
	private void tapButton(MenuButton button) {
		tap(button.getX() + button.getWidth() / 2f, button.getY() + button.getHeight() / 2f);
	}

	/** Play, a difficulty, and the countdown. */
	private void playStory(int difficulty) {
		// The centre tap must bring up ResultPanel's buttons. Difficulty 0 picks the left one and
		// any other value the centre one, and page 2 is the game.
		tap(GameConfig.centerX, GameConfig.centerY);
		tapButton(difficulty == 0 ? ResultPanel.leftButton : ResultPanel.centerButton);
		assertEquals(2, page());
		idle(3100);
	}

	private float beeX() {
		return GalteTorView.ball.getPosition().x;
	}

	/** Puts the bee on to x, at most 1000 a frame so that the wave keeps ahead of it. */
	private void moveBee(float x) {
		do {
			// Each pass moves the bee at most 1000 further; going from 0 to 2500 takes 1000, 2000
			// and 2500. Each pass idles 25 ms, one frame at 40 a second, so the wave can keep
			// ahead. The loop runs at least once and stops once the bee is at or past x.
			GalteTorView.ball.getPosition().x = Math.min(x, beeX() + 1000);
			idle(25);
		} while (beeX() < x);
	}

	/** From the trip window before the boundary to lateOffset (1000 here) past it, the bee is held. */
	private void crossBoundary(float boundary) {
		// The bee must be held 880 before the boundary and 500 after it, and free 1100 after, once
		// the lateOffset of 1000 has passed.
		moveBee(boundary - 880);
		assertTrue(GalteTorView.ball.isPaused());
		moveBee(boundary + 500);
		assertTrue(GalteTorView.ball.isPaused());
		moveBee(boundary + 1100);
		assertFalse(GalteTorView.ball.isPaused());
	}

	private void pressBack() {
		// Calls onKeyDown directly, so the activity's back handling runs without dispatching a key
		// event.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aShortRunFliesTheBeeForwardAndUsesHoney() {
		tap(GameConfig.centerX, GameConfig.centerY);
		tapButton(ResultPanel.centerButton);
		assertTrue(galtetor.ingameMusic.isPlaying());
		float startX = beeX();
		idle(2000);
		// Two seconds into the countdown the bee hasn't moved at all.
		assertEquals("no flight during the countdown", startX, beeX(), 0f);
		idle(1100);
		float honey = GalteTorView.terrain.getHoney();
		for (int i = 0; i < 10; i++) {
			// Ten press and release pairs alternate diving and flying, 400 ms each.
			press(400, 300);
			idle(400);
			release(400, 300);
			idle(400);
		}
		assertTrue(beeX() > startX + 500);
		assertTrue(GalteTorView.ball.getTopSpeed() > 0);
		assertTrue(GalteTorView.terrain.getHoney() < honey);
	}

	@Test
	public void theCountdownBeepsOnceASecondWhateverTheTick() {
		int[] beeps = { 0 };
		// The subclass counts start calls instead of playing. Ticks of 16 and 40 must both give
		// exactly three beeps, so beeps follow the elapsed time, not the tick count.
		galtetor.countBeepSound = new MediaPlayer() {
			@Override
			public void start() {
				beeps[0]++;
			}
		};
		SpriteAssets.soundEnabled = true;
		for (int tick : new int[] { 16, 40 }) {
			beeps[0] = 0;
			Countdown countdown = new Countdown();
			while (countdown.getRemaining() > 0) {
				countdown.tick(tick);
			}
			assertEquals(3, beeps[0]);
		}
	}

	@Test
	public void endlessHoldsTheBeePastTheFirstBoundaryOfEachCycle() {
		// music off: over a long run the host's looping player floods the looper
		SpriteAssets.musicEnabled = false;
		// This tap starts the run that the cycle assertions below treat as endless.
		tap(GameConfig.centerX - 84, GameConfig.centerY + 20);
		idle(3100);
		crossBoundary(20000);
		// the 20 levels end at 20000 + 19 * 22500; the second cycle's first boundary follows
		float boundary = 20000 + 20 * 22500;
		moveBee(boundary - 2000);
		// 2000 before that boundary the terrain must already report cycle 20 and level 0.
		assertEquals(20, GalteTorView.terrain.getCycle());
		assertEquals(0, GalteTorView.terrain.getLevel());
		crossBoundary(boundary);
	}

	@Test
	public void aStoryRunOutOfHoneyEndsWithItsStatsHandedOn() {
		playStory(0);
		idle(3000);
		int games = SpriteAssets.gamesPlayed;
		// Drains the honey far below zero to force the out-of-honey ending.
		GalteTorView.terrain.addHoney(-100000);
		idle(1000);
		assertTrue(GalteTorView.terrain.isLevelEnded());
		assertEquals("the dead bee glides on first", games, SpriteAssets.gamesPlayed);
		// Six more seconds reach the end screen, so addRun has counted one more game and stored a
		// distance best equal to the bee's x / 10.
		idle(6000);
		assertEquals(games + 1, SpriteAssets.gamesPlayed);
		assertEquals((int) (beeX() / 10), galtetor.controller.getStats(0)[1]);
		float endX = beeX();
		idle(500);
		assertEquals("the end screen holds the scene", endX, beeX(), 0f);

		// Again starts a new run; its end screen's Menu leaves the game.
		tap(GameConfig.screenWidth - 50, 64 + 18);
		assertFalse(GalteTorView.terrain.isLevelEnded());
		idle(3100);
		GalteTorView.terrain.addHoney(-100000);
		idle(7000);
		tap(GameConfig.screenWidth - 50, 80 + 45 + 18);
		assertEquals(1, page());
	}

	@Test
	public void thePauseScreenFreezesTheRunAndOffersItsButtons() {
		playStory(1);
		idle(3000);
		int right = GameConfig.screenWidth - 10;
		// The top-right corner holds the pause button.
		tap(right, 10);
		assertTrue(GalteTorView.paused);
		float x = beeX();
		idle(500);
		assertEquals(x, beeX(), 0f);

		// tasks page and its help, then back to the stats page
		tap(10, GameConfig.screenHeight - 10);
		idle(50);
		tap(10, GameConfig.screenHeight - 36 * 2 + 10);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(10, GameConfig.screenHeight - 10);

		// The first button resumes, and the bee moves on.
		tap(right, 64 + 18);
		assertFalse(GalteTorView.paused);
		idle(500);
		assertTrue(beeX() > x);

		tap(right, 10);
		// The second button starts a new run, so the bee is back behind x.
		tap(right, 80 + 45 + 18);
		assertFalse(GalteTorView.paused);
		assertTrue(beeX() < x);

		tap(right, 10);
		// The third button leaves for page 1.
		tap(right, 80 + 90 + 18);
		assertEquals(1, page());
	}

	@Test
	public void backInAGameOpensThePauseMenu() {
		playStory(1);
		idle(3000);
		// Back opens the pause menu, which freezes the bee; a second Back closes it.
		pressBack();
		float x = beeX();
		idle(500);
		assertEquals(x, beeX(), 0f);
		pressBack();
		idle(500);
		assertTrue(beeX() > x);

		pressBack();
		tapButton(PauseMenu.resumeButton);
		idle(500);
		assertTrue(beeX() > x);

		pressBack();
		tapButton(PauseMenu.menuButton);
		assertEquals(1, page());
	}

	@Test
	public void aTaskMarkStaysSetAcrossRuns() {
		// Task 5's third part needs 10 honey combs, so ten increments set mark 2 alone.
		SpriteAssets.currentTask = 5;
		boolean[] marks = GalteTorView.getTaskStates();
		marks[0] = marks[1] = marks[2] = false;
		playStory(1);
		for (int i = 0; i < 10; i++) {
			GalteTorView.ball.incrementHoneycombs();
		}
		idle(50);
		assertTrue(marks[2]);
		pressBack();
		tapButton(PauseMenu.menuButton);
		// A new run resets the combs to 0, but the static mark stays set.
		playStory(1);
		assertEquals(0, GalteTorView.ball.getHoneycombs());
		assertTrue(marks[2]);
		assertFalse(marks[1]);
	}

	@Test
	public void threeMarksWinTheTaskAndRaiseTheMultiplier() {
		SpriteAssets.currentTask = 5;
		boolean[] marks = GalteTorView.getTaskStates();
		// With marks 0 and 2 preset, 400 honey meets task 5's honey >= 400 and completes the task.
		marks[0] = marks[2] = true;
		marks[1] = false;
		playStory(1);
		for (int i = 0; i < 400; i++) {
			GalteTorView.ball.incrementHoney();
		}
		idle(50);
		assertEquals(6, SpriteAssets.currentTask);
		assertFalse(marks[0] || marks[1] || marks[2]);
		assertTrue(galtetor.taskWonSound.isPlaying());
		assertEquals("the run keeps its multiplier", 5, GalteTorView.ball.getTaskLevel());
	}

	@Test
	public void theClosingRowIsNeverATask() {
		// On the closing row updateTasks returns early, so even three set marks don't advance the
		// task.
		SpriteAssets.currentTask = SpriteAssets.allTaskTexts.length - 1;
		boolean[] marks = GalteTorView.getTaskStates();
		marks[0] = marks[1] = marks[2] = true;
		playStory(1);
		idle(500);
		assertEquals(SpriteAssets.allTaskTexts.length - 1, SpriteAssets.currentTask);
		// Pause, then the tasks state, must still draw for the closing row.
		tap(GameConfig.screenWidth - 10, 10);
		tap(10, GameConfig.screenHeight - 10);
		screen();
	}
}
