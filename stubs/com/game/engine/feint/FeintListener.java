/*
 * Stand-in for the OpenFeint client's listener; the game passes an empty one.
 */
package com.game.engine.feint;

public interface FeintListener {
}
