/*
 * Holds the game's bitmaps, text tables, settings flags and running totals as public static fields
 * that the rest of the program reads and writes directly, and decodes every bitmap from drawable
 * resources. loadAssets is the only public method: it branches on GameConfig.screenType to pick
 * size variants, then decodes the images that are the same for every screen. Two private helpers
 * do the decoding, one by generated resource id and one by a drawable name looked up at runtime,
 * and both go through galtetor.appContext. Several array slots alias one decoded bitmap instead of
 * holding their own.
 */
package com.velrorix.assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

/**
 * All members are static and the class is final, so there is no instance state; every caller
 * shares the same fields, and a write from one screen is seen by all others.
 */
public final class SpriteAssets {
	/**
	 * Starts null rather than as an allocated array, because loadAssets builds a fresh two-slot
	 * array on each call; slot 0 gets the splash image and slot 1 the loading image.
	 */
	public static Bitmap[] splashImages;
	public static Bitmap skyBackground;
	public static Bitmap cloudBackground;
	public static Bitmap waterBackground;
	public static Bitmap hiveImage;
	public static Bitmap cloudStripesBig;
	public static Bitmap abortBackground;
	public static Bitmap socialBackground;
	public static Bitmap openFeintButton;
	public static Bitmap pollenImage;
	public static Bitmap ouchFeedback;
	public static Bitmap sweetFeedback;
	public static Bitmap ouchFeedbackSmall;
	public static Bitmap sweetFeedbackSmall;
	public static Bitmap leafImage;
	public static Bitmap weatherInfoHelp;
	public static Bitmap darkCloudImage;
	public static Bitmap newLevelImage;
	public static Bitmap multiplierBar;
	public static Bitmap feedbackTasks;
	public static Bitmap doublePointsImage;
	public static Bitmap pointsImage;
	public static Bitmap plusImage;
	public static Bitmap minusImage;
	public static Bitmap bestScoreImage;
	public static Bitmap taskHelpButton;
	public static Bitmap facebookButton;
	public static Bitmap twitterButton;
	public static Bitmap pauseImage;
	public static Bitmap gameOverImage;
	public static Bitmap gameCompletedImage;
	public static Bitmap buttonBackground;
	public static Bitmap newHighscoreIcon;
	public static Bitmap difficultyBackground;
	public static Bitmap bestScoreFacebookButton;

	public static String bumblebeePackage = "de.nuromedia.android.bumblebee";
	public static String galtetorPackage = "de.pelvavik.android.galtetor";

	/**
	 * honeyMode 1 drains the honey and pays landings and levels in it, 0 moves it with the speed;
	 * difficulty 0 to 2 from the popup; taskSetIndex 0 the short task table, 1 all tasks; gameMode
	 * 0 story, 1 endless.
	 */
	public static int honeyMode = 1;
	/**
	 * Starts at 2, the top of the 0 to 2 range, with taskSetIndex on the full task table and
	 * gameMode on story; loadAssets reads none of these four modes.
	 */
	public static int difficulty = 2;
	public static int taskSetIndex = 1;
	public static int gameMode = 0;

	/**
	 * Prefix used by loadBitmapNamed to build fully qualified identifiers of the form
	 * "<prefix>:drawable/<name>"; changing it changes the package in which every named lookup is
	 * resolved.
	 */
	private static String resourcePackageName = "de.pelvavik.android.galtetor";
	/**
	 * The three toggles start enabled and optionsOpen starts false; none of them changes which
	 * images loadAssets decodes.
	 */
	public static boolean soundEnabled = true;
	public static boolean vibrationEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean optionsOpen = false;
	private static String unknownLabel = "unknown";

	/**
	 * Running counters start at zero and loadAssets never touches them, so reloading assets keeps
	 * the current task and totals as they are.
	 */
	public static int currentTask = 0;
	public static int gamesPlayed = 0;
	public static int totalHoney = 0;
	public static int totalPollen = 0;

	public static int totalSweets = 0;
	public static int totalOuchs = 0;
	public static int totalHoneycombs = 0;

	/**
	 * The Scores page's mode: 0 story, 1 endless.
	 */
	public static int scoreMode = 0;

	public static int[] codeIds = new int[] { 713007, 766436, 766456, 713017, 775876 };
	public static int codeId1 = 929082;
	public static int codeId2 = 929092;
	public static int codeId3 = 929102;
	public static int codeId4 = 929112;
	public static int codeId5 = 929122;
	public static int codeId6 = 929142;
	public static int codeId7 = 929242;
	public static int codeId8 = 929262;
	public static int codeId9 = 929272;
	public static int codeId10 = 929282;
	public static int codeId11 = 929432;
	public static int codeId12 = 929442;

	private static String[] sdCardErrorMessages = new String[] { "Kann keine SD-Karte finden.",
			"Vous ne trouvez pas la carte SD.", "Can't find sdcard?" };
	/**
	 * Both message arrays keep one language per index in the same order, German, French, English,
	 * so a single index selects the same language in each.
	 */
	public static String[] internetErrorMessages = new String[] { "Fehler bei der Verbindung zum Internet.",
			"Erreur de connexion \u00e0 Internet.", "No internet connection available." };

	/**
	 * Two rows of three lines each; row 0 is identical to row 0 of allTaskTexts, and row 1 is a
	 * three-line note in place of a second task, so a reader that walks past row 0 of this short
	 * table shows the note.
	 */
	public static String[][] taskTexts = { { "Finish Level 1 and", "Do 8 Sweet's in Level 1 and",
			"Collect all Honey Drops in Level 1" }, { "check out full version", "for more", "tasks." } };

	/**
	 * Sixteen rows, each exactly three strings that are drawn as three lines; rows 0 to 14 are
	 * tasks and row 15 is a closing message, so an index one past the last task still lands on a
	 * valid row, while index 16 or more would be out of range.
	 */
	public static String[][] allTaskTexts = { { "Finish Level 1 and", "Do 8 Sweet's in Level 1 and",
			"Collect all Honey Drops in Level 1" },
			{ "Reach Level 3 and", "Collect 150 Honey Drops and", "Do 15 Sweet's" },
			{ "Finish Level 3 and", "Collect all Honey from Level 2 and", "Do 25 Sweet's" },
			{ "Reach Level 5 and", "Reach 2.7 sec. Air Time and", "Collect 200 Honey Drops and 10 Pollen" },
			{ "Finish Level 6 and", "Collect 250 Honey Drops and 15 Pollen and",
					"Do 30 Sweet's, but less than 8 Ouch's" },
			{ "Do 5 Sweet's in a row and", "Collect 400 Honey Drops and", "Collect 10 Honey Combs" },
			{ "Collect all Honey till Level 4 and", "Do 40 Sweet's, but less than 12 Ouch's and",
					"Collect 350 Honey Drops and 12 Pollen" },
			{ "Reach 3.0 sec. Air Time and", "Do 15 Sweet's in one Row and", "Collect 15 Honey Combs" },
			{ "Finish Level 7 and", "Collect all Honey in Level 2 and 6 and", "Do 80 Sweet's" },
			{ "Collect all Honey till Level 5 and", "Collect 20 Pollen and", "Collect 20 Honey Combs" },
			{ "Finish Level 12 and", "Do 20 Sweet in a row and", "Collect 500 honey drops" },
			{ "Do 50 Sweet but less than 20 Ouch's and", "reach 3.3 sec. Air Time and",
					"Collect all Honey in Level 10 and 15 and" },
			{ "Reach Level 16 and", "Do 25 Sweet in a row and", "Collect 25 Honey Combs" },
			{ "Turn the Device Upside down while", "Collect 20 Pollen and",
					"do 60 Sweet's but less than 20 Ouch's" },
			{ "Collect all Honey in Level 9 and Level 18 and", "Collect 40 Pollen and", "Collect 40 Honey Combs" },
			{ "you finished", "all the tasks!", "good job ;)" } };

	/**
	 * All twenty slots are filled by loadAssets from the numbered 128 textures, with slot i taking
	 * texture number i + 1, for example slot 0 from texture_1_128 and slot 19 from texture_20_128.
	 */
	public static Bitmap[] textures = new Bitmap[20];
	/**
	 * loadAssets fills only middle index 9: first indexes 0 and 1 get two frames each (slots 0 and
	 * 1), while first indexes 2 and 3 get only slot 0. Every other middle index, and slot 1 under
	 * first indexes 2 and 3, stays null, so drawing code must not reach them.
	 */
	public static Bitmap[][][] beeFrames = new Bitmap[4][19][2];

	/**
	 * In each two-slot button array that loadAssets fills, slot 0 holds the normal image and slot
	 * 1 the active (pressed) image, except musicButtons and soundButtons.
	 */
	public static Bitmap[] playButtons = new Bitmap[2];
	public static Bitmap[] endlessButtons = new Bitmap[2];
	public static Bitmap[] moreGamesButtons = new Bitmap[2];
	public static Bitmap[] scoresButtons = new Bitmap[2];
	public static Bitmap[] optionsButtons = new Bitmap[2];
	public static Bitmap[] helpButtons = new Bitmap[2];
	/**
	 * musicButtons and soundButtons are filled the other way round from the other pairs: slot 0
	 * holds the active image and slot 1 the normal one.
	 */
	public static Bitmap[] musicButtons = new Bitmap[2];
	public static Bitmap[] soundButtons = new Bitmap[2];
	public static Bitmap[] creditsButtons = new Bitmap[2];
	public static Bitmap[] backButtons = new Bitmap[2];
	private static Bitmap[] nextButtons = new Bitmap[2];
	public static Bitmap[] yesButtons = new Bitmap[2];
	public static Bitmap[] noButtons = new Bitmap[2];
	/**
	 * Both slots are decoded separately from the same resource in every screen branch, so they
	 * look the same but are distinct Bitmap objects.
	 */
	public static Bitmap[] pauseButtons = new Bitmap[2];
	/**
	 * Slot 1 is not decoded on its own; loadAssets points it at the same Bitmap as slot 0, so both
	 * slots show the small honey image.
	 */
	public static Bitmap[] honeyIcons = new Bitmap[5];
	/**
	 * Slots run small, middle, big; the 320 screen type loads its own set, every other type shares
	 * one set.
	 */
	public static Bitmap[] cloudImages = new Bitmap[3];
	/**
	 * Slot 0 holds countdown_1 and slot 2 countdown_3, so slot i shows number i + 1.
	 */
	public static Bitmap[] countdownImages = new Bitmap[3];

	public static Bitmap[] beeAnimFrames = new Bitmap[2];
	public static Bitmap[] scoresNavButtons = new Bitmap[2];
	public static Bitmap[] statsButtons = new Bitmap[2];
	public static Bitmap[] tasksNavButtons = new Bitmap[2];
	public static Bitmap[] controlButtons = new Bitmap[2];
	public static Bitmap[] itemsButtons = new Bitmap[2];
	public static Bitmap[] aimButtons = new Bitmap[2];
	public static Bitmap[] againButtons = new Bitmap[2];
	public static Bitmap[] menuButtons = new Bitmap[2];

	public static Bitmap[] newButtons = new Bitmap[2];
	public static Bitmap[] tasksButtons = new Bitmap[2];
	public static Bitmap[] resumeButtons = new Bitmap[2];
	public static Bitmap[] menu2Buttons = new Bitmap[2];

	public static Bitmap[] taskIcons = new Bitmap[2];
	/**
	 * loadAssets fills slots 1 to 5 only; slot 0 stays null, so any index that maps to slot 0
	 * draws nothing or must be skipped.
	 */
	public static Bitmap[] taskIconSet = new Bitmap[6];

	public static Bitmap weatherBase;
	public static Bitmap weatherRainclouds;
	public static Bitmap weatherBee;
	/**
	 * Twenty rows of three: rows 0 to 9 and row 19 are decoded, row 9 slot 2 aliases row 9 slot 0,
	 * and rows 10 to 18 only alias bitmaps from rows 0 to 7.
	 */
	public static Bitmap[][] levelAssets = new Bitmap[20][3];

	public static Bitmap[] infoPressImages = new Bitmap[2];
	/**
	 * Slot i holds the image for digit i, looked up by name rather than by generated id.
	 */
	public static Bitmap[] digitImages = new Bitmap[10];
	/**
	 * Slot 0 holds the endless image and slot 1 the story image, which is the opposite numbering
	 * from gameMode and scoreMode (0 story, 1 endless).
	 */
	public static Bitmap[] modeButtons = new Bitmap[2];

	/**
	 * Decodes through the application's Resources, so galtetor.appContext must be non-null when
	 * this runs, or the call fails with a NullPointerException.
	 */
	private static Bitmap loadBitmap(final int resourceId) {
		return BitmapFactory.decodeResource(galtetor.appContext.getResources(), resourceId);
	}

	// Resolves a drawable by its resource name at runtime.
	private static Bitmap loadBitmapNamed(final String name) {
		// Because the name is fully qualified with package and type, the default type and package
		// arguments are passed as null; getIdentifier returns 0 when no drawable has that name.
		// For example, "t3_hires" becomes "<resourcePackageName>:drawable/t3_hires".
		final int resId = galtetor.appContext.getResources().getIdentifier(resourcePackageName + ":drawable/" + name,
				null, null);
		// The id found above is decoded the same way loadBitmap decodes a generated id.
		return BitmapFactory.decodeResource(galtetor.appContext.getResources(), resId);
	}

	/**
	 * Decodes every bitmap this class holds, picking sizes from GameConfig.screenType.
	 * galtetor.appContext and GameConfig.screenType must be set before this is called. Until it
	 * runs, all Bitmap fields and array slots here are null. Each call decodes everything again
	 * and replaces the previous references. Only splashImages gets a new array; the other arrays
	 * are reused and overwritten in place.
	 */
	public static void loadAssets() {
		// Replacing the array before the branch means a caller holding the old array keeps the old
		// bitmaps, whereas the other arrays here are written in place and change under every
		// holder.
		SpriteAssets.splashImages = new Bitmap[2];
		// Five-way choice by exact match: screen320 and screen480 share the 480px splash and
		// loading images, screen800 uses 533px ones, and screen854 and any other value use 569px
		// ones. The leaf and pause images switch to hires versions from screen800 on.
		if (GameConfig.screenType == GameConfig.screen320) {
			SpriteAssets.splashImages[0] = loadBitmap(R.drawable.splash_screen_480px);
			SpriteAssets.splashImages[1] = loadBitmap(R.drawable.loading_480px);
			SpriteAssets.skyBackground = loadBitmap(R.drawable.sky_bg_320px);
			SpriteAssets.cloudBackground = loadBitmap(R.drawable.cloud_with_stripes_320px);
			SpriteAssets.cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_320px);
			SpriteAssets.leafImage = loadBitmap(R.drawable.leef_1);
			SpriteAssets.pauseButtons[0] = loadBitmap(R.drawable.btn_pause_usml);
			SpriteAssets.pauseButtons[1] = loadBitmap(R.drawable.btn_pause_usml);
		} else if (GameConfig.screenType == GameConfig.screen480) {
			SpriteAssets.splashImages[0] = loadBitmap(R.drawable.splash_screen_480px);
			SpriteAssets.splashImages[1] = loadBitmap(R.drawable.loading_480px);
			SpriteAssets.skyBackground = loadBitmap(R.drawable.sky_bg_480px);
			SpriteAssets.cloudBackground = loadBitmap(R.drawable.cloud_with_stripes_480px);
			SpriteAssets.cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_480px);
			SpriteAssets.leafImage = loadBitmap(R.drawable.leef_1);
			SpriteAssets.pauseButtons[0] = loadBitmap(R.drawable.btn_pause);
			SpriteAssets.pauseButtons[1] = loadBitmap(R.drawable.btn_pause);
		} else if (GameConfig.screenType == GameConfig.screen800) {
			SpriteAssets.splashImages[0] = loadBitmap(R.drawable.splash_screen_533px);
			SpriteAssets.splashImages[1] = loadBitmap(R.drawable.loading_533px);
			SpriteAssets.skyBackground = loadBitmap(R.drawable.sky_bg_800px);
			SpriteAssets.cloudBackground = loadBitmap(R.drawable.cloud_with_stripes_800px);
			SpriteAssets.cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_800px);
			SpriteAssets.leafImage = loadBitmap(R.drawable.leef_1_hires);
			SpriteAssets.pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			SpriteAssets.pauseButtons[1] = loadBitmap(R.drawable.btn_pause_hires);
		} else if (GameConfig.screenType == GameConfig.screen854) {
			SpriteAssets.splashImages[0] = loadBitmap(R.drawable.splash_screen_569px);
			SpriteAssets.splashImages[1] = loadBitmap(R.drawable.loading_569px);
			SpriteAssets.skyBackground = loadBitmap(R.drawable.sky_bg_854px);
			SpriteAssets.cloudBackground = loadBitmap(R.drawable.cloud_with_stripes_854px);
			SpriteAssets.cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_854px);
			SpriteAssets.leafImage = loadBitmap(R.drawable.leef_1_hires);
			SpriteAssets.pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			SpriteAssets.pauseButtons[1] = loadBitmap(R.drawable.btn_pause_hires);
		} else {
			// Reached by any screenType that equals none of the four constants above; it takes the
			// 1024px sky and cloud backgrounds.
			SpriteAssets.splashImages[0] = loadBitmap(R.drawable.splash_screen_569px);
			SpriteAssets.splashImages[1] = loadBitmap(R.drawable.loading_569px);
			SpriteAssets.skyBackground = loadBitmap(R.drawable.sky_bg_1024px);
			SpriteAssets.cloudBackground = loadBitmap(R.drawable.cloud_with_stripes_1024px);
			SpriteAssets.cloudStripesBig = loadBitmap(R.drawable.cloud_stripes_big_1024px);
			SpriteAssets.leafImage = loadBitmap(R.drawable.leef_1_hires);
			SpriteAssets.pauseButtons[0] = loadBitmap(R.drawable.btn_pause_hires);
			SpriteAssets.pauseButtons[1] = loadBitmap(R.drawable.btn_pause_hires);
		}

		// From here the buttons, social images, dialog images, water and hive are the same for
		// every screen type.
		SpriteAssets.playButtons[0] = loadBitmap(R.drawable.btn_play_normal);
		SpriteAssets.playButtons[1] = loadBitmap(R.drawable.btn_play_active);
		SpriteAssets.endlessButtons[0] = loadBitmap(R.drawable.btn_endless_normal);
		SpriteAssets.endlessButtons[1] = loadBitmap(R.drawable.btn_endless_active);
		SpriteAssets.moreGamesButtons[0] = loadBitmap(R.drawable.btn_moregames_normal);
		SpriteAssets.moreGamesButtons[1] = loadBitmap(R.drawable.btn_moregames_active);
		SpriteAssets.scoresButtons[0] = loadBitmap(R.drawable.btn_scores_normal);
		SpriteAssets.scoresButtons[1] = loadBitmap(R.drawable.btn_scores_active);
		SpriteAssets.optionsButtons[0] = loadBitmap(R.drawable.btn_options_normal);
		SpriteAssets.optionsButtons[1] = loadBitmap(R.drawable.btn_options_active);
		SpriteAssets.helpButtons[0] = loadBitmap(R.drawable.btn_help_normal);
		SpriteAssets.helpButtons[1] = loadBitmap(R.drawable.btn_help_active);
		SpriteAssets.creditsButtons[0] = loadBitmap(R.drawable.btn_credits_normal);
		SpriteAssets.creditsButtons[1] = loadBitmap(R.drawable.btn_credits_active);
		// Loaded active first, so slot 0 is the active image; code that indexes these two arrays
		// by on or off must follow this order, not the normal-then-active order of the other
		// pairs.
		SpriteAssets.musicButtons[0] = loadBitmap(R.drawable.btn_music_active);
		SpriteAssets.musicButtons[1] = loadBitmap(R.drawable.btn_music_normal);
		SpriteAssets.soundButtons[0] = loadBitmap(R.drawable.btn_sound_active);
		SpriteAssets.soundButtons[1] = loadBitmap(R.drawable.btn_sound_normal);
		SpriteAssets.againButtons[0] = loadBitmap(R.drawable.btn_again_normal);
		SpriteAssets.againButtons[1] = loadBitmap(R.drawable.btn_again_active);
		SpriteAssets.menuButtons[0] = loadBitmap(R.drawable.btn_menu_normal);
		SpriteAssets.menuButtons[1] = loadBitmap(R.drawable.btn_menu_active);
		SpriteAssets.socialBackground = loadBitmap(R.drawable.social_bg);
		SpriteAssets.openFeintButton = loadBitmap(R.drawable.btn_social_openfeint);
		SpriteAssets.facebookButton = loadBitmap(R.drawable.btn_social_facebook);
		SpriteAssets.twitterButton = loadBitmap(R.drawable.btn_social_twitter2);
		SpriteAssets.backButtons[0] = loadBitmap(R.drawable.btn_back_normal);
		SpriteAssets.backButtons[1] = loadBitmap(R.drawable.btn_back_active);
		SpriteAssets.nextButtons[0] = loadBitmap(R.drawable.btn_next_normal);
		SpriteAssets.nextButtons[1] = loadBitmap(R.drawable.btn_next_active);
		SpriteAssets.noButtons[0] = loadBitmap(R.drawable.btn_no_normal);
		SpriteAssets.noButtons[1] = loadBitmap(R.drawable.btn_no_active);
		SpriteAssets.yesButtons[0] = loadBitmap(R.drawable.btn_yes_normal);
		SpriteAssets.yesButtons[1] = loadBitmap(R.drawable.btn_yes_active);
		SpriteAssets.abortBackground = loadBitmap(R.drawable.abort_bg);
		SpriteAssets.pauseImage = loadBitmap(R.drawable.pause2);
		SpriteAssets.waterBackground = loadBitmap(R.drawable.water_back2);
		SpriteAssets.hiveImage = loadBitmap(R.drawable.hive);

		// Only the 320 screen type gets its own clouds; every other value, including unknown ones,
		// uses the default set.
		if (GameConfig.screenType == GameConfig.screen320) {
			SpriteAssets.cloudImages[0] = loadBitmap(R.drawable.cloud_small_320);
			SpriteAssets.cloudImages[1] = loadBitmap(R.drawable.cloud_middle_320);
			SpriteAssets.cloudImages[2] = loadBitmap(R.drawable.cloud_big_320);
		} else {
			SpriteAssets.cloudImages[0] = loadBitmap(R.drawable.cloud_small);
			SpriteAssets.cloudImages[1] = loadBitmap(R.drawable.cloud_middle);
			SpriteAssets.cloudImages[2] = loadBitmap(R.drawable.cloud_big);
		}

		SpriteAssets.countdownImages[0] = loadBitmap(R.drawable.countdown_1);
		SpriteAssets.countdownImages[1] = loadBitmap(R.drawable.countdown_2);
		SpriteAssets.countdownImages[2] = loadBitmap(R.drawable.countdown_3);
		SpriteAssets.weatherInfoHelp = loadBitmap(R.drawable.weather_info_help);

		SpriteAssets.textures[0] = loadBitmap(R.drawable.texture_1_128);
		SpriteAssets.textures[1] = loadBitmap(R.drawable.texture_2_128);
		SpriteAssets.textures[2] = loadBitmap(R.drawable.texture_3_128);
		SpriteAssets.textures[3] = loadBitmap(R.drawable.texture_4_128);
		SpriteAssets.textures[4] = loadBitmap(R.drawable.texture_5_128);
		SpriteAssets.textures[5] = loadBitmap(R.drawable.texture_6_128);
		SpriteAssets.textures[6] = loadBitmap(R.drawable.texture_7_128);
		SpriteAssets.textures[7] = loadBitmap(R.drawable.texture_8_128);
		SpriteAssets.textures[8] = loadBitmap(R.drawable.texture_9_128);
		SpriteAssets.textures[9] = loadBitmap(R.drawable.texture_10_128);
		SpriteAssets.textures[10] = loadBitmap(R.drawable.texture_11_128);
		SpriteAssets.textures[11] = loadBitmap(R.drawable.texture_12_128);
		SpriteAssets.textures[12] = loadBitmap(R.drawable.texture_13_128);
		SpriteAssets.textures[13] = loadBitmap(R.drawable.texture_14_128);
		SpriteAssets.textures[14] = loadBitmap(R.drawable.texture_15_128);
		SpriteAssets.textures[15] = loadBitmap(R.drawable.texture_16_128);
		SpriteAssets.textures[16] = loadBitmap(R.drawable.texture_17_128);
		SpriteAssets.textures[17] = loadBitmap(R.drawable.texture_18_128);
		SpriteAssets.textures[18] = loadBitmap(R.drawable.texture_19_128);
		SpriteAssets.textures[19] = loadBitmap(R.drawable.texture_20_128);

		// Three-way choice: screen320 takes the usml bee frames, any other type below screen800
		// takes the sml frames, and the rest take full-size frames. The second test uses "<", so
		// it depends on the numeric order of the GameConfig constants; the weather images are
		// shared by the last two branches.
		if (GameConfig.screenType == GameConfig.screen320) {
			SpriteAssets.beeFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1_usml);
			SpriteAssets.beeFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2_usml);
			SpriteAssets.beeFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1_usml);
			SpriteAssets.beeFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2_usml);
			SpriteAssets.beeFrames[2][9][0] = loadBitmap(R.drawable.bee_speed_usml);
			SpriteAssets.beeFrames[3][9][0] = loadBitmap(R.drawable.bee_dead_usml);
			SpriteAssets.weatherBase = loadBitmap(R.drawable.info_weather_base_umsl);
			SpriteAssets.weatherRainclouds = loadBitmap(R.drawable.info_weather_rainclouds2_umsl);
			SpriteAssets.weatherBee = loadBitmap(R.drawable.info_weather_bee2_umsl);
		} else if (GameConfig.screenType < GameConfig.screen800) {
			SpriteAssets.beeFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1_sml);
			SpriteAssets.beeFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2_sml);
			SpriteAssets.beeFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1_sml);
			SpriteAssets.beeFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2_sml);
			SpriteAssets.beeFrames[2][9][0] = loadBitmap(R.drawable.bee_speed_sml);
			SpriteAssets.beeFrames[3][9][0] = loadBitmap(R.drawable.bee_dead_sml);
			SpriteAssets.weatherBase = loadBitmap(R.drawable.info_weather_base);
			SpriteAssets.weatherRainclouds = loadBitmap(R.drawable.info_weather_rainclouds2);
			SpriteAssets.weatherBee = loadBitmap(R.drawable.info_weather_bee2);
		} else {
			SpriteAssets.beeFrames[0][9][0] = loadBitmap(R.drawable.bee_fast_fly_1);
			SpriteAssets.beeFrames[0][9][1] = loadBitmap(R.drawable.bee_fast_fly_2);
			SpriteAssets.beeFrames[1][9][0] = loadBitmap(R.drawable.bee_slow_fly_1);
			SpriteAssets.beeFrames[1][9][1] = loadBitmap(R.drawable.bee_slow_fly_2);
			SpriteAssets.beeFrames[2][9][0] = loadBitmap(R.drawable.bee_speed);
			SpriteAssets.beeFrames[3][9][0] = loadBitmap(R.drawable.bee_dead);
			SpriteAssets.weatherBase = loadBitmap(R.drawable.info_weather_base);
			SpriteAssets.weatherRainclouds = loadBitmap(R.drawable.info_weather_rainclouds2);
			SpriteAssets.weatherBee = loadBitmap(R.drawable.info_weather_bee2);
		}

		// These two frames are the same for every screen type and are kept apart from the
		// size-dependent beeFrames above.
		SpriteAssets.beeAnimFrames[0] = loadBitmap(R.drawable.bee_anim_1);
		SpriteAssets.beeAnimFrames[1] = loadBitmap(R.drawable.bee_anim_2);

		SpriteAssets.buttonBackground = loadBitmap(R.drawable.btn_bg);
		SpriteAssets.scoresNavButtons[0] = loadBitmap(R.drawable.bnt_scores_normal);
		SpriteAssets.scoresNavButtons[1] = loadBitmap(R.drawable.bnt_scores_active);
		SpriteAssets.statsButtons[0] = loadBitmap(R.drawable.bnt_stats_normal);
		SpriteAssets.statsButtons[1] = loadBitmap(R.drawable.bnt_stats_active);
		SpriteAssets.tasksNavButtons[0] = loadBitmap(R.drawable.bnt_tasks_normal);
		SpriteAssets.tasksNavButtons[1] = loadBitmap(R.drawable.bnt_tasks_active);
		SpriteAssets.controlButtons[0] = loadBitmap(R.drawable.btn_control_normal);
		SpriteAssets.controlButtons[1] = loadBitmap(R.drawable.btn_control_active);
		SpriteAssets.itemsButtons[0] = loadBitmap(R.drawable.btn_items_normal);
		SpriteAssets.itemsButtons[1] = loadBitmap(R.drawable.btn_items_active);
		SpriteAssets.aimButtons[0] = loadBitmap(R.drawable.btn_aim_normal);
		SpriteAssets.aimButtons[1] = loadBitmap(R.drawable.btn_aim_active);
		SpriteAssets.gameOverImage = loadBitmap(R.drawable.game_over);
		SpriteAssets.gameCompletedImage = loadBitmap(R.drawable.game_completed);

		// honey_small is decoded once, and the next line reuses that one object for slot 1.
		SpriteAssets.honeyIcons[0] = loadBitmap(R.drawable.honey_small);
		// Aliasing, not copying: slots 0 and 1 hold the same Bitmap, so calling recycle on one
		// would empty both.
		SpriteAssets.honeyIcons[1] = SpriteAssets.honeyIcons[0];
		SpriteAssets.honeyIcons[2] = loadBitmap(R.drawable.honey_big_single_24px);
		SpriteAssets.honeyIcons[3] = loadBitmap(R.drawable.honey_big_double_41px);
		SpriteAssets.honeyIcons[4] = loadBitmap(R.drawable.honey_big_triple_47px);

		SpriteAssets.taskIcons[0] = loadBitmap(R.drawable.icon_notdone);
		SpriteAssets.taskIcons[1] = loadBitmap(R.drawable.icon_done);

		// Slot 0 is left as it is, so it keeps whatever it held before, which is null on the first
		// call.
		SpriteAssets.taskIconSet[1] = loadBitmap(R.drawable.icon_honey);
		SpriteAssets.taskIconSet[2] = loadBitmap(R.drawable.honey_big_triple_32px);
		SpriteAssets.taskIconSet[3] = loadBitmap(R.drawable.icon_polle);
		SpriteAssets.taskIconSet[4] = loadBitmap(R.drawable.icon_sweet);
		SpriteAssets.taskIconSet[5] = loadBitmap(R.drawable.icon_ouch);

		SpriteAssets.pollenImage = loadBitmap(R.drawable.pollen);
		SpriteAssets.ouchFeedback = loadBitmap(R.drawable.feedback_ouch);
		SpriteAssets.sweetFeedback = loadBitmap(R.drawable.feedback_sweet);
		SpriteAssets.ouchFeedbackSmall = loadBitmap(R.drawable.feedback_ouch_sml);
		SpriteAssets.sweetFeedbackSmall = loadBitmap(R.drawable.feedback_sweet_sml);
		SpriteAssets.newHighscoreIcon = loadBitmap(R.drawable.new_highscore_icon);
		SpriteAssets.newLevelImage = loadBitmap(R.drawable.new_level);
		SpriteAssets.multiplierBar = loadBitmap(R.drawable.multiplier_tasks_bar_full);
		SpriteAssets.feedbackTasks = loadBitmap(R.drawable.feedback_tasks);

		SpriteAssets.newButtons[0] = loadBitmap(R.drawable.btn_new_normal);
		SpriteAssets.newButtons[1] = loadBitmap(R.drawable.btn_new_active);
		SpriteAssets.tasksButtons[0] = loadBitmap(R.drawable.btn_tasks_normal);
		SpriteAssets.tasksButtons[1] = loadBitmap(R.drawable.btn_tasks_active);
		SpriteAssets.resumeButtons[0] = loadBitmap(R.drawable.btn_resume_normal);
		SpriteAssets.resumeButtons[1] = loadBitmap(R.drawable.btn_resume_active);
		SpriteAssets.menu2Buttons[0] = loadBitmap(R.drawable.btn_menu2_normal);
		SpriteAssets.menu2Buttons[1] = loadBitmap(R.drawable.btn_menu2_active);

		// Screen types below screen800 take the "_low" level images and the plain dark cloud; the
		// rest take the full-size ones. Apart from the decoded resources, the two branches build
		// the same aliasing layout.
		if (GameConfig.screenType < GameConfig.screen800) {
			SpriteAssets.darkCloudImage = loadBitmap(R.drawable.cloud_dark_cut);

			SpriteAssets.levelAssets[0][0] = loadBitmap(R.drawable.level1_asset1_low);
			SpriteAssets.levelAssets[0][1] = loadBitmap(R.drawable.level1_asset2_low);
			SpriteAssets.levelAssets[0][2] = loadBitmap(R.drawable.level1_asset3_low);

			SpriteAssets.levelAssets[1][0] = loadBitmap(R.drawable.level2_asset1_low);
			SpriteAssets.levelAssets[1][1] = loadBitmap(R.drawable.level2_asset2_low);
			SpriteAssets.levelAssets[1][2] = loadBitmap(R.drawable.level2_asset3_low);

			SpriteAssets.levelAssets[2][0] = loadBitmap(R.drawable.level3_asset1_low);
			SpriteAssets.levelAssets[2][1] = loadBitmap(R.drawable.level3_asset2_low);
			SpriteAssets.levelAssets[2][2] = loadBitmap(R.drawable.level3_asset3_low);

			SpriteAssets.levelAssets[3][0] = loadBitmap(R.drawable.level4_asset1_low);
			SpriteAssets.levelAssets[3][1] = loadBitmap(R.drawable.level4_asset2_low);
			SpriteAssets.levelAssets[3][2] = loadBitmap(R.drawable.level4_asset3_low);

			SpriteAssets.levelAssets[4][0] = loadBitmap(R.drawable.level5_asset1_low);
			SpriteAssets.levelAssets[4][1] = loadBitmap(R.drawable.level5_asset2_low);
			SpriteAssets.levelAssets[4][2] = loadBitmap(R.drawable.level5_asset3_low);

			SpriteAssets.levelAssets[5][0] = loadBitmap(R.drawable.level6_asset1_low);
			SpriteAssets.levelAssets[5][1] = loadBitmap(R.drawable.level6_asset2_low);
			SpriteAssets.levelAssets[5][2] = loadBitmap(R.drawable.level6_asset3_low);

			SpriteAssets.levelAssets[6][0] = loadBitmap(R.drawable.level7_asset1_low);
			SpriteAssets.levelAssets[6][1] = loadBitmap(R.drawable.level7_asset2_low);
			SpriteAssets.levelAssets[6][2] = loadBitmap(R.drawable.level7_asset3_low);

			SpriteAssets.levelAssets[7][0] = loadBitmap(R.drawable.level8_asset1_low);
			SpriteAssets.levelAssets[7][1] = loadBitmap(R.drawable.level8_asset2_low);
			SpriteAssets.levelAssets[7][2] = loadBitmap(R.drawable.level8_asset3_low);

			SpriteAssets.levelAssets[8][0] = loadBitmap(R.drawable.level9_asset1_low);
			SpriteAssets.levelAssets[8][1] = loadBitmap(R.drawable.level9_asset2_low);
			SpriteAssets.levelAssets[8][2] = loadBitmap(R.drawable.level9_asset3_low);

			SpriteAssets.levelAssets[9][0] = loadBitmap(R.drawable.level10_asset1_low);
			SpriteAssets.levelAssets[9][1] = loadBitmap(R.drawable.level10_asset2_low);
			// Row 9 has only two decoded images; slot 2 reuses slot 0 instead of decoding a third.
			SpriteAssets.levelAssets[9][2] = SpriteAssets.levelAssets[9][0];

			// levels 11+
			SpriteAssets.levelAssets[10][0] = SpriteAssets.levelAssets[7][1];
			// Slots 0 and 1 of row 10 both point at row 7 slot 1, and slot 2 at row 7 slot 2, so
			// row 10 costs no extra decode.
			SpriteAssets.levelAssets[10][1] = SpriteAssets.levelAssets[7][1];
			SpriteAssets.levelAssets[10][2] = SpriteAssets.levelAssets[7][2];

			// Rows 11 to 18 repeat the same scheme from earlier rows; all of them must be assigned
			// after their source rows are decoded, or they would copy null. For example, row 13
			// takes row 4 slot 0 in all three of its slots.
			SpriteAssets.levelAssets[11][0] = SpriteAssets.levelAssets[4][1];
			SpriteAssets.levelAssets[11][1] = SpriteAssets.levelAssets[4][1];
			SpriteAssets.levelAssets[11][2] = SpriteAssets.levelAssets[4][2];

			SpriteAssets.levelAssets[12][0] = SpriteAssets.levelAssets[5][0];
			SpriteAssets.levelAssets[12][1] = SpriteAssets.levelAssets[5][1];
			SpriteAssets.levelAssets[12][2] = SpriteAssets.levelAssets[5][1];

			// All three slots alias one Bitmap, so row 13 draws the same image three times.
			SpriteAssets.levelAssets[13][0] = SpriteAssets.levelAssets[4][0];
			SpriteAssets.levelAssets[13][1] = SpriteAssets.levelAssets[4][0];
			SpriteAssets.levelAssets[13][2] = SpriteAssets.levelAssets[4][0];

			SpriteAssets.levelAssets[14][0] = SpriteAssets.levelAssets[5][2];
			SpriteAssets.levelAssets[14][1] = SpriteAssets.levelAssets[0][2];
			SpriteAssets.levelAssets[14][2] = SpriteAssets.levelAssets[5][2];

			SpriteAssets.levelAssets[15][0] = SpriteAssets.levelAssets[7][0];
			SpriteAssets.levelAssets[15][1] = SpriteAssets.levelAssets[7][0];
			SpriteAssets.levelAssets[15][2] = SpriteAssets.levelAssets[7][0];

			SpriteAssets.levelAssets[16][0] = SpriteAssets.levelAssets[0][1];
			SpriteAssets.levelAssets[16][1] = SpriteAssets.levelAssets[0][0];
			SpriteAssets.levelAssets[16][2] = SpriteAssets.levelAssets[0][1];

			SpriteAssets.levelAssets[17][0] = SpriteAssets.levelAssets[3][0];
			SpriteAssets.levelAssets[17][1] = SpriteAssets.levelAssets[3][1];
			SpriteAssets.levelAssets[17][2] = SpriteAssets.levelAssets[3][2];

			SpriteAssets.levelAssets[18][0] = SpriteAssets.levelAssets[6][0];
			SpriteAssets.levelAssets[18][1] = SpriteAssets.levelAssets[6][1];
			SpriteAssets.levelAssets[18][2] = SpriteAssets.levelAssets[6][2];

			// Row 19 is decoded from the same resources in both branches, with no low-resolution
			// variant.
			SpriteAssets.levelAssets[19][0] = loadBitmap(R.drawable.level20_asset1);
			SpriteAssets.levelAssets[19][1] = loadBitmap(R.drawable.level20_asset2);
			SpriteAssets.levelAssets[19][2] = loadBitmap(R.drawable.level20_asset3);

		} else {
			// Hires branch for screen800 and every larger screenType value; it mirrors the low
			// branch slot by slot.
			SpriteAssets.darkCloudImage = loadBitmap(R.drawable.cloud_dark_hires_cut);

			SpriteAssets.levelAssets[0][0] = loadBitmap(R.drawable.level1_asset1);
			SpriteAssets.levelAssets[0][1] = loadBitmap(R.drawable.level1_asset2);
			SpriteAssets.levelAssets[0][2] = loadBitmap(R.drawable.level1_asset3);

			SpriteAssets.levelAssets[1][0] = loadBitmap(R.drawable.level2_asset1);
			SpriteAssets.levelAssets[1][1] = loadBitmap(R.drawable.level2_asset2);
			SpriteAssets.levelAssets[1][2] = loadBitmap(R.drawable.level2_asset3);

			SpriteAssets.levelAssets[2][0] = loadBitmap(R.drawable.level3_asset1);
			SpriteAssets.levelAssets[2][1] = loadBitmap(R.drawable.level3_asset2);
			SpriteAssets.levelAssets[2][2] = loadBitmap(R.drawable.level3_asset3);

			SpriteAssets.levelAssets[3][0] = loadBitmap(R.drawable.level4_asset1);
			SpriteAssets.levelAssets[3][1] = loadBitmap(R.drawable.level4_asset2);
			SpriteAssets.levelAssets[3][2] = loadBitmap(R.drawable.level4_asset3);

			SpriteAssets.levelAssets[4][0] = loadBitmap(R.drawable.level5_asset1);
			SpriteAssets.levelAssets[4][1] = loadBitmap(R.drawable.level5_asset2);
			SpriteAssets.levelAssets[4][2] = loadBitmap(R.drawable.level5_asset3);

			SpriteAssets.levelAssets[5][0] = loadBitmap(R.drawable.level6_asset1);
			SpriteAssets.levelAssets[5][1] = loadBitmap(R.drawable.level6_asset2);
			SpriteAssets.levelAssets[5][2] = loadBitmap(R.drawable.level6_asset3);

			SpriteAssets.levelAssets[6][0] = loadBitmap(R.drawable.level7_asset1);
			SpriteAssets.levelAssets[6][1] = loadBitmap(R.drawable.level7_asset2);
			SpriteAssets.levelAssets[6][2] = loadBitmap(R.drawable.level7_asset3);

			SpriteAssets.levelAssets[7][0] = loadBitmap(R.drawable.level8_asset1);
			SpriteAssets.levelAssets[7][1] = loadBitmap(R.drawable.level8_asset2);
			SpriteAssets.levelAssets[7][2] = loadBitmap(R.drawable.level8_asset3);

			SpriteAssets.levelAssets[8][0] = loadBitmap(R.drawable.level9_asset1);
			SpriteAssets.levelAssets[8][1] = loadBitmap(R.drawable.level9_asset2);
			SpriteAssets.levelAssets[8][2] = loadBitmap(R.drawable.level9_asset3);

			SpriteAssets.levelAssets[9][0] = loadBitmap(R.drawable.level10_asset1);
			SpriteAssets.levelAssets[9][1] = loadBitmap(R.drawable.level10_asset2);
			SpriteAssets.levelAssets[9][2] = SpriteAssets.levelAssets[9][0];

			// levels 11+
			SpriteAssets.levelAssets[10][0] = SpriteAssets.levelAssets[7][1];
			SpriteAssets.levelAssets[10][1] = SpriteAssets.levelAssets[7][1];
			SpriteAssets.levelAssets[10][2] = SpriteAssets.levelAssets[7][2];

			SpriteAssets.levelAssets[11][0] = SpriteAssets.levelAssets[4][1];
			SpriteAssets.levelAssets[11][1] = SpriteAssets.levelAssets[4][1];
			SpriteAssets.levelAssets[11][2] = SpriteAssets.levelAssets[4][2];

			SpriteAssets.levelAssets[12][0] = SpriteAssets.levelAssets[5][0];
			SpriteAssets.levelAssets[12][1] = SpriteAssets.levelAssets[5][1];
			SpriteAssets.levelAssets[12][2] = SpriteAssets.levelAssets[5][1];

			SpriteAssets.levelAssets[13][0] = SpriteAssets.levelAssets[4][0];
			SpriteAssets.levelAssets[13][1] = SpriteAssets.levelAssets[4][0];
			SpriteAssets.levelAssets[13][2] = SpriteAssets.levelAssets[4][0];

			SpriteAssets.levelAssets[14][0] = SpriteAssets.levelAssets[5][2];
			SpriteAssets.levelAssets[14][1] = SpriteAssets.levelAssets[0][2];
			SpriteAssets.levelAssets[14][2] = SpriteAssets.levelAssets[5][2];

			SpriteAssets.levelAssets[15][0] = SpriteAssets.levelAssets[7][0];
			SpriteAssets.levelAssets[15][1] = SpriteAssets.levelAssets[7][0];
			SpriteAssets.levelAssets[15][2] = SpriteAssets.levelAssets[7][0];

			SpriteAssets.levelAssets[16][0] = SpriteAssets.levelAssets[0][1];
			SpriteAssets.levelAssets[16][1] = SpriteAssets.levelAssets[0][0];
			SpriteAssets.levelAssets[16][2] = SpriteAssets.levelAssets[0][1];

			SpriteAssets.levelAssets[17][0] = SpriteAssets.levelAssets[3][0];
			SpriteAssets.levelAssets[17][1] = SpriteAssets.levelAssets[3][1];
			SpriteAssets.levelAssets[17][2] = SpriteAssets.levelAssets[3][2];

			SpriteAssets.levelAssets[18][0] = SpriteAssets.levelAssets[6][0];
			SpriteAssets.levelAssets[18][1] = SpriteAssets.levelAssets[6][1];
			SpriteAssets.levelAssets[18][2] = SpriteAssets.levelAssets[6][2];

			SpriteAssets.levelAssets[19][0] = loadBitmap(R.drawable.level20_asset1);
			SpriteAssets.levelAssets[19][1] = loadBitmap(R.drawable.level20_asset2);
			SpriteAssets.levelAssets[19][2] = loadBitmap(R.drawable.level20_asset3);
		}
		// These last images and the mode buttons are the same for every screen type.
		SpriteAssets.taskHelpButton = loadBitmap(R.drawable.btn_taskhelp);
		SpriteAssets.bestScoreFacebookButton = loadBitmap(R.drawable.bestscore_facebook);
		SpriteAssets.infoPressImages[0] = loadBitmap(R.drawable.press_info2);
		SpriteAssets.infoPressImages[1] = loadBitmap(R.drawable.dont_press_info2);
		SpriteAssets.modeButtons[0] = loadBitmap(R.drawable.btn_endless);
		SpriteAssets.modeButtons[1] = loadBitmap(R.drawable.btn_story);

		// Digits and point labels are found by name: below screen800 the plain names are used,
		// otherwise "_hires" is appended. For example, i = 3 gives "t3" on a small screen and
		// "t3_hires" on a large one.
		if (GameConfig.screenType < GameConfig.screen800) {
			for (int i = 0; i < 10; i++) {
				// Builds the names "t0" to "t9", so slot i of digitImages holds digit i.
				SpriteAssets.digitImages[i] = loadBitmapNamed("t" + i);
			}
			SpriteAssets.doublePointsImage = loadBitmapNamed("dbl_points");
			SpriteAssets.pointsImage = loadBitmapNamed("points");
			SpriteAssets.plusImage = loadBitmapNamed("plus");
			SpriteAssets.minusImage = loadBitmapNamed("minus");
		} else {
			for (int i = 0; i < 10; i++) {
				SpriteAssets.digitImages[i] = loadBitmapNamed("t" + i + "_hires");
			}
			SpriteAssets.doublePointsImage = loadBitmapNamed("dbl_points_hires");
			SpriteAssets.pointsImage = loadBitmapNamed("points_hires");
			SpriteAssets.plusImage = loadBitmapNamed("plus_hires");
			SpriteAssets.minusImage = loadBitmapNamed("minus_hires");
		}

		// Decoded last and the same for every screen type; after this line every field set by
		// loadAssets holds its new reference.
		SpriteAssets.difficultyBackground = loadBitmap(R.drawable.difficulty_bg);
	}

}
