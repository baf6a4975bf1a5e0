/*
 * Stand-in for a Facebook session, a sign-in service that can't be had here: it keeps the app id
 * and is never signed in.
 */
package com.game.framework.social;

public final class Session {
	public final String appId;

	public Session(String appId) {
		this.appId = appId;
	}
}
