/*
 * Static 2D vector helpers that never change their inputs. Each result is a fresh Vector2 whose z
 * is 0, except the one from cross.
 */
package com.velrorix.assets;

/**
 * Vector arithmetic on Vector2; every operation returns a new vector.
 */
public final class VectorMath {

	public static Vector2 add(Vector2 a, Vector2 b) {
		return new Vector2(a.x + b.x, a.y + b.y);
	}

	public static Vector2 sub(Vector2 a, Vector2 b) {
		return new Vector2(a.x - b.x, a.y - b.y);
	}

	public static Vector2 scale(Vector2 a, float factor) {
		return new Vector2(a.x * factor, a.y * factor);
	}

	public static float dot(Vector2 a, Vector2 b) {
		return a.x * b.x + a.y * b.y;
	}

	public static float length(Vector2 a) {
		return (float) Math.sqrt(dot(a, a));
	}

	/**
	 * A zero vector stays zero.
	 */
	public static Vector2 normalize(Vector2 a) {
		float length = length(a);
		// Example: (3, 4) has length 5 and becomes (0.6, 0.8). The exact test for 0 keeps the
		// division from running on a zero length.
		return length == 0 ? new Vector2(0, 0) : scale(a, 1 / length);
	}

	/**
	 * The z part of the 3D cross product of (a, 0) and (b, 0); x and y are 0.
	 */
	public static Vector2 cross(Vector2 a, Vector2 b) {
		Vector2 result = new Vector2(0, 0);
		// Example: (1, 0) and (0, 1) give 1, and the reverse order gives -1. Parallel vectors give
		// 0.
		result.z = a.x * b.y - a.y * b.x;
		return result;
	}
}
