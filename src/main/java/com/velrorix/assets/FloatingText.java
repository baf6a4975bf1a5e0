/*
 * Keeps the player's progress in two SharedPreferences files and frees the activity's media
 * players. loadPrivatePreferences and savePrivatePreferences move the settings flags, the current
 * task with its three marks in GalteTorView's shared array, and the overall counters between the
 * private file and static fields of SpriteAssets. readPublicAccountData fills the in-memory table
 * of bests from the account file. addRun is the path that changes progress: it raises the bests,
 * writes them, adds to the counters and rewrites the private file. The table must be read first,
 * or addRun compares against zeros and overwrites the stored bests.
 */
package com.velrorix.assets;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.openfeint.api.ui.Dashboard;

import de.pelvavik.android.galtetor.galtetor;
import de.pelvavik.android.galtetor.views.GalteTorView;

/**
 * Keeps the player's progress between starts. The private preferences hold the settings, the
 * current task with its marks and the overall counters; the public account data holds the best
 * value of each run stat per mode (0 story, 1 endless), in the order the pause screen lists them:
 * total score, distance, top speed, honey, honey combs, pollen, sweets, ouchs, air time in frames,
 * level index.
 */
public final class FloatingText {

	private static final String PRIVATE_PREFS = "galtetor_private";
	private static final String ACCOUNT_PREFS = "galtetor_account";

	/**
	 * Indexed [mode][stat]. It stays all zero until readPublicAccountData runs.
	 */
	private int[][] bestStats = new int[2][10];

	/**
	 * Nothing has to be prepared before the preferences are read.
	 */
	public static void init() {
	}

	/**
	 * Frees every MediaPlayer the activity created, before the process ends.
	 */
	public static void release() {
		// The single players go into one array so that one nested loop frees them together with
		// the sound groups.
		MediaPlayer[] single = { galtetor.ingameMusic, galtetor.menuMusic, galtetor.creditsMusic, galtetor.clickSound,
				galtetor.startGameSound, galtetor.pollemSound, galtetor.reachGoalSound, galtetor.gameOverSound,
				galtetor.newRecordSound, galtetor.beeSound, galtetor.taskWonSound, galtetor.countBeepSound,
				galtetor.countGoSound };
		MediaPlayer[][] groups = { single, galtetor.noteSounds, galtetor.badSounds, galtetor.sweetSounds,
				galtetor.yeepeeSounds };
		for (MediaPlayer[] group : groups) {
			for (MediaPlayer player : group) {
				// A null entry, such as a player that was never created, is skipped.
				if (player != null) {
					player.release();
				}
			}
		}
	}

	/**
	 * Posts the best story score to Facebook.
	 */
	public static void show() {
		// Reads row 0 (story) at index 0, the total score.
		galtetor.sessionHelper.post("My best Tiny Bee score: " + galtetor.controller.getStats(0)[0]);
	}

	public void showDashboard() {
		Dashboard.open();
	}

	public void loadPrivatePreferences() {
		// Mode 0 is Context.MODE_PRIVATE. Every read has a default, so a first start gets all
		// three flags on, task 0, no marks and zero counters.
		SharedPreferences prefs = galtetor.appContext.getSharedPreferences(PRIVATE_PREFS, 0);
		// The music and vibration flags keep the keys they were first stored under.
		SpriteAssets.soundEnabled = prefs.getBoolean("soundEnabled", true);
		SpriteAssets.musicEnabled = prefs.getBoolean("vibrationEnabled", true);
		SpriteAssets.vibrationEnabled = prefs.getBoolean("musicEnabled", true);
		SpriteAssets.currentTask = prefs.getInt("task", 0);
		// The marks are written into GalteTorView's shared array in place, so the view sees them
		// without a setter.
		for (int i = 0; i < 3; i++) {
			GalteTorView.getTaskStates()[i] = prefs.getBoolean("taskMark" + i, false);
		}
		SpriteAssets.gamesPlayed = prefs.getInt("games", 0);
		SpriteAssets.totalHoney = prefs.getInt("honey", 0);
		SpriteAssets.totalHoneycombs = prefs.getInt("honeyCombs", 0);
		SpriteAssets.totalPollen = prefs.getInt("pollen", 0);
		SpriteAssets.totalSweets = prefs.getInt("sweets", 0);
		SpriteAssets.totalOuchs = prefs.getInt("ouchs", 0);
	}

	public void savePrivatePreferences() {
		SharedPreferences.Editor editor = galtetor.appContext.getSharedPreferences(PRIVATE_PREFS, 0).edit();
		editor.putBoolean("soundEnabled", SpriteAssets.soundEnabled);
		editor.putBoolean("vibrationEnabled", SpriteAssets.musicEnabled);
		editor.putBoolean("musicEnabled", SpriteAssets.vibrationEnabled);
		editor.putInt("task", SpriteAssets.currentTask);
		for (int i = 0; i < 3; i++) {
			editor.putBoolean("taskMark" + i, GalteTorView.getTaskStates()[i]);
		}
		editor.putInt("games", SpriteAssets.gamesPlayed);
		editor.putInt("honey", SpriteAssets.totalHoney);
		editor.putInt("honeyCombs", SpriteAssets.totalHoneycombs);
		editor.putInt("pollen", SpriteAssets.totalPollen);
		editor.putInt("sweets", SpriteAssets.totalSweets);
		editor.putInt("ouchs", SpriteAssets.totalOuchs);
		// commit writes the file before returning, so the values are stored even if the process
		// ends right after.
		editor.commit();
	}

	public void readPublicAccountData() {
		SharedPreferences prefs = galtetor.appContext.getSharedPreferences(ACCOUNT_PREFS, 0);
		for (int mode = 0; mode < 2; mode++) {
			for (int i = 0; i < 10; i++) {
				// Keys are built as best<mode>_<index>; for example, best1_3 is the endless honey
				// best. A missing key reads as 0.
				bestStats[mode][i] = prefs.getInt("best" + mode + "_" + i, 0);
			}
		}
	}

	/**
	 * Returns the live row, not a copy, so a caller's writes change the bests.
	 */
	public int[] getStats(int mode) {
		return bestStats[mode];
	}

	/**
	 * Hands in a finished run: raises the bests of its mode, adds to the overall counters (one
	 * more game; its honey, honey combs, pollen, sweets and ouchs) and saves both.
	 */
	public void addRun(int mode, int[] stats) {
		// Example: a stored best distance of 500 and a run of 420 keep 500, while a run of 610
		// stores 610 under best0_1. All ten keys of the mode are rewritten, changed or not.
		SharedPreferences.Editor editor = galtetor.appContext.getSharedPreferences(ACCOUNT_PREFS, 0).edit();
		for (int i = 0; i < 10; i++) {
			bestStats[mode][i] = Math.max(bestStats[mode][i], stats[i]);
			editor.putInt("best" + mode + "_" + i, bestStats[mode][i]);
		}
		editor.commit();
		// The counters take the run's stats by index: 3 honey, 4 honey combs, 5 pollen, 6 sweets,
		// 7 ouchs. Score, distance, speed, air time and level only count toward the bests.
		SpriteAssets.gamesPlayed++;
		SpriteAssets.totalHoney += stats[3];
		SpriteAssets.totalHoneycombs += stats[4];
		SpriteAssets.totalPollen += stats[5];
		SpriteAssets.totalSweets += stats[6];
		SpriteAssets.totalOuchs += stats[7];
		// This also rewrites the current settings and the task state along with the raised
		// counters.
		savePrivatePreferences();
	}
}
