/*
 * Stand-in for the Facebook posting helper, which can't be had here: it posts nothing and only
 * records each message it was asked to post.
 */
package com.game.framework.social;

import java.util.ArrayList;
import java.util.List;

public final class SessionHelper {
	public final Session session;
	public final List<String> posts = new ArrayList<String>();

	public SessionHelper(Session session) {
		this.session = session;
	}

	public void post(String message) {
		posts.add(message);
	}
}
