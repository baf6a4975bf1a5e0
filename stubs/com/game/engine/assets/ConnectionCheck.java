/*
 * Replacement for the engine's connection check: asks Android's ConnectivityManager whether a
 * network is connected.
 */
package com.game.engine.assets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.pelvavik.android.galtetor.galtetor;

public final class ConnectionCheck {
	public static boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) galtetor.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
