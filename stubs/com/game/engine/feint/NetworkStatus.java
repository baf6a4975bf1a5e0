/*
 * Stand-in for the OpenFeint client's readiness check: ready once the client stand-in exists and
 * is enabled.
 */
package com.game.engine.feint;

import com.game.engine.client.FeintClient;

public final class NetworkStatus {
	public static boolean isReady() {
		return FeintClient.getInstance() != null && FeintClient.getInstance().isEnabled();
	}
}
