/*
 * Stand-in for the game framework's engine object, which the activity only creates.
 */
package com.game.framework.core;

public final class Engine {
}
