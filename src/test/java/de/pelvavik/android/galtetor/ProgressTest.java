/*
 * Checks that runs passed to galtetor.controller.addRun are kept per mode and survive a restart.
 * Index 0 of a run is its score; getStats is expected to return the whole array of a mode's best
 * run, and a new start to rebuild the totals from what was stored.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;

import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

import org.junit.Test;

public class ProgressTest extends GameTestBase {

	private int[] run(int score) {
		// Only the score varies, so two runs differ only at index 0.
		return new int[] { score, 10, 8, 3, 2, 1, 5, 4, 60, 1 };
	}

	@Test
	public void statsTotalsAndTheTaskSurviveARestart() {
		SpriteAssets.currentTask = 3;
		GalteTorView.getTaskStates()[2] = true;
		galtetor.controller.addRun(0, run(500));
		galtetor.controller.addRun(0, run(100));

		// Clearing these before start proves that the values asserted below come from storage.
		SpriteAssets.currentTask = 0;
		GalteTorView.getTaskStates()[2] = false;
		SpriteAssets.gamesPlayed = SpriteAssets.totalHoney = SpriteAssets.totalSweets = 0;
		start();

		// The 500 run stays best over the later 100 run.
		assertArrayEquals(run(500), galtetor.controller.getStats(0));
		assertEquals(3, SpriteAssets.currentTask);
		assertTrue(GalteTorView.getTaskStates()[2]);
		assertEquals("games", 2, SpriteAssets.gamesPlayed);
		// The expected honey, combs and pollen are twice indexes 3, 4 and 5 (3, 2 and 1), while
		// sweets and ouchs equal indexes 1 and 2 of a single run.
		assertEquals("honey drops", 6, SpriteAssets.totalHoney);
		assertEquals("honey combs", 4, SpriteAssets.totalHoneycombs);
		assertEquals("pollen", 2, SpriteAssets.totalPollen);
		assertEquals("sweets", 10, SpriteAssets.totalSweets);
		assertEquals("ouchs", 8, SpriteAssets.totalOuchs);
	}

	@Test
	public void eachModeKeepsItsOwnBests() {
		galtetor.controller.addRun(0, run(300));
		// A lower score doesn't replace the best.
		galtetor.controller.addRun(0, run(200));
		assertEquals(300, galtetor.controller.getStats(0)[0]);
		galtetor.controller.addRun(0, run(400));
		assertEquals(400, galtetor.controller.getStats(0)[0]);
		// Mode 1 has no run yet, so its best reads 0, and its runs never touch mode 0.
		assertEquals(0, galtetor.controller.getStats(1)[0]);
		galtetor.controller.addRun(1, run(50));
		assertEquals(50, galtetor.controller.getStats(1)[0]);
		assertEquals(400, galtetor.controller.getStats(0)[0]);
	}
}
