/*
 * Opens each secondary page from the menu (scores, more games, help, credits), checks what it
 * shows or starts, and returns with the bottom-left corner, which on these pages is back. The
 * more-games test starts FeedServer on localhost port 8787 with the files in stubs/feed, then
 * waits by sleeping real time and idling the looper until items arrive. Page numbers 3 to 6 and
 * the tap coordinates follow the 800x480 layout set in GameTestBase.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.ItemList;
import com.velrorix.assets.ListItem;
import com.velrorix.assets.SpriteAssets;

import de.pelvavik.android.galtetor.views.GalteTorView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Vector;

public class PagesTest extends GameTestBase {

	/**
	 * The exact pixel of a tab's active image.
	 */
	private static final int ACTIVE = 0xFFA0320A;

	private void openOptions() {
		tap(10, GameConfig.screenHeight - 10);
		// 1.1 s lets every option button appear before one is tapped.
		idle(1100);
	}

	private void tapBack() {
		tap(10, GameConfig.screenHeight - 10);
		// Each test ends here, so the back tap must always return to page 1.
		assertEquals(1, page());
	}

	@Test
	public void scoresShowTheBestsPerModeTheStatsAndTheNextTask() {
		// A mode-1 run of 999, so switching to mode 1 has a best to read.
		galtetor.controller.addRun(1, new int[] { 999, 1, 1, 1, 1, 1, 1, 1, 1, 1 });
		// 0.44 of the 480 px height plus 10 gives y 221.2.
		tap(10, GameConfig.screenHeight * 0.44f + 10);
		assertEquals(4, page());
		screen();
		// the mode button sits left of the title anchor (columnX[1] 160, rowY 100)
		tap(150, 90);
		assertEquals(1, SpriteAssets.scoreMode);
		assertEquals(999, galtetor.controller.getStats(SpriteAssets.scoreMode)[0]);
		// The second tap wraps back to 0, so two score modes cycle.
		tap(150, 90);
		assertEquals(0, SpriteAssets.scoreMode);

		int right = GameConfig.screenWidth - 10;
		// Tabs down the right edge, at y 135 and 180; drawing after each makes the chosen tab
		// draw.
		tap(right, 80 + 45 + 10);
		screen();
		tap(right, 80 + 90 + 10);
		// Marks task 1 done before the task tab draws.
		GalteTorView.getTaskStates()[1] = true;
		screen();
		// On the task tab the spot that switched modes opens the task help dialog.
		tap(150, 90);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(activity.getString(R.string.task_help), shadowOf(help).getMessage().toString());
		tapBack();
	}

	@Test
	public void moreGamesListsTheFeedAndOpensTheMarketForATappedRow() throws Exception {
		HttpServer server = FeedServer.start(8787, new File("stubs/feed"));
		try {
			// A fresh Vector, so items left by another test don't count and the wait below starts
			// from 0.
			ItemList.items = new Vector<ListItem>();
			tap(GameConfig.screenWidth - 10, GameConfig.screenHeight * 0.4f + 10);
			assertEquals(3, page());
			// At most 200 rounds of a 20 ms sleep and a 25 ms idle, about 4 s of real time in all,
			// ending once the first item appears.
			for (int wait = 0; wait < 200 && ItemList.getCount() == 0; wait++) {
				Thread.sleep(20);
				idle(25);
			}
		} finally {
			// Stopped in finally, so the port is freed even when the wait throws.
			server.stop(0);
		}
		// The count, names and icons come from the files in stubs/feed.
		assertEquals(8, ItemList.getCount());
		assertEquals("Tiny Bee", ItemList.items.get(0).getName());
		assertNotNull(ItemList.items.get(0).getIcon());
		assertEquals("Bumble Bee", ItemList.items.get(1).getName());
		assertNull(ItemList.items.get(1).getIcon());
		assertFalse(galtetor.loader.isShowing());
		screen();

		// rows are 56 high from 20 % of the screen height
		float row1 = GameConfig.screenHeight * 0.2f + 56 + 20;
		tap(GameConfig.centerX, row1);
		assertEquals("market://search?q=de.nuromedia.android.bumblebee",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// a drag two rows up scrolls the list; a drag opens nothing
		press(GameConfig.centerX, row1);
		// 112 px is two rows of 56, so after the drag the same y hits item 1 + 2 = 3.
		touch(MotionEvent.ACTION_MOVE, GameConfig.centerX, row1 - 112);
		release(GameConfig.centerX, row1 - 112);
		assertNull(shadowOf(activity).getNextStartedActivity());
		tap(GameConfig.centerX, row1);
		assertEquals("market://search?q=" + ItemList.items.get(3).getMarketQuery(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		tapBack();
	}

	@Test
	public void moreGamesWithoutItsServerShowsTheEmptyList() throws Exception {
		ItemList.items = new Vector<ListItem>();
		tap(GameConfig.screenWidth - 10, GameConfig.screenHeight * 0.4f + 10);
		assertEquals(3, page());
		// About 0.4 s of real time, with no server listening on the port.
		for (int wait = 0; wait < 20; wait++) {
			Thread.sleep(20);
			idle(25);
		}
		assertEquals(0, ItemList.getCount());
		assertFalse(galtetor.loader.isShowing());
		tap(GameConfig.centerX, GameConfig.centerY);
		assertNull(shadowOf(activity).getNextStartedActivity());
		tapBack();
	}

	@Test
	public void helpHasThreeTabs() {
		openOptions();
		// With the options strip open, x 50 hits help.
		tap(50, GameConfig.screenHeight - 10);
		assertEquals(5, page());
		// middle is 50 px in from the right edge, where the tab's colour is probed; the first tab,
		// at y 64, starts active.
		int right = GameConfig.screenWidth - 10, middle = GameConfig.screenWidth - 50;
		// the selected tab shows its active image
		assertEquals(ACTIVE, screen().getPixel(middle, 64 + 4));
		tap(right, 80 + 45 + 10);
		assertEquals(ACTIVE, screen().getPixel(middle, 80 + 45 + 4));
		assertNotEquals(ACTIVE, screen().getPixel(middle, 64 + 4));
		tap(right, 80 + 90 + 10);
		assertEquals(ACTIVE, screen().getPixel(middle, 80 + 90 + 4));
		tapBack();
	}

	@Test
	public void creditsPlayTheirMusicUntilTheMenuReturns() {
		openOptions();
		// The credits button in the open options strip.
		tap(182, GameConfig.screenHeight - 12);
		assertEquals(6, page());
		assertTrue(galtetor.creditsMusic.isPlaying());
		assertFalse(galtetor.menuMusic.isPlaying());
		screen();
		tapBack();
		assertFalse(galtetor.creditsMusic.isPlaying());
		assertTrue(galtetor.menuMusic.isPlaying());
	}
}
