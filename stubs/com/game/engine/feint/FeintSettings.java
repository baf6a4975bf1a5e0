/*
 * Stand-in for the OpenFeint client's settings: it keeps what the game hands in.
 */
package com.game.engine.feint;

import java.util.Map;

public final class FeintSettings {
	public final String name, id, key, secret;
	public final Map<String, Object> options;

	public FeintSettings(String name, String id, String key, String secret, Map<String, Object> options) {
		this.name = name;
		this.id = id;
		this.key = key;
		this.secret = secret;
		this.options = options;
	}
}
