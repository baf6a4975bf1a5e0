/*
 * Simulates and draws the player sprite as it falls, flies and slides over the wavy terrain, and
 * keeps the statistics of a run. Each frame, updatePhysics applies gravity and moves the ball. It
 * then finds the terrain segment beneath it in Terrain.waveNodes, starting from the shared
 * Terrain.scrolledCount, and snaps it onto that segment on contact. On a hard landing it calls
 * registerHit, which plays sounds, changes honey through GalteTorView.terrain and adds score.
 * updateTimers accumulates air and wall time, draw picks a tilted frame from
 * SpriteAssets.beeFrames by the direction of travel, and drawPopup shows hit feedback and dequeues
 * score texts. reset() must run before any score is added, because it creates the text lists and
 * sets mode 1.
 */
package com.galtetor.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velrorix.assets.GameConfig;
import com.velrorix.assets.SpriteAssets;
import com.velrorix.assets.Vector2;
import com.velrorix.assets.VectorMath;

import de.pelvavik.android.galtetor.galtetor;
import de.pelvavik.android.galtetor.views.GalteTorView;

import java.util.ArrayList;
import java.util.Random;

public final class Ball {
	
	private Random random = new Random();
	
	/**
	 * These are the per-frame additions to velocity.y. Modes other than 2 add gravity. Mode 2 adds
	 * heavyGravity, plus bounceStep while rising, so it gains 1.5 per frame going up and 1.3
	 * coming down. Math.sqrt(1) is 1 and leaves the values unchanged.
	 */
	private static float gravity = (float) (0.175 * Math.sqrt(1));
	private static float heavyGravity = (float) (1.3 * Math.sqrt(1));
	private static float bounceStep = (float) (0.2 * Math.sqrt(1));
	
	private int sweets, streak, bestStreak;
	private int ouchs;
	private int scoreEvents;
	private int honey, pollen, honeycombs;
	
	private Paint paint;
	
	/**
	 * lastHitType selects ouch (1) or sweet (0) feedback in drawPopup, which is shown for
	 * effectDuration calls. popupTimer restarts at popupDuration each time a score text moves to
	 * shownTexts.
	 */
	private int lastHitType;
	private int effectTimer;
	private int effectDuration = 40;
	private int popupTimer;
	private int popupDuration = 80;
	
	/**
	 * Score texts queued by addScore, moved one per drawPopup call into shownTexts; both lists
	 * exist only after reset().
	 */
	private ArrayList pendingTexts;
	private ArrayList shownTexts;
	
	private VectorMath vectorMath;
	
	private int mode;
	
	/**
	 * Fixed at 2 here; it scales the air-time bonus in updateTimers.
	 */
	private int multiplier;
	private boolean paused;
	
	private int taskLevel = 0;
	
	private int frame;
	
	/**
	 * Index into the second dimension of SpriteAssets.beeFrames, from 0 to 18, where 9 is the
	 * upright frame.
	 */
	private int angleIndex;
	
	private Vector2 position;
	private Vector2 velocity;
	
	/**
	 * Scratch state recomputed by each updatePhysics call: the index of the terrain node left of
	 * the ball, that node, and the vector from it to the next node.
	 */
	private int segmentIndex;
	private Vector2 segmentStart;
	private Vector2 segmentDir;
	
	private Vector2 localPos;
	private Vector2 projection;
	private Vector2 normalComp;
	
	/**
	 * bouncing means the last updatePhysics call found contact. sticky forces the next call to
	 * treat the ball as touching. atWall marks a call where the minimum ground speed was imposed.
	 */
	private boolean bouncing;
	private boolean dead;
	private boolean sticky;
	private boolean atWall;
	
	private float angle;
	private float bounceAngle;
	
	private int score;
	
	private int airTime, maxAirTime;
	private int wallTime, maxWallTime;
	private float topSpeed;
	
	private int bitmapWidth;
	private int bitmapHeight;
	
	/**
	 * Leaves pendingTexts and shownTexts null, so reset() must run before addScore or drawPopup.
	 */
	public Ball() {
		
		this.mode = 0;
		this.multiplier = 2;
		this.paused = false;
		this.frame = 0;
		this.angleIndex = 9;
		this.position = new Vector2(0, 0);
		this.velocity = new Vector2(0, 0);
		this.vectorMath = new VectorMath();
		this.dead = false;
		
		this.paint = new Paint();
		
		// Rewrites the shared SpriteAssets.beeFrames array, so every new Ball regenerates the
		// tilted frames from the upright ones.
		this.rotateBitmaps();
		
		this.paint.setAntiAlias(false);
		
		this.bitmapWidth = SpriteAssets.beeFrames[0][0][0].getWidth();
		this.bitmapHeight = SpriteAssets.beeFrames[0][0][0].getHeight();
		
		this.taskLevel = SpriteAssets.currentTask;
	}
	
	// slot 1: bad landing, slot 0: sweet landing
	private void registerHit(int slot) {
		
		// Any other slot does nothing. Honey changes only when honeyMode is 1.
		if (slot == 1) {
			
			if (SpriteAssets.soundEnabled) {
				galtetor.badSounds[random.nextInt(galtetor.badSounds.length)].start();
			}
			
			if (SpriteAssets.honeyMode == 1) {
				GalteTorView.terrain.addHoney(-40);
			}
			
			this.ouchs++;
			this.lastHitType = 1;
			// Restarting effectTimer shows the ouch bitmap for the next 40 drawPopup calls and
			// replaces any sweet feedback still showing.
			this.effectTimer = this.effectDuration;
			
		} else if (slot == 0) {
			
			if (SpriteAssets.soundEnabled) {
				galtetor.sweetSounds[random.nextInt(galtetor.sweetSounds.length)].start();
			}
			
			if (SpriteAssets.honeyMode == 1) {
				GalteTorView.terrain.addHoney(60);
			}
			
			this.sweets++;
			this.streak++;
			this.bestStreak = Math.max(this.bestStreak, this.streak);
			this.lastHitType = 0;
			this.effectTimer = this.effectDuration;
			// The score grows with the streak: the first sweet landing in a row adds 10 and the
			// third adds 30. A bad landing clears streak in updatePhysics.
			this.addScore(this.streak * 10);
			
		}
	}
	
	/**
	 * Starts a new run: places the ball left of x 0 at a height set by the layout, gives
	 * GalteTorView.ball an upward velocity of 7, clears every counter and both text queues, and
	 * sets mode 1.
	 */
	public final void reset() {
		
		if (GameConfig.deviceType == GameConfig.DEVICE_1) {
			this.position = new Vector2(-20, 160);
		} else if (GameConfig.deviceType == GameConfig.DEVICE_2) {
			this.position = new Vector2(-20, 160);
		} else if (GameConfig.deviceType == GameConfig.DEVICE_3) {
			this.position = new Vector2(-20, 154);
		} else if (GameConfig.deviceType == GameConfig.DEVICE_4) {
			this.position = new Vector2(-10, 76);
		} else if (GameConfig.deviceType == GameConfig.DEVICE_5) {
			this.position = new Vector2(-10, 76);
		}
		
		// Sets the velocity of GalteTorView.ball, not necessarily this instance. A layout matching
		// no branch keeps the previous position.
		GalteTorView.ball.setVelocity(new Vector2(0, -7));
		this.bouncing = false;
		this.sticky = false;
		this.dead = false;
		this.airTime = 0;
		this.wallTime = 0;
		this.maxAirTime = 0;
		this.maxWallTime = 0;
		this.topSpeed = 0;
		this.ouchs = 0;
		this.sweets = 0;
		this.streak = 0;
		this.bestStreak = 0;
		this.score = 0;
		this.honey = 0;
		this.pollen = 0;
		this.scoreEvents = 0;
		this.honeycombs = 0;
		this.popupTimer = 0;
		this.shownTexts = new ArrayList();
		this.pendingTexts = new ArrayList();
		this.effectTimer = 0;
		// A level set through setTaskLevel lasts only until the next reset, which reloads it from
		// SpriteAssets.
		this.taskLevel = SpriteAssets.currentTask;
		this.mode = 1;
	}
	
	/**
	 * Counts the event, adds the amount and queues a text such as "+30" for drawPopup; addPoints
	 * adds score without either of these.
	 */
	public final void addScore(int amount) {
		this.scoreEvents++;
		this.score += amount;
		this.pendingTexts.add("+" + amount);
	}
	
	/**
	 * For j from 1 to 9, the upright frame at index 9 rotated by -4j degrees goes to 9-j and
	 * rotated by +4j degrees goes to 9+j, so index 0 is tilted -36 degrees and index 18 is tilted
	 * +36. Sets 0 and 1 get both animation frames, and sets 2 and 3 only frame 0. Every bitmap is
	 * cut using the size of set 1's upright frame.
	 */
	private void rotateBitmaps() {
		
		Matrix matrix;
		
		for (int j = 1; j <= 9; j ++) {
			for (int i = 0; i < SpriteAssets.beeFrames.length; i ++) {
				int width = SpriteAssets.beeFrames[1][9][this.frame].getWidth();
				int height = SpriteAssets.beeFrames[1][9][this.frame].getHeight();
				
				matrix = new Matrix();
				matrix.postRotate(-(j*4));
				SpriteAssets.beeFrames[0][9-j][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[0][9][0], 0, 0, width, height, matrix, true);
				SpriteAssets.beeFrames[0][9-j][1] = Bitmap.createBitmap(SpriteAssets.beeFrames[0][9][1], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[1][9-j][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[1][9][0], 0, 0, width, height, matrix, true);
				SpriteAssets.beeFrames[1][9-j][1] = Bitmap.createBitmap(SpriteAssets.beeFrames[1][9][1], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[2][9-j][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[2][9][0], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[3][9-j][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[3][9][0], 0, 0, width, height, matrix, true);

				matrix = new Matrix();
				matrix.postRotate(j*4);
				SpriteAssets.beeFrames[0][j+9][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[0][9][0], 0, 0, width, height, matrix, true);
				SpriteAssets.beeFrames[0][j+9][1] = Bitmap.createBitmap(SpriteAssets.beeFrames[0][9][1], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[1][j+9][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[1][9][0], 0, 0, width, height, matrix, true);
				SpriteAssets.beeFrames[1][j+9][1] = Bitmap.createBitmap(SpriteAssets.beeFrames[1][9][1], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[2][j+9][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[2][9][0], 0, 0, width, height, matrix, true);
				
				SpriteAssets.beeFrames[3][j+9][0] = Bitmap.createBitmap(SpriteAssets.beeFrames[3][9][0], 0, 0, width, height, matrix, true);

			}
		}
	}
	
	/**
	 * Draws the Ball sprite on the screen.
	 * 
	 * @param canvas
	 *            The canvas used for drawing.
	 */
	public final void draw(Canvas canvas) {
		
		// Calculates the traveled angle.
		double deltaX = this.velocity.x - 0;
		double deltaY = this.velocity.y - 0;
		// 90 minus acos(vy/|v|) in degrees is 0 for level travel, positive moving down the screen
		// and negative moving up. For example, velocity (3, 3) gives 90 - 45 = 45. A zero velocity
		// gives NaN, which passes both clamps and becomes index 9.
		this.angle = (float) (90 - Math.toDegrees(Math.acos(deltaY / Math.sqrt(deltaX * deltaX + deltaY * deltaY))));
		
		if (this.angle < -49.9f) {
			this.angle = -49.9f;
		} else if (this.angle > 49.9f) {
			this.angle = 49.9f;
		}
		
		// The cast truncates toward zero: 12 degrees gives 2 + 9 = 11, -12 gives 7, and the clamp
		// at 49.9 keeps the index within 0 to 18.
		this.angleIndex = (int) (this.angle / 5f) + 9;
		
		// Modes 0 and 1 alternate between two frames on each draw. Other modes use frame 0, the
		// only frame filled for sets 2 and 3.
		if (this.mode == 0 || this.mode == 1) {
			if (this.frame == 0) {
				this.frame = 1;
			} else {
				this.frame = 0;
			}
		} else {
			this.frame = 0;
		}
		
		// dead stays set until reset(). It draws the mode-3 frame but offsets it by the current
		// mode's frame size.
		if (this.dead) {
			canvas.drawBitmap(SpriteAssets.beeFrames[3][this.angleIndex][0], this.position.x - (SpriteAssets.beeFrames[this.mode][this.angleIndex][0].getWidth() / 2), this.position.y + 2 - (SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame].getHeight()), null);
		} else {
			// Below a horizontal speed of 8.5, every mode except 2 draws set 1. Each bitmap is
			// centred on position.x, with its bottom edge 2 pixels below position.y.
			if (this.velocity.x < 8.5f && this.mode != 2) {
				canvas.drawBitmap(SpriteAssets.beeFrames[1][this.angleIndex][this.frame], this.position.x - (SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame].getWidth() / 2), this.position.y + 2 - (SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame].getHeight()), null);
			} else {
				canvas.drawBitmap(SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame], this.position.x - (SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame].getWidth() / 2), this.position.y + 2 - (SpriteAssets.beeFrames[this.mode][this.angleIndex][this.frame].getHeight()), null);
			}
		}
	}

	public final void setVelocity(Vector2 velocity) { this.velocity = velocity; }

	/**
	 * The argument is ignored.
	 */
	public final void die(boolean b) {
		this.dead = true;
	}
	
	public final void resetAirTime() {
		this.airTime = 0;
	}
	
	public final void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Placement subtracts the terrain camera, shifting the bitmap left by a third of its width and
	 * up by 1.5 times its height. At most one queued text moves to shownTexts per call.
	 */
	public final void drawPopup(Canvas canvas) {

		if (this.effectTimer > 0) {
			if (this.lastHitType == 1) {
				canvas.drawBitmap(SpriteAssets.ouchFeedback, this.position.x - GalteTorView.terrain.camera.getX() - (SpriteAssets.ouchFeedback.getWidth() / 3), this.position.y - GalteTorView.terrain.camera.getY() - (SpriteAssets.ouchFeedback.getHeight() * 1.5f), null);
			} else if (this.lastHitType == 0) {
				canvas.drawBitmap(SpriteAssets.sweetFeedback, this.position.x - GalteTorView.terrain.camera.getX() - (SpriteAssets.sweetFeedback.getWidth() / 3), this.position.y - GalteTorView.terrain.camera.getY() - (SpriteAssets.sweetFeedback.getHeight() * 1.5f), null);
			}
			this.effectTimer--;
		}

		if (!this.pendingTexts.isEmpty()) {
			this.popupTimer = this.popupDuration;
			this.shownTexts.add((String) this.pendingTexts.remove(0));
		}
		
		if (this.popupTimer > 0) {
			this.popupTimer--;
		}
	}
	
	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public final void updateTimers() {

		// airTime equals 3 on only one call per flight, so the cheer plays at most once per jump,
		// and only if velocity.y is then below -8.
		if (this.airTime == 3 && this.velocity.y < -8.0f) {
			if (SpriteAssets.soundEnabled) {
				galtetor.yeepeeSounds[this.random.nextInt(galtetor.yeepeeSounds.length)].start();
			}
		}
		
		if (!this.paused) {
			// On landing, airTime is kept as the maximum, and time beyond 120 earns a bonus: 150
			// calls in the air give (150 - 120) * 2 = 60 points.
			if (!this.bouncing) {
				this.airTime++;
			} else {
				this.maxAirTime = Math.max(this.airTime, this.maxAirTime);
				if (this.airTime > 120) {
					this.addScore((this.airTime - 120) * this.multiplier);
				}
				this.airTime = 0;
			}

			// Each call with the imposed minimum speed drains 2 honey in honey mode 1; maxWallTime
			// keeps the longest such run.
			if (this.atWall) {
				this.wallTime++;
				if (SpriteAssets.honeyMode == 1) {
					GalteTorView.terrain.addHoney(-2);
				}
			} else {
				this.maxWallTime = Math.max(this.wallTime, this.maxWallTime);
				this.wallTime = 0;
			}
		}
	}
	
	public final void addPoints(int points) {
		
		this.score += points;
	}
	
	/**
	 * Gravity, the ground speed floor, the move and the ceiling all come before the contact test,
	 * because that test uses the moved position and the new velocity.
	 */
	public final void updatePhysics() {
		
		
		if (this.mode == 2) {
			
			this.velocity.y += heavyGravity;
			
			// Extra pull while ascending.
			if (this.velocity.y < 0)
				this.velocity.y += bounceStep;
			
		} else {
			
			// Simple gravity.
			this.velocity.y += gravity;
			
		}
		
		// Keeps a minimum speed while on the ground.
		if (this.bouncing
				&& (VectorMath.length(this.velocity) <= 4 || this.velocity.x <= 0)) {
			
			// On the ground, a speed of 4 or less, or an x velocity of 0 or less, is rescaled to
			// length 4 and reversed if still pointing left: (-3, 0) becomes (-4, 0) and then (4,
			// 0).
			this.velocity = VectorMath.normalize(this.velocity);
			this.velocity = VectorMath.scale(this.velocity, 4);
			
			// A ball going backwards is turned around.
			if (this.velocity.x <= 0)
				this.velocity = VectorMath.scale(this.velocity, -1);
			
			this.atWall = true;
			
		} else
			this.atWall = false;

		// Updates position.
		this.position = VectorMath.add(this.position, this.velocity);
		
		// Stops ascending at upper bound.
		if (this.position.y <= -350) {
			// The ceiling at y -350 holds the ball and takes 1 off its upward speed on each call
			// until it falls.
			this.position.y = -350;

			// If moving up, velocity will decrease; otherwise, steady.
			if (this.velocity.y < 0) {
				this.velocity.y += 1;
			}
		}
		
		// Collision detection.
		// ============================
		
		// Finds the segment beneath the ball.
		this.segmentIndex = Terrain.scrolledCount;
		
		while(((Vector2) Terrain.waveNodes.get(this.segmentIndex)).x < this.position.x) this.segmentIndex++;
		// The scan stops at the first node at or right of the ball, so stepping back gives the
		// segment starting left of it. This relies on the node at Terrain.scrolledCount lying left
		// of the ball and on some node lying right of it.
		this.segmentIndex--;
		
		this.segmentStart = (Vector2) Terrain.waveNodes.get(this.segmentIndex);
		this.segmentDir = VectorMath.sub((Vector2) Terrain.waveNodes.get(this.segmentIndex + 1), this.segmentStart);
		
		// Calculates ball cross product.
		this.localPos = VectorMath.sub(this.position, this.segmentStart);
		// The z of each cross product is a.x*b.y - a.y*b.x. For segment (10, 0) with the ball 3
		// below its line and moving (2, 5), projection.z is -30 and normalComp.z is -50, so the
		// ball is below the line and moving into it, which counts as contact.
		this.projection = VectorMath.cross(this.localPos, this.segmentDir);
		this.normalComp = VectorMath.cross(this.velocity, this.segmentDir);
		
		// When a collision occurs.
		if ((this.projection.z < 0 && this.normalComp.z < 0)
				|| this.sticky) {
			
			// Position the ball on the segment.
			float nu = VectorMath.dot(this.localPos, this.segmentDir)
					/ VectorMath.dot(this.segmentDir, this.segmentDir);
			
			// nu is the fraction along the segment of the ball's foot point: segmentDir (10, 0)
			// and localPos (4, 3) give nu 0.4 and a position of segmentStart plus (4, 0).
			this.position = VectorMath.add(this.segmentStart, VectorMath.scale(this.segmentDir, nu));
			
			// Calculates the new direction and acceleration.
			this.segmentDir = VectorMath.normalize(this.segmentDir);
			
			// If already on the ground and moved on to another segment...
			if (this.bouncing && this.segmentIndex != Terrain.scrolledCount) {
				
				// Simulates a rolling ball by keeping speed.
				this.velocity = VectorMath.scale(this.segmentDir, VectorMath.length(this.velocity));
				
			} else {
				
				// v equals segmentDir times (tangential speed minus 1), so its angle depends only
				// on the slope and on whether that speed exceeds 1.
				Vector2 vi = VectorMath.scale(this.segmentDir, VectorMath.dot(this.segmentDir, this.velocity));
				Vector2 vf = this.segmentDir;
				
				Vector2 v = new Vector2(vi.x - vf.x, vi.y - vf.y);
	            
	            double sm_x = Math.abs(v.x);
	            double sm_y = Math.abs(v.y);
	            float maangulo = 0;
	            
	            if (v.y == 0 && v.x == 0) {
					maangulo = 0;
				} else {
					if (v.y == 0 && v.x > 0) {
						maangulo = 0;
					} else if (v.y == 0 && v.x < 0) {
						maangulo = 180;
					} else if (v.y > 0 && v.x == 0) {
						maangulo = 270;
					} else if (v.y < 0 && v.x == 0) {
						maangulo = 90;
					} else {
						// The angle is at most 180 when v.y is zero or negative, and 180 or more
						// for positive v.y, apart from 360 wrapping to 0. For example, segmentDir
						// (0.8, 0.6) and velocity (6, 15) give tangential speed 13.8, v = (10.24,
						// 7.68), 36.87 degrees, and an angle of (int) 323.13 = 323.
						double radianes = Math.atan(sm_y/sm_x);
						int grados = 0;
						if (v.x > 0 && v.y > 0)
							grados = (int) (360 - Math.toDegrees(radianes));
						else if (v.x < 0 && v.y > 0)
							grados = (int) (180 + Math.toDegrees(radianes));
						else if (v.x > 0 && v.y < 0)
							grados = (int) (180 - Math.toDegrees(radianes));
						else if (v.x < 0 && v.y < 0)
							grados = (int) (Math.toDegrees(radianes));
						if (grados == 360) grados = 0;
						maangulo = grados;
					}
				}
	            
	            this.bounceAngle = maangulo;
	            
				// A hard contact (velocity.y above 14) after more than 2 calls in the air is an
				// ouch when the angle is at most 180, which also ends the streak. Otherwise, a
				// hard first contact at 180 or more, like the 323 above, is sweet.
				if (this.bounceAngle <= 180.0f && this.velocity.y > 14 && this.airTime > 2) {
					this.registerHit(1);
					this.streak = 0;
				} else if (!this.bouncing && this.bounceAngle >= 180.0f && this.velocity.y > 14) {
					this.registerHit(0);
				}
				
				// Dropping the component across the segment makes the ball slide along it instead
				// of rebounding.
				this.velocity = VectorMath.scale(this.segmentDir, VectorMath.dot(this.segmentDir, this.velocity));
				
			}
			
			// Slight damping.
			this.velocity = VectorMath.scale(this.velocity, (float) 0.999);
			
			this.bouncing = true;
			
		} else
			this.bouncing = false;
		
		// To keep calculating the physics though ball is in air, being sticky.
		if (this.bouncing && this.mode == 2)
			this.sticky = true;
		else
			this.sticky = false;
		
		// Stored after the segment comparison, so that check saw the previous call's index; this
		// is also where the next search starts. In mode 2, sticky forces the next call into the
		// contact branch even if the cross tests fail.
		Terrain.scrolledCount = this.segmentIndex;

		// If we aren't paused, update max velocity.
		if (!this.paused) {
			// Tracks horizontal velocity only, and only while not paused.
			this.topSpeed = Math.max(this.topSpeed, this.velocity.x);
		}
	}
	
	public final Vector2 getPosition() { return this.position; }
	
	public final Vector2 getVelocity() { return this.velocity; }
	
	public final float getTopSpeed() { return this.topSpeed; }
	
	public final int getSweets() { return this.sweets; }
	
	public final int getOuchs() { return this.ouchs; }
	
	public final int getHoney() { return this.honey; }
	
	public final int getPollen() { return this.pollen; }
	
	public final int getHoneycombs() { return this.honeycombs; }
	
	public final int getScore() { return this.score; }
	
	public final int getBestStreak() { return this.bestStreak; }
	
	public final int getAirTime() { return this.airTime; }
	
	public final int getMaxAirTime() { return this.maxAirTime; }
	
	public final void incrementHoney() { this.honey++; }
	
	public final void incrementHoneycombs() { this.honeycombs++; }
	
	public final void incrementPollen() { this.pollen++; }
	
	public final int getTaskLevel() { return this.taskLevel; }
	
	public final boolean isPaused() { return this.paused; }
	
	public final void setTaskLevel(int taskLevel) { this.taskLevel = taskLevel; }
	
}
