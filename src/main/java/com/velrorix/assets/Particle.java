/*
 * Carries a moving effect's position, velocity and remaining life as public fields that its owner
 * changes each frame.
 */
package com.velrorix.assets;

/**
 * A short-lived effect (leaf, raindrop): its owner moves it and counts life down each frame.
 */
public final class Particle {
	public Vector2 position;
	public Vector2 velocity;
	public int life;

	public Particle(Vector2 position, Vector2 velocity, int life) {
		this.position = position;
		this.velocity = velocity;
		this.life = life;
	}
}
