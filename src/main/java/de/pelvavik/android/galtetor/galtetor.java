/*
 * Runs the game's single activity: it sets up a landscape, fullscreen, screen-on window, loads the
 * sounds, animations and game objects, and shows a ViewFlipper whose children are the pages. Most
 * state is static, so other classes can reach the activity, context, media players, vibrator,
 * handler and tilt flag through this class. showPage switches pages and records the shown index in
 * currentPage, which the back key and onResume then branch on. onPause and onResume pair up to
 * unregister and re-register the sensor listener and to pause and restart the music. onCreate must
 * finish before showPage, the static players or the flipper are used.
 */
package de.pelvavik.android.galtetor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.game.framework.core.Engine;
import com.velrorix.assets.FloatingText;
import com.velrorix.assets.GameConfig;
import com.velrorix.assets.ItemList;
import com.velrorix.assets.SpriteAssets;
import com.game.framework.social.SessionHelper;
import com.game.framework.social.Session;

import de.pelvavik.android.galtetor.views.MenuView;
import de.pelvavik.android.galtetor.views.GalteTorView;
import de.pelvavik.android.galtetor.views.ViewPlus;

/**
 * Main Activity.
 */
public class galtetor extends Activity implements SensorEventListener{
	/**
	 * Assigned in onCreate just before the layout is set, so this stays null until the activity
	 * has been created.
	 */
	public static Activity activity;
	public static Context appContext;
	private static ViewFlipper flipper;
	private static DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * Stays -1 until onCreate calls showPage(0); afterwards it is the flipper index last shown,
	 * with menuPage 1 and gamePage 2.
	 */
	private static int currentPage = -1;
	private int menuPage = 1;
	private int gamePage = 2;
	
	/**
	 * These initial players are replaced in onCreate by MediaPlayer.create, which returns null on
	 * failure, so after onCreate any of them may be null; only the three music tracks are
	 * null-checked in this class.
	 */
	public static MediaPlayer ingameMusic = new MediaPlayer();
	public static MediaPlayer menuMusic = new MediaPlayer();
	public static MediaPlayer clickSound = new MediaPlayer();
	public static MediaPlayer startGameSound = new MediaPlayer();
	/**
	 * Array sizes match the slots filled in onCreate: eight notes at 0 to 7, three bad, two sweet
	 * and three yeepee sounds.
	 */
	public static MediaPlayer[] noteSounds = new MediaPlayer[8];
	public static MediaPlayer pollemSound = new MediaPlayer();
	public static MediaPlayer[] badSounds = new MediaPlayer[3];
	public static MediaPlayer[] sweetSounds = new MediaPlayer[2];
	public static MediaPlayer[] yeepeeSounds = new MediaPlayer[3];
	public static MediaPlayer reachGoalSound = new MediaPlayer();
	public static MediaPlayer gameOverSound = new MediaPlayer();
	public static MediaPlayer newRecordSound = new MediaPlayer();
	public static MediaPlayer beeSound   = new MediaPlayer();
	public static MediaPlayer taskWonSound = new MediaPlayer();
    public static MediaPlayer creditsMusic = new MediaPlayer();
	public static MediaPlayer countBeepSound = new MediaPlayer();
	public static MediaPlayer countGoSound = new MediaPlayer();

    public static Vibrator vibrator;

	public static FloatingText controller;
	public static ItemList loader;

	private static Engine engine;

	public static Session session;
	public static SessionHelper sessionHelper;
	
	public static boolean flagV=false;
	public static boolean flagW=false;
	
	private static Animation alphaInAnimation;
	private static Animation alphaOutAnimation;
	public static Animation splashInAnimation;

	public static Handler handler = new Handler();
	
	/**
	 * Written by onSensorChanged on each orientation reading and left public for other classes to
	 * read.
	 */
	public static boolean tilted = false;

      private SensorManager sensorManager; 
      private Sensor accelerometer; 

	/**
	 * Expects every flipper child to be a ViewPlus: the outgoing view is set to mode 0 before the
	 * switch and the incoming one to mode 1 after it.
	 */
	public static void showPage(int pageToShow) {
		((ViewPlus) flipper.getCurrentView()).setMode(0);
		 flipper.setDisplayedChild(pageToShow);
		currentPage = pageToShow;
		((ViewPlus) flipper.getCurrentView()).setMode(1);
		
		// Page 0 appears without the fade-in; every other page fades in.
		if (currentPage!=0){
		flipper.startAnimation(alphaInAnimation);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Despite the field name, this holds the orientation sensor, whose third value
		// onSensorChanged compares in degrees.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(-2);

		Window window = getWindow();

		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.setFormat(PixelFormat.OPAQUE);

		// For example, a portrait 480 by 800 display gives w 480 and h 800, so setScreenSize
		// receives 800 and 480.
		int h = window.getWindowManager().getDefaultDisplay().getHeight();
		int w = window.getWindowManager().getDefaultDisplay().getWidth();

                // the longer side is always passed first
		if (w < h) {
			GameConfig.setScreenSize(h, w);
		} else {
			GameConfig.setScreenSize(w, h);
		}
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		engine = new Engine();
		controller = new FloatingText();
		FloatingText.init();
		SpriteAssets.loadAssets();
		controller.loadPrivatePreferences();
		controller.readPublicAccountData();

	
		// MediaPlayer.create returns null if the resource cannot be prepared. The looping tracks
		// are checked for that before setLooping. The players of an earlier start are freed first.
		FloatingText.release();
		// Only these three tracks loop; the other players play once per start call.
		ingameMusic = MediaPlayer.create(this, R.raw.music_ingame);
		if (ingameMusic != null){
			ingameMusic.setLooping(true);
		}
		menuMusic = MediaPlayer.create(this, R.raw.music_menu);
		if (menuMusic != null){
			menuMusic.setLooping(true);
		}
		creditsMusic = MediaPlayer.create(this, R.raw.music_credits);
		if (creditsMusic != null){
			creditsMusic.setLooping(true);
		}
	
		clickSound = MediaPlayer.create(this, R.raw.click);
		startGameSound = MediaPlayer.create(this, R.raw.start_game);
		pollemSound = MediaPlayer.create(this, R.raw.pollem);
		noteSounds[0] = MediaPlayer.create(this, R.raw.h01m_c1);
		noteSounds[1] = MediaPlayer.create(this, R.raw.h02m_d1);
		noteSounds[2] = MediaPlayer.create(this, R.raw.h03m_e1);
		noteSounds[3] = MediaPlayer.create(this, R.raw.h04m_f1);
		noteSounds[4] = MediaPlayer.create(this, R.raw.h05m_g1);
		noteSounds[5] = MediaPlayer.create(this, R.raw.h06m_a1);
		noteSounds[6] = MediaPlayer.create(this, R.raw.h07m_h1);
		noteSounds[7] = MediaPlayer.create(this, R.raw.h08m_c2);
		badSounds[0] = MediaPlayer.create(this, R.raw.bad_01);
		badSounds[1] = MediaPlayer.create(this, R.raw.bad_02);
		badSounds[2] = MediaPlayer.create(this, R.raw.bad_03);
		yeepeeSounds[0] = MediaPlayer.create(this, R.raw.yeepee_01);
		yeepeeSounds[1] = MediaPlayer.create(this, R.raw.yeepee_02);
		yeepeeSounds[2] = MediaPlayer.create(this, R.raw.yeepee_03);
		sweetSounds[0] = MediaPlayer.create(this, R.raw.sweet_04);
		sweetSounds[1] = MediaPlayer.create(this, R.raw.sweet_05);
		reachGoalSound = MediaPlayer.create(this, R.raw.reach_goal_shortend);
		taskWonSound = MediaPlayer.create(this, R.raw.task_won);
		gameOverSound = MediaPlayer.create(this, R.raw.game_over);
		newRecordSound = MediaPlayer.create(this, R.raw.new_record);
		countBeepSound = MediaPlayer.create(this, R.raw.cnt_beep);
		countGoSound = MediaPlayer.create(this, R.raw.cnt_go);
		beeSound   = MediaPlayer.create(this, R.raw.bee);
		
		alphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		alphaOutAnimation = AnimationUtils
				.loadAnimation(this, R.anim.alpha_out);
		splashInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_splash_in);

		loader = new ItemList(this);		
		
		// Raises the main thread, which draws and handles input, to the highest thread priority.
		getMainLooper().getThread().setPriority(Thread.MAX_PRIORITY);
		
		session = new Session("YOUR_APP_ID");
		sessionHelper = new SessionHelper(session);
		
		activity = this;

		// The flipper does not exist until the layout is inflated, so findViewById and the first
		// showPage must come after this call.
		setContentView(R.layout.tinybeemain);

		flipper = (ViewFlipper) findViewById(R.id.details);
		// Starts on page 0, which onPause and onResume leave out of their mode changes.
		showPage(0);
		 

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back acts on the current page: the game view handles it, the menu either closes its
		// popup or quits, page 0 ignores it, and any other page returns to the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (currentPage) {
			// Assumes child 2 of the flipper is a GalteTorView.
			case 2:
				((GalteTorView)((ViewFlipper) findViewById(R.id.details)).getChildAt(2)).onBackKey();
				
				break;
			case 1:
				// A non-null popup is closed by clearing the reference; with no popup the
				// preferences are saved and the process exits.
				if (MenuView.popup == null) {
					FloatingText.release();
					controller.savePrivatePreferences();
					System.exit(1);
				} else {
					MenuView.popup = null;
				}

				break;
			case 0:
				break;
			default:
				showPage(menuPage);
				break;
			}
		}
		// Both volume keys change the music stream with the system volume bar shown and give a
		// click when sound is enabled.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audiomanager;

			audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			if (SpriteAssets.soundEnabled) {
				clickSound.start();
			}
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager audiomanager;
			audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			if (SpriteAssets.soundEnabled) {
				clickSound.start();
			}
		}
		// Returns true for every key, so the system's default handling never runs, including for
		// the back key on page 0.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistered here and re-registered in onResume, so no sensor events arrive while the
		// activity is paused.
		sensorManager.unregisterListener(this);
		
		// Page 0 is left out, so its view keeps its mode across pause and resume.
		if (flipper.getDisplayedChild() != 0) {
			((ViewPlus) flipper.getCurrentView()).setMode(0);
		}
		if ((menuMusic != null) && menuMusic.isPlaying()) {
			menuMusic.pause();
		}
		if ((ingameMusic != null) && ingameMusic.isPlaying()) {
			ingameMusic.pause();
		}
        if ((creditsMusic != null) && creditsMusic.isPlaying()) {
                    creditsMusic.pause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		
		if (flipper.getDisplayedChild() != 0) {
			((ViewPlus) flipper.getCurrentView()).setMode(1);
		}

		// Music restarts only if the menu track exists and is idle, music is enabled and page 0 is
		// not showing; the in-game track therefore resumes on the game page only when the menu
		// track was created.
		if ((menuMusic != null) && !menuMusic.isPlaying()
				&& SpriteAssets.musicEnabled && (currentPage != 0)) {
			if (currentPage == menuPage) {
				menuMusic.start();
			} else if (currentPage == gamePage && ingameMusic != null) {
				ingameMusic.start();
			}
		}
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// The orientation sensor's third value is in degrees, so -45 sets tilted to true and -30
		// clears it; the boundary -40 counts as tilted.
		if (event.values[2] <= -40) {
			tilted = true;
		} else {
			tilted = false;
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Pauses the music again; the isPlaying checks make this do nothing when onPause has
		// already paused it.
		if (menuMusic != null && menuMusic.isPlaying()) {
			menuMusic.pause();
		}
		if (ingameMusic != null && ingameMusic.isPlaying()) {
			ingameMusic.pause();
		}
        if (creditsMusic != null && creditsMusic.isPlaying()) {
            creditsMusic.pause();
        }

	}
}
