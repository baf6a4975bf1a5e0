/*
 * Holds a mutable pair of floats. z stays 0 unless it is set directly.
 */
package com.velrorix.assets;

/**
 * A point or direction in world units. z only carries the result of VectorMath.cross.
 */
public final class Vector2 {
	public float x, y, z;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
