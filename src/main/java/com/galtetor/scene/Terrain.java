/*
 * Builds and draws a side-scrolling wave terrain for the bee and runs level progress along it.
 * advanceWave adds one node per call to the shared waveNodes list. It takes each height from the
 * per-level sine tables through computeWaveY and spawns honey, coins, hazards and pollen along the
 * way. trimWave drops old nodes and regrows the list, updateViewPath turns the nodes in view into
 * a closed Path, and drawWave fills and outlines it. update is the per-frame entry: it moves the
 * camera, handles the launch window before each boundary and the crossing itself, then draws and
 * trims. reset must run before update, because it fills the node buffer and creates the particle
 * lists, gradients and shader that drawing uses.
 */
package com.galtetor.scene;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.Particle;
import com.velrorix.assets.SpriteAssets;
import com.velrorix.assets.Vector2;
import com.velrorix.assets.VectorMath;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;
import de.pelvavik.android.galtetor.views.GalteTorView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

/**
 * Static fields below are assigned by the constructor, so every instance shares the layout values
 * of the last one built.
 */
public final class Terrain {

	/**
	 * Set to 15 by the constructor; trimWave removes one oldest node for each unit that
	 * scrolledCount rises above it.
	 */
	private static int 		 maxNodes	    	 = 0;
    /**
     * Stamina moved out of storedBonus per updateHoney call in honey mode 1, so a stored bonus
     * pays out at most 5 per frame.
     */
    private static float     transferStep  	 	 = 5.0F;	

    /**
     * Shared node list, oldest first. Each x is the time value when the node was made, and each y
     * is waveY times timeScale. updateViewPath relies on x rising along the list.
     */
    public static ArrayList  	waveNodes   	   	 	     		 ; 	
    /**
     * Row index into the wave tables, levelColors and textures. It runs from 0 to levelCount - 1
     * and goes back to 0 after the last level in game mode 1.
     */
    private       int     		level             				 ;
    /**
     * Counts boundary crossings in game mode 1 only; in that mode it, not level, places the honey
     * columns and drives the bonus rate.
     */
    private       int     		cycle           				 ;
    /**
     * Either 0 or 1, added to level when reading the wave tables so the terrain entering view
     * already has the next level's shape.
     */
    private       int     		lowerOffset      				 ;
    /**
     * World x of the next level boundary: 20000 after reset, then 22500 further on at each
     * crossing.
     */
    private       float		nextBoundary				     ;
    /**
     * Boundary last crossed, 0 until the first crossing; update uses it to decide when to unpause
     * the bee.
     */
    private       float		lastBoundary				     ;
    /**
     * Plain honey (type 0) picked up since the last crossing; it must equal the level's goal
     * exactly for the level to count as cleared.
     */
    private       int     		   honeyCollected 	 			 ;	 
    /**
     * Honey meter; falling to 0 or below in updateHoney ends the level as a loss.
     */
    private       float    		stamina          				 ;
    private       float    		   storedBonus                   ; 
    private       float    		bonusRate            			 ;
    private       Paint    		paint                			 ;
    private       Random   		 random             				 ;
    private       VectorMath 	 helper               			 ;
    private       Vector2    	 currentNode                		 ;
    /**
     * Gap between nextBoundary and the right edge of the view, recomputed per node; it turns
     * negative once the boundary is in view.
     */
    private       int    		distanceToLevel             	 ;
    /**
     * Gap from the bee to nextBoundary, recomputed each update; the launch window is where it lies
     * between tripEndX and tripStartX.
     */
    private       int    		distanceToEnd                    ;
    /**
     * Left shift of the dark cloud: reset sets it to the cloud's width and drawRainCloud cuts it
     * by 5 per frame down to 0.
     */
    private       int    		   cloudOffset                      ;
    private       LinearGradient topGradient     				 ;
    private       LinearGradient fadeGradient      				 ;
    /**
     * Tiled texture for the wave fill, rebuilt whenever level changes.
     */
    private       BitmapShader   textureShader       				 ;
    /**
     * Vertical span of the bonus band in drawBonusZone, set per layout by the constructor.
     */
    private static int   gradientTop			  = 0	         ;
    private static int   gradientBottom			  = 0	         ;
    /**
     * Fixed when the class is initialised, so it reflects screenWidth at that moment. It serves
     * both as the dip window in advanceWave and as the band width in drawBonusZone.
     */
    private static int   bandWidth			      = GameConfig.screenWidth * 2;
    
    // Outline colour of the wave, one per level
    private static int[] levelColors = {Color.rgb(69, 140, 22), Color.rgb(178, 134, 54), Color.rgb(153, 210, 232),
            Color.rgb(77, 63, 43), Color.rgb(158, 118, 53), Color.rgb(140, 180, 0), Color.rgb(107, 113, 116),
            Color.rgb(210, 137, 77), Color.rgb(100, 156, 178), Color.rgb(51, 123, 14), Color.rgb(66, 52, 29),
            Color.rgb(191, 131, 33), Color.rgb(50, 116, 13), Color.rgb(94, 84, 73), Color.rgb(159, 129, 44),
            Color.rgb(221, 177, 43), Color.rgb(69, 140, 22), Color.rgb(47, 28, 17), Color.rgb(114, 119, 123),
            Color.rgb(147, 170, 187)};
    
    /**
     * x of the oldest buffered node, set by drawBonusZone as time - stepCount * stepSize.
     */
    private       int   viewStartX                      		 ;
    /**
     * Current bonus zone: 18000 to 22000 after reset, then moved 22500 on per lap, so its midpoint
     * sits on each level boundary (20000, 42500, ...).
     */
    private       int   zoneStartX                      		 ;
    private       int   zoneEndX               			 		 ;
    private       int   zoneMidX                         	     ;  
    /**
     * Rain particles for the loss cloud; reset creates this list and the leaves list.
     */
    private       ArrayList raindrops                  		 ;
    private       ArrayList leaves               	     ;
    /**
     * Honey goal per level index, filled by reset.
     */
    private       Hashtable<Integer, Integer>  levelHoneyGoals		 ;
    /**
     * Number of bonus zones passed since reset.
     */
    private       int        lapCount							 ;
    
    
    /**
     * Honey items and coins, spawned by advanceWave with type 0 for honey and 4 for coins.
     */
    private       ArrayList<StaticSprite>    honeyItems = new ArrayList<StaticSprite>();
    /**
     * Floating score texts, each removed once its remaining count reaches 0.
     */
    private       ArrayList<ScoreDisplay>    texts = new ArrayList<ScoreDisplay>();  
    /**
     * Consecutive pickups; streak % 8 picks one of eight note sounds, so the notes repeat every
     * eight items.
     */
    private       int          streak = 0;
	private       ArrayList<CenteredSprite>    pollen = new ArrayList<CenteredSprite>();
	/**
	 * Created by spawnHazard and drawn by drawHazards.
	 */
	private       ArrayList<Player> 	hazards = new ArrayList<Player>();
	public  	  CameraController camera  = new CameraController();
	private       Path    path = new Path();
    /**
     * Distance in time, and so in world x, between neighbouring nodes.
     */
    private       int    stepSize = 10;
    /**
     * Node buffer length: 2.5 screen widths of x divided by stepSize. For example, a screen 480
     * wide gives 1200 / 10 = 120 nodes.
     */
    private       int     stepCount = (int)(GameConfig.screenWidth * 2.5F) / stepSize;
    /**
     * Vertical speed of the dip before a boundary; 0 means waveY follows computeWaveY.
     */
    private       float  waveVelocity = 0;
    /**
     * Change of waveVelocity per node; static and set by the constructor to 0.1, 0.3 or 0.325.
     */
    private       static float  waveAccel = 0;     
    // Horizontal speed given to the bee when it is sent back up
    private       float scrollSpeed = 0;
    
    private final int[]       levelThresholds = {20000, 42500, 65000, 87500, 110000, 132500, 155000, 177500, 200000, 222500, 245000, 267500, 290000, 312500, 335000, 357500, 380000, 402500, 425000, 447500};

    
    /**
     * Grows by stepSize in advanceWave and doubles as the x of the newest node; the spawn
     * schedules test it with %.
     */
    private       float  time = 0;
    /**
     * Unscaled height of the newest node; timeScale is applied only when the node is stored.
     */
    private       float  waveY = 0;
    private       boolean started = false;
    /**
     * Length of each rain streak in drawRainCloud, drawn as a diagonal of this size on both axes.
     */
    private       int lineLength = 0;
    /**
     * Launch window bounds, measured as distance before nextBoundary, e.g. 820 to 940 on the large
     * layout.
     */
    private       static int tripStartX = 0;
    private       static int tripEndX = 0;
    /**
     * How far past a boundary the bee stays paused before update releases it.
     */
    private       int lateOffset;
    /**
     * Node count taken in updateViewPath so the path loop stops at the last node.
     */
    private       int     pathEnd = 0;
    /**
     * Number of levels: 20 at construction, then 4 or 20 by task set after reset.
     */
    private       int     levelCount = 20; 
    /**
     * Per-level clear flags, reallocated by reset to match levelCount.
     */
    private       boolean[] levelCleared = new boolean[levelCount];
    /**
     * Starting stamina in honey mode 1 and the base that addBonus scales.
     */
    private       int  	honeyScale = 1840;
    /**
     * Starting stamina in honey mode 0.
     */
    private       int 	defaultHoney = 400;                                             
    /**
     * gameWon is set only when the last level is passed in game mode 0. levelEnded stops the
     * progress checks in update. bonusDone turns true once the loss cloud has fully slid in.
     */
    private       boolean gameWon = false;
    private       boolean levelEnded = false; 
    private       boolean bonusDone = false; 
  
    private       Typeface font;
	/**
	 * Text position and size for the number drawn by drawLevelNumber.
	 */
	private       int     textOffsetX;
	private       int     textY;
	private       int    textSize;

	/**
	 * Vertical offsets, one row per level and one column per sine term. computeWaveY reads only
	 * columns 0 to 3, so the fifth column has no effect. A row's sum is the wave's rest height,
	 * e.g. 150 for level 0.
	 */
	private       static int[][] baseHeights = new int[][]{
    	{150, 0, 0, 0, +1},
	    {150, 0, 0, 0, +1},
	    {150, 0, 0, 0,+1},
	    {150, 0, 0,0,+1},
	    { 150,  10, 0,0,+1},
	    {150, 0, 0,0, +1},
	    {150, 0, 0,0,+1},
	    {150, 0,  -10, 0,+1},	
    	{150, 0,  0, -10,+1},	
	    {150, 0,  0, -10,+1},
	    {150, 0,  0,0,+1},
	    {150, 0,  0,0,+1},
	    {150, 0,  0,0,+1},
	    {150, 0,  0,0,+1},
	    {150,  10,  0,0,+1},
	    {150, 0,  0,0,+1},
	    {150, 0,  0,0,+1},
	    {150, 0,  -10, 0,+1},	
    	{150, 0,  0, -10,+1},	
	    {150, 0,  0,  10,+1}, 
	}; 

	/**
	 * Sine amplitudes with the same row and column layout; a negative value flips that term.
	 */
	private static int[][] waveAmplitudes  = new int[][]{
		{60, 0,  0,0, 0},
		{60, 20, 0,0, 0},
		{60, 20, 10, 0,0},
		{40, 40, 10,0, 0},
		{ 10, 30, 20, 25, 0},		
		{ 30, 30, 0, -30, 0}, 
		{ 60, 10, 0, 0, 0 },
		{  32, 34, 25, 20, 0}, 	
		{  32, 34, 45, 10, 0}, 	
		{  10, 24, 50, 60, 0}, 
		{  50, 20, 0,0,0},
		{  60, 20, 0,0,0},
		{  50, 20, 10,0,0}, 
		{  40, 40, 10,0, 0},
		{  40, 20, 0,0,0 },
		{  20, 30, 0, -50, 0},
		{  50, 10, 0,0,0 },
		{  62, 40, 0,  30, 0},
		{  32, 34, 40,  40, 0},
		{  10, 30, 30, 40, 0},
	}; 
	
	/**
	 * Sine periods in units of time, chosen per layout in the constructor. The small layouts use
	 * half the values, so their waves repeat twice as often along x.
	 */
	private int[][] wavePeriods;
		
	/**
	 * Phase offsets added straight to the sine argument, so they act in radians.
	 */
	private static int[][] wavePhases  = new int[][]{
		{ 5, 5, 5, 5,1},
		{ 3, 83, 3,  3, 1},
	    { 44, 44, 64, 44, 1},
	    { 38, 28, 28, 28, 1},
	    { 12, 32, 12,  12, 1},
	    { 20, -70, -100, 0, 1},
	    { 10, 30, 10, 10, 1},
	    { 0, 20, 35, 50, 1},	
    	{ 3, 180, 364, 20, 1},	
	    { 15, 95, 58, 25, 1},
	    { 0, 0, 0,0, 1},
	    { 0, 80, 0,0, 1},
	    { 0, 30, 0, 0,1},
	    { 10, 0, 0,0,1},
	    { 0, 0, 0,0,1},
	    { 0, -50, -100, 0,1},
	    { 0, 20, 0,0,1},
	    { 0, 20, 20, 0,1},
	    { 0, 180, 0, 20, 1},	
    	{ 0, 50, 43, 40, 1},	
	}; 
	
	
    /**
     * Sets up the shared Paint and picks wave periods and layout metrics by device type; the node
     * buffer, lists and shaders are left to reset.
     */
    public Terrain()
    {		
    	random      = new Random();    	
    	paint        = new Paint();
		paint.setAntiAlias(true); 
	    // Loads a typeface from the app assets and puts it on the Paint used for the level number.
	    font = Typeface.createFromAsset(galtetor.appContext.getAssets() , "font.otf");	   
		paint.setTypeface(font);  
		paint.setStrokeWidth(2);
		helper 			 = new VectorMath();
		
		// Any device type other than tablet and wide uses the large layout
		if( GameConfig.deviceType == GameConfig.DEVICE_1 || 
			GameConfig.deviceType == GameConfig.DEVICE_2 || 
			GameConfig.deviceType == GameConfig.DEVICE_3 ||
			( GameConfig.deviceType != GameConfig.DEVICE_4 && GameConfig.deviceType != GameConfig.DEVICE_5 ) )
			{		
			wavePeriods   = new int[][]{
				{ 650, 200, 200, 200,200},
				{ 650, 450, 200, 200,200},
			    { 650, 500, 300, 200,200},
			    { 650, 500, 300, 200,200},
			    { 750, 750, 700, 240,200},
			    { 550, 800, 200, 2000,200},
			    { 500, 800, 200, 200,200},
			    { 320, 450, 260, 550,200},	
		    	{ 320, 300, 1400, 1170,200},	
			    { 500, 500, 300, 500,200},
			    { 650, 500, 200, 200,200},
			    { 650, 450, 200, 200,200},
			    { 700, 500, 300, 200,200},
			    { 650, 500, 300, 200,200},
			    { 400, 600, 100, 200,100},
			    { 550, 1000, 200, 2000,200},
			    { 500, 300, 200, 200,200},
			    { 620, 400, 200, 300,200},
			    { 320, 340, 4000, 800,200},
			    { 500, 600, 400, 4000,200},
			}; 
							
			 } else if  ( GameConfig.deviceType == GameConfig.DEVICE_4 ) {
				 
			     // DEVICE_4 and DEVICE_5 get identical tables, each value half of the large
			     // layout's.
			     wavePeriods   = new int[][]{
					{ 325, 100, 100, 100,100},
					{ 325, 225, 100, 100,100},
				    { 325, 250, 150, 100,100},
				    { 325, 250, 150, 100,100},
				    { 375, 375, 350, 120,100},
				    { 275, 400, 100, 1000,100},
				    { 250, 400, 100, 100,100},
				    { 160, 225, 130, 275,100},	
			    	{ 160, 150, 700, 585,100},	
				    { 250, 250, 150, 250,100},
				    { 325, 250, 100, 100,100},
				    { 325, 225, 100, 100,100},
				    { 350, 250, 150, 100,100},
				    { 325, 250, 150, 100,100},
				    { 200, 300, 50, 100,50},
				    { 275, 500, 100, 1000,100},
				    { 250, 150, 100, 100,100},
				    { 310, 200, 100, 150,100},
				    { 160, 170, 2000, 400,100},
				    { 250, 300, 200, 2000,100},
				}; 
								    
			} else if  ( GameConfig.deviceType == GameConfig.DEVICE_5 ) {							 
				
				 wavePeriods   = new int[][]{
					{ 325, 100, 100, 100,100},
					{ 325, 225, 100, 100,100},
				    { 325, 250, 150, 100,100},
				    { 325, 250, 150, 100,100},
				    { 375, 375, 350, 120,100},
				    { 275, 400, 100, 1000,100},
				    { 250, 400, 100, 100,100},
				    { 160, 225, 130, 275,100},	
			    	{ 160, 150, 700, 585,100},	
				    { 250, 250, 150, 250,100},
				    { 325, 250, 100, 100,100},
				    { 325, 225, 100, 100,100},
				    { 350, 250, 150, 100,100},
				    { 325, 250, 150, 100,100},
				    { 200, 300, 50, 100,50},
				    { 275, 500, 100, 1000,100},
				    { 250, 150, 100, 100,100},
				    { 310, 200, 100, 150,100},
				    { 160, 170, 2000, 400,100},
				    { 250, 300, 200, 2000,100},
				}; 
				 }
	    
		if( GameConfig.deviceType == GameConfig.DEVICE_1 || GameConfig.deviceType == GameConfig.DEVICE_2 || GameConfig.deviceType == GameConfig.DEVICE_3 ||
			( GameConfig.deviceType != GameConfig.DEVICE_4 && GameConfig.deviceType != GameConfig.DEVICE_5 ) )
		{ 
			
			// The first test covers every device type other than DEVICE_4 and DEVICE_5. Each
			// branch sets icon and coin positions, honey spacing, launch speed, dip acceleration,
			// rain streak length and the launch window.
			iconX = -160; iconY = -106; itemY = -80; itemOffsetY = 32; itemInterval = 12; itemSpan = 500; scrollSpeed = 27;  waveAccel = 0.1F;
			gradientTop = 280; gradientBottom = 500; lineLength = 6;  maxNodes = 15;
					
			textOffsetX  = 68;	
			textY        = 148; 
			textSize     = 56;
			tripStartX 	 = 940;   
			tripEndX   	 = 820; 
			lateOffset   = 1000;
			
		} else if ( GameConfig.deviceType == GameConfig.DEVICE_4 ) {
				
			iconX = -100; iconY = -106; itemY = -60; itemOffsetY = 20; itemInterval = 8; itemSpan = 325; scrollSpeed = 17.5F; waveAccel = 0.3F;
			gradientTop = 160; gradientBottom = 380; lineLength = 5;   maxNodes = 15;						
			textOffsetX  = 48;	
			textY        = 128; 
			textSize     = 48; 
			tripStartX 	 = 940;   
			tripEndX   	 = 820; 
			lateOffset   = 920;
		
		} else if ( GameConfig.deviceType == GameConfig.DEVICE_5 ) {
				   
			iconX = -80; iconY = -58; itemY = -40; itemOffsetY = 14; itemInterval = 6; itemSpan = 250;  scrollSpeed = 17.5F; waveAccel = 0.325F;
			gradientTop = 120; gradientBottom = 340; lineLength = 3;   maxNodes = 15;			
			textOffsetX  = 34;	
			textY        = 114; 
			textSize     = 32;
			tripStartX 	 = 700;   
			tripEndX   	 = 580; 
			lateOffset   = 800;  				 
				}		
		
    }

    
    /**
     * The third argument is the item type: advanceWave passes 0 for honey and 4 for a coin.
     */
    private void spawnHoneyItem(float x, float y, int level)
    {
        honeyItems.add(new StaticSprite(x, y, level));
    }
    
	/**
	 * The third argument is a random index into the current level's asset list.
	 */
	private void spawnHazard(float x, float y, int level)
    {
		hazards.add(new Player(x, y, level));
    }
  

	/**
	 * Hive icon position, drawn only near the start of the run.
	 */
	private int iconX, iconY;    
	/**
	 * Fixed height of the coins spawned every coinInterval.
	 */
	private int itemY;
    /**
     * An item is placed when time % itemInterval is 0, and time moves in tens, so 12 gives one
     * item per 60 of x.
     */
    private int itemInterval;
    /**
     * Height of honey above the wave line.
     */
    private int itemOffsetY;
    /**
     * Width in x of each honey column.
     */
    private int itemSpan;
    /**
     * Gap in x between the starts of a level's eight honey columns.
     */
    private int columnSpacing = 2500;
    /**
     * Spacing in time, and so in x, of coins and pollen.
     */
    private int coinInterval = 5000;
    private int pollenInterval = 4000;


    /**
     * Fills the current Path with the level texture, then strokes its outline in the level colour.
     * On DEVICE_3 it also moves and draws the drifting leaves. updateViewPath must have rebuilt
     * path in the same frame for the shape to match the camera.
     */
    private void drawWave(Canvas canvas)
    {
    	// Draw wave
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(textureShader);
        canvas.drawPath(path, paint);
        
        // On DEVICE_3 a second pass darkens the fill with fadeGradient, which is transparent above
        // y 200 and clamps to 0xAA black below 350.
        if( GameConfig.deviceType == GameConfig.DEVICE_3 )
        {    
           paint.setShader(fadeGradient);
           canvas.drawPath(path, paint);
        } // only on large!
        
    	// The shader is cleared so the outline uses the plain level colour.
    	paint.setShader(null);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setColor(levelColors[level]);
    	canvas.drawPath(path, paint);
        	    	
    	// Hive shown only while the camera is within 300 of the start.
    	if( camera.getX()<300.0F )
        	canvas.drawBitmap(SpriteAssets.hiveImage, iconX, iconY , null);
    	        
        if( GameConfig.deviceType == GameConfig.DEVICE_3 )
        {   	        	
    	if( camera.getX()>300.0F )
    		{    	    	      	
    		    // time changes only inside advanceWave, so this test keeps its result across
    		    // frames until another node is made. Each leaf starts at the right edge of the
    		    // view and lives 90 frames.
    		    if( time%200 == 0 )     	    	
    			leaves.add(new Particle(new Vector2(camera.getX()+viewWidth, camera.getY()+random.nextInt(240)),
    				new Vector2(0, 0),
    				90));
    		}
    	 	
    	 Iterator iterator = leaves.iterator();
 	        while (iterator.hasNext())
 	        {
 	            Particle particle = (Particle)iterator.next();
 	            // Leaves drift 15 left per frame with a random vertical jitter from -12 to 11.
 	            particle.position = VectorMath.add(particle.position, new Vector2(-15.0F, random.nextInt(24) -12 ));	         
 	            canvas.drawBitmap(SpriteAssets.leafImage, particle.position.x, particle.position.y, null);
 	            particle.life--;
 	            if( particle.life <= 0) iterator.remove();
 	        }     
 	        
		  }
    }

    
    /**
     * Runs the honey pickup pass for items inside the view: sound, counters, points, a floating
     * text, then removal. It then draws the remaining items, and afterwards draws, ticks and
     * expires the floating texts.
     */
    private void checkHoneyItems(Canvas canvas)
    {
    	
        for (int i = 0; i < honeyItems.size(); i++)
        {
            // Only items overlapping camera x to camera x + viewWidth are tested and drawn. A
            // frame where the last item in the list lies outside that range resets streak to 0.
            if (honeyItems.get(i).getX() + honeyItems.get(i).getWidth() > camera.getX() &&
               honeyItems.get(i).getX() < camera.getX() + viewWidth)
            {
                // Hit test uses a single point 24 right of the bee's x against the honey item
                // rectangle.
                if (GalteTorView.ball.getPosition().x + 24.0F > honeyItems.get(i).getX() &&
                    GalteTorView.ball.getPosition().x + 24.0F < honeyItems.get(i).getX() + honeyItems.get(i).getWidth()&&
                    GalteTorView.ball.getPosition().y > honeyItems.get(i).getY() &&
                    GalteTorView.ball.getPosition().y < honeyItems.get(i).getY() + honeyItems.get(i).getHeight())
                {             	
                	// The note index wraps every eight pickups; the sound is skipped when it is
                	// null or sound is off.
                	if( SpriteAssets.soundEnabled) { if( galtetor.noteSounds[  streak%8 ] != null ) galtetor.noteSounds[  streak%8  ].start(); } 
               	 	streak ++;           	 	
                	
                	// Type 0 counts toward the level's honey goal; any other type, such as coins,
                	// counts as a honeycomb.
                	if( honeyItems.get(i).getType()==0) {
                	honeyCollected ++;
                	GalteTorView.ball.incrementHoney(); }	
                	else
                	GalteTorView.ball.incrementHoneycombs();
                	              		
                	// Points come from the HONEY_BONUS resource array indexed by item type.
                	GalteTorView.ball.addPoints( galtetor.appContext.getResources().getIntArray(R.array.HONEY_BONUS)[honeyItems.get(i).getType()]);
                	
	                // The text is placed 24 right of and 24 above the item. It shows the bonus
	                // times the bee's task level plus one.
	                texts.add(new ScoreDisplay((int)honeyItems.get(i).getX()+24,
	                			     (int)honeyItems.get(i).getY()-24,
	                		"" + (galtetor.appContext.getResources().getIntArray(R.array.HONEY_BONUS)[honeyItems.get(i).getType()] * (GalteTorView.ball.getTaskLevel()+1))  )   );
	                	           		
		            // Removing shifts the next honey item into slot i; the size check below stops a
		            // read past the end.
		            honeyItems.remove(i);		            		          
                }
                // After a removal, the item now at i is drawn here and the loop moves past it, so
                // its hit test waits until the next frame.
                if (i >= honeyItems.size()) 
                	break;
                honeyItems.get(i).draw(canvas);
            }
            else if (i == honeyItems.size() - 1) 
            	streak = 0;
         
            // Compares world x, so this only affects items near the start of the run.
            if (honeyItems.get(i).getX() < -50)
                honeyItems.remove(i);          
            if (i >= honeyItems.size()) 
            	break;           
         }
       
        // A text removed here also lets the next one skip its tick for this frame, because i still
        // advances.
        for (int i = 0; i < texts.size(); i++)
        {
            texts.get(i).draw(canvas);
            texts.get(i).tick();            
            if (texts.get(i).getRemaining() <= 0)
                texts.remove(i);          
         }
  
        	       
    }
   
    /**
     * Runs only after a loss: it slides the dark cloud in from the left, adds one raindrop per
     * frame and moves and draws all drops. Nothing is drawn while the cloud bitmap is null.
     */
    private void drawRainCloud(Canvas canvas)
    {
    	if( levelEnded && !gameWon  ) {
    		    		
        // Shrinks before drawing so width - cloudOffset is at least 5 and nextInt always gets a
        // positive bound. A 300 wide cloud takes 60 frames to reach bonusDone.
        if (cloudOffset - 5 > 0) {
        	cloudOffset -= 5;
        }
        else {   
           cloudOffset = 0;
           bonusDone = true;
        }
        
       if( SpriteAssets.darkCloudImage != null ) {
        canvas.drawBitmap(SpriteAssets.darkCloudImage, GalteTorView.terrain.camera.getX()-cloudOffset , GalteTorView.terrain.camera.getY(), null);
        
        // Each drop starts 40 below the camera top, at a random x across the part of the cloud
        // already visible, and lives 30 frames.
        raindrops.add(new Particle(
                new Vector2(camera.getX() - 120 + random.nextInt( SpriteAssets.darkCloudImage.getWidth()-cloudOffset  ), camera.getY()+40),
                new Vector2(0, 0),
                30));
        
        Iterator iterator = raindrops.iterator();      
        paint.setStyle(Paint.Style.STROKE);	         
        paint.setColor(0xffffffff);  
        
        while (iterator.hasNext())
        {
            Particle particle = (Particle)iterator.next();
            // Drops fall 10 and drift 4 left per frame.
            particle.position = VectorMath.add(particle.position, new Vector2(-4.0F, 10));    
            canvas.drawLine(particle.position.x, particle.position.y, particle.position.x + lineLength, particle.position.y -lineLength, paint);
            particle.life--;
            if( particle.life <= 0) iterator.remove();
        }         
                 
       }   

    } }
    
   
    /**
     * Appends one node to waveNodes and advances time by stepSize. Near a boundary it replaces the
     * sine height with a dip. It also runs the spawn schedules for hazards, pollen, honey columns
     * and coins, all keyed on time, at the new node.
     */
    private void advanceWave()
    {
    	 time += stepSize;
    	
    	 // Example: nextBoundary 20000, camera x 18000 and viewWidth 960 give 1040.
    	 distanceToLevel = (int)(nextBoundary - camera.getX() - viewWidth );
                                  
         // Once the boundary is inside the view, new nodes use the next level's tables. The level
         // test keeps level + 1 inside the tables' 20 rows.
         if ( distanceToLevel < 0  && (level < levelCount - 1) )           
         {            	                                                    
             lowerOffset = 1;
             //Use the level dimensions from the next level
         } 
         else
         {  
             lowerOffset = 0;
                   
         }
               
         // Within bandWidth before the view reaches the boundary, the wave stops following the
         // formula and accelerates downward (larger y), cutting a dip ahead of each boundary.
         if (distanceToLevel < bandWidth && distanceToLevel > 0)
         {   	       	                              
            waveVelocity += waveAccel;
            waveY += waveVelocity;
                    
            if( waveVelocity == 0 ) spawnHazard(time, waveY  , random.nextInt(SpriteAssets.levelAssets[GalteTorView.terrain.level].length) );
         } 
         else if (waveVelocity > 0 && waveY > computeWaveY())
         {      	                     
                // After the boundary enters view, the dip climbs back while it is still below the
                // formula curve. Velocity shrinks by waveAccel per node and waveY rises by 1.1
                // times the velocity.
                waveVelocity -= (waveAccel*1.0F);
                waveY -= waveVelocity * 1.1F;
         } 
         else
         {
                // Back on the curve, a hazard is placed where the dip rejoins it, and then
                // velocity returns to 0.
                waveY = computeWaveY();
                if( waveVelocity != 0 )
                   spawnHazard(time, waveY  , random.nextInt(SpriteAssets.levelAssets[GalteTorView.terrain.level].length));
                waveVelocity = 0.0F;
                
         }        
         
         // Only the stored y is scaled; waveY and computeWaveY stay unscaled, so the dip
         // comparison above works in one unit.
         waveNodes.add(new Vector2(time, waveY*timeScale));
         
         // Random spacing: time must be a multiple of one of 200, 230, ..., 470, drawn afresh for
         // each node.
         if( time%(200+random.nextInt(10)*30)==0 )
             spawnHazard( ((Vector2)waveNodes.get(waveNodes.size()-1)).x, 
            		      ((Vector2)waveNodes.get(waveNodes.size()-1)).y  , random.nextInt(SpriteAssets.levelAssets[GalteTorView.terrain.level].length));
                           
         
         // Every 4000 of x a pollen sprite appears up to 299 above the newest node.
         if( time%pollenInterval==0 )  {
        	    float tX = ((Vector2)waveNodes.get(waveNodes.size()-1)).x;
        	    float tY =  ((Vector2)waveNodes.get(waveNodes.size()-1)).y - random.nextInt(300);
        	    pollen.add(new CenteredSprite(tX,tY  ));      	                                  
        	 }
         	
         
        // Eight honey columns per level start every columnSpacing from level * 22500 (cycle *
        // 22500 outside game mode 0). Large layout, level 0, column 0: x in (0, 500) at multiples
        // of 60 gives 60 to 480, which is eight items.
        for( int i =0; i < 8; i ++) {
          
        if( SpriteAssets.gameMode == 0)   
           {
        	if( time>(i*columnSpacing + level*22500) && time<(itemSpan + i*columnSpacing+level*22500)  ) 
                if( time%itemInterval == 0)
                    spawnHoneyItem( ((Vector2)waveNodes.get(waveNodes.size()-1)).x, 
                                     ((Vector2)waveNodes.get(waveNodes.size()-1)).y - itemOffsetY,
                                     0 );             
           } else 
           { 
          	if( time>(i*columnSpacing + cycle*22500) && time<(itemSpan + i*columnSpacing+ cycle*22500)  ) 
               if( time%itemInterval == 0)
                 spawnHoneyItem( ((Vector2)waveNodes.get(waveNodes.size()-1)).x, 
                                 ((Vector2)waveNodes.get(waveNodes.size()-1)).y  - itemOffsetY,
                                 0  );           
        } 
              }          	          
          
           // Every 5000 of x a coin (type 4) appears at the fixed height itemY, not on the wave.
           if( time%coinInterval==0 )           
              spawnHoneyItem( ((Vector2)waveNodes.get(waveNodes.size()-1)).x, itemY,
                        4  );           
      }

    /**
     * Sums four terms, each base + amplitude * sin(phase + 2 * pi * time / period), from the row
     * level + lowerOffset. Large layout, level 0: 150 + 60 * sin(5 + 2 * pi * time / 650), so
     * heights range from 90 to 210.
     */
    private float computeWaveY() {
    	    	     	
       return baseHeights[level + lowerOffset][0] + waveAmplitudes[level + lowerOffset][0] *
         	    (float)Math.sin( wavePhases[level + lowerOffset][0] + time * 2 * Math.PI/ wavePeriods[level + lowerOffset][0]) +
            (baseHeights[level + lowerOffset][1] + waveAmplitudes[level + lowerOffset][1] *
                 (float)Math.sin(  wavePhases[level + lowerOffset][1] + time * 2 * Math.PI/ wavePeriods[level + lowerOffset][1])) +
            (baseHeights[level + lowerOffset][2] + waveAmplitudes[level + lowerOffset][2] *
                 (float)Math.sin( wavePhases[level + lowerOffset][2] + time * 2 * Math.PI/ wavePeriods[level + lowerOffset][2])) +
            (baseHeights[level + lowerOffset][3] + waveAmplitudes[level + lowerOffset][3] *
                 (float)Math.sin(wavePhases[level + lowerOffset][3] + time * 2 * Math.PI/ wavePeriods[level + lowerOffset][3] ));  
                
    } 
    
        
    /**
     * Drops the oldest node for each unit scrolledCount is above maxNodes and refills to stepCount
     * after each drop. The buffer length stays at stepCount while the newest x moves on by
     * stepSize per drop.
     */
    private void trimWave()
    {
        while (scrolledCount > maxNodes)
        {	
            waveNodes.remove(0);
            scrolledCount--;        
            while (waveNodes.size() < stepCount)
                advanceWave();
        }
    }

   
    /**
     * Only adds in the mode where stamina starts at honeyScale. Fixed mode stores 552, 920 or 1288
     * depending on difficulty.
     */
    private void addBonus()
    {
       
    	if( SpriteAssets.honeyMode == 1 ) {
       	if (SpriteAssets.gameMode==0)
        {       
         if (SpriteAssets.difficulty==2)
           storedBonus += honeyScale * 0.3F;   
         else if (SpriteAssets.difficulty==1)
           storedBonus += honeyScale * 0.5F;           
         else if (SpriteAssets.difficulty==0)
            storedBonus += honeyScale * 0.7F;         
         
        } 
       	else {
      
       	   // Game mode 1 example: the call at cycle 0 adds 1840 * 0.7 = 1288, and since 0 % 5 is 0
       	   // the rate drops to 0.6, so cycles 1 to 4 add 1104 each. The rate stops falling once it
       	   // is no longer above 0.2.
       	   storedBonus += honeyScale* bonusRate;
       	   if (cycle % 5 == 0 && bonusRate > 0.2F) 
                bonusRate -= 0.1F; 
       	}
     }    
          // In cycle mode the bonus rate shrinks every 5 cycles, down to a minimum
    }

   
    /**
     * Rebuilds path as the wave outline across the visible range, then closes it along the bottom
     * of the view so it can be filled. The view spans twice the screen size from the camera.
     */
    private void updateViewPath()
    {
    	
        camX = camera.getX();
        camY = camera.getY();
        
        viewRight = camX + 2.0F * GameConfig.screenWidth;
        viewBottom = camY + 2.0F * GameConfig.screenHeight;
        startIndex = 0;       
        
        // Linear scan from the oldest node to the first one at or right of camX.
        while (((Vector2)waveNodes.get(startIndex)).x < camX)
            ++startIndex;        
        //Traverse the waveNode ArrayList until we hit a wave node with x-position
            //not less than camX
        
        --startIndex;       
        //Go back one node, and initialize a new Path object with this point.
        
        currentNode = (Vector2)waveNodes.get(startIndex);
       
        // The path starts one node left of camX so the fill begins off screen.
        path = new Path();
        
        path.moveTo(currentNode.x, currentNode.y);
        
        pathEnd = waveNodes.size();
        
        //Continue through the waveNode ArrayList, adding points until we hit a point that would be off view
        while (  ((Vector2)waveNodes.get(startIndex)).x < viewRight    && 
        	      pathEnd > startIndex +1   ) {
            // The node that first reaches viewRight is still added, so the outline runs just past
            // the right edge; pathEnd stops it at the last node.
            ++startIndex;  
            currentNode = (Vector2)waveNodes.get(startIndex);            
            path.lineTo(currentNode.x, currentNode.y);            
        } 

     // Draw a line to connect to the bottom of the view
        path.lineTo(viewRight, viewBottom);       
       // Draw a line back along the bottom to the left of the view
        path.lineTo(camX-20, viewBottom);
        
        // The bottom-left corner sits 20 left of camX, so the closing edge stays off screen.
        path.close();
        
        
    }

    /**
     * Culling width for items, hazards and pollen, matching viewRight in updateViewPath.
     */
    private int   viewWidth = GameConfig.screenWidth * 2;
    private float camX = 0;
    private float camY = 0 ;
    private float viewRight = 0;
    private float viewBottom = 0;
    private int   startIndex =0;
    /**
     * Public and static; reset zeroes it and trimWave lowers it back to maxNodes.
     */
    public static int   scrolledCount;
    /**
     * Scale on stored node heights, 0 until reset sets it to 1.0 or 0.5.
     */
    private float timeScale = 0;

    
    /**
     * Restores the state a run starts from and fills the node buffer. The order matters:
     * advanceWave reads the camera, level, boundaries and timeScale, so they are set before the
     * fill.
     */
    public final void reset()
    {  	

    	// Reset first, because advanceWave measures distanceToLevel from the camera position.
    	camera.reset();
    	
    	// Heights are halved on DEVICE_4 and DEVICE_5, matching their halved periods.
    	if( GameConfig.deviceType == GameConfig.DEVICE_1 || 
    			GameConfig.deviceType == GameConfig.DEVICE_2 || 
    			GameConfig.deviceType == GameConfig.DEVICE_3 )
    			timeScale = 1.0F;
    		else if ( GameConfig.deviceType == GameConfig.DEVICE_4 )
    			timeScale = 0.5F;
    			else if ( GameConfig.deviceType == GameConfig.DEVICE_5 )
    				timeScale = 0.5F;
    					else timeScale = 1.0F;
    	
    	stepSize = 10;    	
        stepCount = (int)(GameConfig.screenWidth * 2.5F) / stepSize; 
        // With nextBoundary at 20000, the fill stays far from any boundary, so no dip forms.
        lastBoundary = 0;
        nextBoundary = 20000;
        level = 0;
        cycle = 0;
        storedBonus = 0;
        time = 0;
        waveY = 0.0F;
        scrolledCount = 0;
        levelEnded = false;
        gameWon = false;
        bonusDone = false;
        
        // Mode 0 starts at 400 and mode 1 at 1840; any other mode keeps the previous stamina.
        if (SpriteAssets.honeyMode==0)
        	stamina = defaultHoney;
        else if (SpriteAssets.honeyMode==1)
        	stamina = honeyScale;       


        // Fills the node buffer before the honey item, hazard and pollen lists are replaced below,
        // so anything spawned during this fill is dropped. With stepCount * 10 past 500, level 0's
        // first item column never appears, which is why its goal is 56 (seven columns of eight)
        // and not 64.
        for (int i = 0; i < stepCount; i++)        
            advanceWave();  
        
        // The mode 1 bonus starts at 70 percent of honeyScale.
        bonusRate = 0.7F;
        
        hazards         = new  ArrayList<Player>();  
        honeyItems       = new  ArrayList<StaticSprite>();
        texts           = new  ArrayList<ScoreDisplay>();
        pollen          = new  ArrayList<CenteredSprite>();
        
        // Texture for level 0; update replaces it at each crossing.
        textureShader = new BitmapShader(SpriteAssets.textures[level], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);     
        // Constructs a new bitmap shader that samples the specified bitmap.
        topGradient = new LinearGradient(0, 200, 0, 350, 0xFF00AAFF, 0xFF006496, Shader.TileMode.CLAMP);
        // Used only by drawWave on DEVICE_3.
        fadeGradient = new LinearGradient(0, 200, 0, 350, 0x00000000, 0xAA000000, Shader.TileMode.CLAMP);
        
        lapCount   = 0;
        // The first bonus zone is centred on the first boundary at 20000.
        zoneStartX = 18000;
    	zoneEndX   = 22000;
    	raindrops      = new  ArrayList();
    	leaves   = new  ArrayList();       
       	
        // Other task set values keep the previous levelCount.
        if (SpriteAssets.taskSetIndex==0)
            levelCount = 4;
            else if (SpriteAssets.taskSetIndex==1)      
            levelCount = 20;
            
       honeyCollected = 0;
       levelCleared = new boolean[levelCount]; 
       // Starts the loss cloud fully shifted left so drawRainCloud can slide it in; this needs the
       // cloud bitmap loaded.
       cloudOffset = SpriteAssets.darkCloudImage.getWidth();  
          
       levelHoneyGoals = new Hashtable<Integer, Integer>();
        
       // Level 0 needs 56 pieces of honey and every later level 64.
       levelHoneyGoals.put(0, 56);
	   for (int i = 1; i < 20; ++i)
	      levelHoneyGoals.put(i, 64);
 }

  
    /**
     * Adds with no cap; a negative argument drains stamina, though the loss check runs only in
     * updateHoney.
     */
    public final void addHoney(float honey)
    {
        stamina += honey;
    }

    
    public final int getLevel()
    {
        return level;
    }

    
    public final int getCycle()
    {
        return cycle;
    }

   
    public final float getHoney()
    {
        return stamina;
    }

   
    /**
     * Returns the stamina value a run starts with in the current honey mode.
     */
    public final int getHoneyGoal()
       {
    	return SpriteAssets.honeyMode==0 ? defaultHoney : honeyScale;
    }


    public final boolean isGameWon()
    {
        return gameWon;
    }
  

    public final boolean isLevelEnded()
    {
        return levelEnded;
    }
    
    public final boolean isBonusDone()
    {
        return bonusDone;
    }
    
    /**
     * whichLevel must be below levelCount, the array size set by reset.
     */
    public final boolean isCleared(int whichLevel)
    {
        return levelCleared[whichLevel];
    }
    
    /**
     * Per-frame stamina change, then the loss check.
     */
    public final void updateHoney()
    {
    	
      // Mode 0 gains with bee speed: at x velocity 12 on level 0 the change is 12 / 1.5 - 5.5 =
      // +2.5. The break-even speed is 1.5 * (5.5 + level), so later levels need more speed.
      if( SpriteAssets.honeyMode==0)
    	  stamina +=	( GalteTorView.ball.getVelocity().x/1.5f - (5.5f+ level) );
    	      
      else if( SpriteAssets.honeyMode==1)
        {  
    	  // Mode 1 drains 1 per frame while paying out stored bonus.
    	  stamina -= 1.0F;
    	  // Example: storedBonus 12.5 pays 5, then 5 more, leaving 2.5. Since (int)2.5 - 5 is
    	  // negative, the last 2.5 is paid at once. A remainder below 1 stays stored.
    	  if ((int)storedBonus - transferStep > 0.0f)
    	    {
    		 stamina += transferStep;
    		 storedBonus -= transferStep;
    	     } 
   	      else if ((int)storedBonus>0) 
    	     {
    	      stamina += storedBonus;
    	      storedBonus = 0;
    	     } 
        } 
           
      // Running out ends the level as a loss, which makes drawRainCloud start the cloud on following
      // frames.
      if (stamina <= 0)
       {  
    	// On a loss the music pauses and the game-over sound starts once if sound is on. Stamina
    	// is clamped to 0.
    	if( galtetor.ingameMusic != null &&
    		galtetor.ingameMusic.isPlaying() )
    			galtetor.ingameMusic.pause();
          
    	 if( galtetor.gameOverSound!= null &&
    		 SpriteAssets.soundEnabled )
    			if( !galtetor.gameOverSound.isPlaying()) 
    						galtetor.gameOverSound.start(); 
        stamina = 0;
        levelEnded = true;
       }   
    }
    
   
    /**
     * Drops hazards more than 120 left of the camera and draws those in view. After a removal, the
     * hazard moved into slot i is checked for drawing only.
     */
    public final void drawHazards(Canvas canvas){
                              
            for (int i = 0; i < hazards.size(); i++)
            {
            if( hazards.get(i).getX() < camera.getX() - 120.0F ) {            	
            	hazards.remove(i);
            	if (i >= hazards.size()) break;
            }
             
            if (hazards.get(i).getX() + hazards.get(i).getWidth() > camera.getX() &&
                hazards.get(i).getX() < camera.getX() + viewWidth)
            {
            	hazards.get(i).draw(canvas);
            } 
            
         }    
    }
    
    /**
     * For pollen in view: drifts it right, tests the same point on the bee as honey pickups, and
     * on a hit awards POLLEM_BONUS and adds a floating text. Pollen outside the view is neither
     * moved nor removed.
     */
    public final void drawPollen(Canvas canvas){
    	
        for (int i = 0; i < pollen.size(); i++)
        {
        if( pollen.get(i).getX() + pollen.get(i).getSpriteWidth() > camera.getX() && 
                pollen.get(i).getX() < camera.getX() + viewWidth)
             {            	        	 
            // Drift stops while the view is paused.
            if( !GalteTorView.paused )
            pollen.get(i).setX(pollen.get(i).getX() + 5.5F);                
           
          
        if (GalteTorView.ball.getPosition().x + 24.0F > pollen.get(i).getX() &&
        		GalteTorView.ball.getPosition().x + 24.0F < pollen.get(i).getX() + pollen.get(i).getSpriteWidth()&&
        	  GalteTorView.ball.getPosition().y > pollen.get(i).getY() &&
        	  GalteTorView.ball.getPosition().y < pollen.get(i).getY() + pollen.get(i).getSpriteHeight())
                {	          
                  if (SpriteAssets.soundEnabled) 
                     if(galtetor.pollemSound != null) galtetor.pollemSound.start();
                  
                  GalteTorView.ball.incrementPollen();
                  
                  GalteTorView.ball.addPoints( galtetor.appContext.getResources().getInteger(R.integer.POLLEM_BONUS));
              		
            	  texts.add(new ScoreDisplay((int) pollen.get(i).getX()+24,
            			  				   (int) pollen.get(i).getY()-24,
          		  "" + (galtetor.appContext.getResources().getInteger(R.integer.POLLEM_BONUS) * (GalteTorView.ball.getTaskLevel()+1))  ) ) ;            	 
	            
            	  pollen.remove(i);
            	           
                }        
            // The size checks guard against reading past the end after a removal.
            if (i >= pollen.size()) break;
      
            // Compares world x, so this only affects pollen near the run's start.
            if( pollen.get(i).getX() < -50.0F ) {            	
                	pollen.remove(i);            	          
             }       
             
            if (i >= pollen.size()) break;
        
            pollen.get(i).draw(canvas);
             }
        }    
    
        
    }    
    
   
    /**
     * Draws a water band over each level boundary while the oldest buffered node is inside the
     * current zone. Once that node passes the zone's end, it moves the zone to the next boundary.
     */
    public final void drawBonusZone(Canvas canvas){
    	
    	  // Right after reset, time is stepCount * 10, so this starts at 0.
    	  viewStartX = (int)(time-stepCount*stepSize);      
    	  zoneMidX = (int)(zoneStartX + (1.0F/2.0F)*(zoneEndX-zoneStartX));
    	
          if (viewStartX >= zoneStartX  && viewStartX <= zoneEndX )
          {
        	  paint.setShader(topGradient);              	           	              	  
        	  paint.setStyle(Paint.Style.FILL);        	  
        	 // The band runs from one bandWidth left of the midpoint to 1.5 bandWidth right of it,
        	 // between gradientTop and gradientBottom.
        	 canvas.drawRect(zoneMidX - bandWidth  , gradientTop, zoneMidX + 1.5f* bandWidth  ,  gradientBottom, paint); 
        	  
        	paint.setShader(null); 	  
        	for( int i=0; i < 6; i++ )
            canvas.drawBitmap(SpriteAssets.waterBackground, zoneMidX - bandWidth +  SpriteAssets.waterBackground.getWidth()*i, gradientTop, null);
        	
        	} else if (viewStartX > zoneEndX)  {                                  	    	
        	   // Moved 22500 on, the zone stays centred on the next boundary: 40500 to 44500,
        	   // midpoint 42500.
        	   lapCount ++;
        	   
        	   zoneStartX += 22500;
        	   zoneEndX   += 22500;        	   
          }          
    }
  
    
    /**
     * Reads viewStartX and zoneMidX set by drawBonusZone, so that must run first in the same frame.
     * The number shows while viewStartX is in the second half of the zone.
     */
    public final void drawLevelNumber(Canvas canvas){
    	
        if (viewStartX >= zoneMidX  && viewStartX <= zoneEndX )
         {   
        	
        	canvas.drawBitmap(SpriteAssets.newLevelImage, GameConfig.centerX - SpriteAssets.newLevelImage.getWidth()/2, 80, null);
        	
        	paint.setStyle(Paint.Style.FILL); 
        	paint.setTextSize(textSize);
    		paint.setColor(0xffffffff); 
    		
        	// Game mode 0 shows level + 1 and game mode 1 shows cycle + 1, the count of crossings.
        	if (SpriteAssets.gameMode==0)          	
        	  canvas.drawText(""+(level+1) , GameConfig.centerX + textOffsetX   , textY   , paint); 
        	  else if (SpriteAssets.gameMode==1)
        	  canvas.drawText(""+(cycle+1) , GameConfig.centerX + textOffsetX   , textY   , paint);
        	  
         }   
        	     
  }
   
       
    /**
     * One frame of progress and drawing. While the level is running it launches the bee in the
     * window before each boundary, handles the crossing and unpauses the bee later on. It then
     * draws the loss cloud, wave and honey, and trims the node buffer.
     */
    public final void update(Canvas canvas)
    {
    	
    	// The camera moves first, so every later step in the frame uses the new view.
    	camera.update();
    	
    	 if (!levelEnded)
         {

             // Example, large layout: the launch branch runs while the bee is between 820 and 940
             // before the boundary. Its sound is started on each frame inside that window.
             distanceToEnd = (int)(nextBoundary - GalteTorView.ball.getPosition().x);
             //Distance from the bee to the next level boundary
             if (distanceToEnd < tripStartX && distanceToEnd > tripEndX)
             {                 
            	 if( SpriteAssets.soundEnabled) if(galtetor.startGameSound != null) galtetor.startGameSound.start(); 
            	 
            	   // The lower the bee (larger y), the harder the upward push: -4.5 above -100,
            	   // -6.5 above 0, -8.5 above 150, otherwise -10.5. The horizontal speed is
            	   // scrollSpeed in every case.
            	   if( GalteTorView.ball.getPosition().y < -100.0F )  
            	       GalteTorView.ball.setVelocity(new Vector2(scrollSpeed, -4.5F));   
            	   else  
            	    	  if( GalteTorView.ball.getPosition().y <  0.0F )            	       
            	       GalteTorView.ball.setVelocity(new Vector2(scrollSpeed, -6.5F));   
           	    	  else
           	    		if( GalteTorView.ball.getPosition().y <  150.0F )           	       
                 	       GalteTorView.ball.setVelocity(new Vector2(scrollSpeed, -8.5F));
           	    		else     
           	    	   
            	GalteTorView.ball.setVelocity(new Vector2(scrollSpeed, -10.5F));
             	

                 //So send it back upward
                 GalteTorView.ball.setPaused(true);
                 // The bee is put back into mode 0 with its air time reset.
                 GalteTorView.ball.resetAirTime();
                 GalteTorView.ball.setMode(0);
         }
             
             // nextBoundary moves on in each branch that handles the crossing, so it is scored
             // once.
             if (GalteTorView.ball.getPosition().x > nextBoundary) 
             //If x-position of the bee exceeds the position of the next level boundary line
             {            
            	 if( SpriteAssets.soundEnabled) {
            		if(galtetor.reachGoalSound != null)
            			if( !galtetor.reachGoalSound.isPlaying() ) galtetor.reachGoalSound.start(); 
            	    }
            					 
            	// Remaining stamina becomes score: 400 in mode 0 gives 4, and 1840 in mode 1 gives
            	// 184.
            	if( SpriteAssets.honeyMode==0)
                	  GalteTorView.ball.addScore((int)stamina/100); 
                  	    	           
                  	    	
                  if( SpriteAssets.honeyMode==1) 
                 	  GalteTorView.ball.addScore((int)stamina/10); 
                  
                   if (level < levelCount - 1) {
                	   
                     // Exact match only; collecting more than the goal does not clear the level.
                     if (honeyCollected == levelHoneyGoals.get(level))
                         levelCleared[level] = true;
                     //If we've collected exactly the honey goal on this level, set it to cleared
                     honeyCollected = 0;
                     //reset our collected honey to 0 again
                     addBonus();
                  //Stash up any bonus
                     ++level;
                  //Increment level
                     if (SpriteAssets.gameMode==1) ++cycle;
                     // Boundaries are 22500 apart after the first at 20000.
                     lastBoundary = nextBoundary;
                     nextBoundary += 22500;
                     //Increment the next boundary
                     textureShader = new BitmapShader(SpriteAssets.textures[level], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
             } 
            else {
            	// In game mode 0, passing the last boundary wins. Stamina is zeroed and levelEnded
            	// stops further checks; drawRainCloud skips its cloud because gameWon is set.
            	if (SpriteAssets.gameMode==0) {
                    // No more levels to move on to, so we've won
                    gameWon = true;
                    //Game's won
                    levelEnded = true;
                    //So the game ends
                    stamina = 0;
                }
            	else if (SpriteAssets.gameMode==1) {
                    //No more levels to load, so cycle again
                    addBonus();
                    // In game mode 1 the level row wraps to 0 while cycle and the boundaries keep
                    // growing.
                    if (SpriteAssets.gameMode==1) ++cycle;
                    level = 0;
                    lastBoundary = nextBoundary;
                    nextBoundary += 22500;
                    textureShader = new BitmapShader(SpriteAssets.textures[level], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                } } 
         }
             // Once a boundary is crossed the bee unpauses lateOffset (1000, 920 or 800) past it,
             // or past the next one while that is in view, in every cycle.
             if( lastBoundary > 0 )
             if (GalteTorView.ball.getPosition().x > (lowerOffset == 0 ? lastBoundary : nextBoundary) + lateOffset )
               GalteTorView.ball.setPaused(false);
    }
   
    // Drawing order decides layering: later draws paint over earlier ones, so honey items end up
    // over the wave.
    drawRainCloud(canvas);
       
    // The path is rebuilt from the current camera before drawWave fills it.
    updateViewPath();
        
    drawWave(canvas);
            
    // Trimming after drawing means nodes removed here first affect the next frame's path.
    trimWave();
        
    // Drawn last, so honey and score texts appear over the wave.
    checkHoneyItems(canvas);

}

}
