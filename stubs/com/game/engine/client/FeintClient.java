/*
 * Stand-in for the OpenFeint client, a sign-in and leaderboard service that can't be had here.
 * It reaches no network: init only keeps the settings, and the client is enabled or not as told.
 */
package com.game.engine.client;

import android.content.Context;

import com.game.engine.feint.FeintListener;
import com.game.engine.feint.FeintSettings;

public final class FeintClient {
	private static FeintClient instance;

	private final FeintSettings settings;
	private boolean enabled = true;

	private FeintClient(FeintSettings settings) {
		this.settings = settings;
	}

	public static void init(Context context, FeintSettings settings, FeintListener listener) {
		instance = new FeintClient(settings);
	}

	/** null until init has run. */
	public static FeintClient getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
