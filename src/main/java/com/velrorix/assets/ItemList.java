/*
 * Fetches the More Games feed on a background thread while the progress dialog shows, and parses
 * each line into a ListItem. The finished list is swapped into the static items vector on the
 * handler's thread through galtetor.handler before the dialog hides; readers use items and
 * getCount.
 */
package com.velrorix.assets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.commons.codec.binary.StringUtils;

import de.pelvavik.android.galtetor.R;
import de.pelvavik.android.galtetor.galtetor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * The More Games list and the loading indicator shown while it is fetched. The feed is plain
 * UTF-8 text, one game a line: name|score text|market query|icon address (the icon is optional).
 */
public final class ItemList extends ProgressDialog {

	/**
	 * show swaps this as a whole, so a reader on the handler's thread sees either the old list or
	 * the complete new one.
	 */
	public static Vector<ListItem> items = new Vector<ListItem>();

	public ItemList(Activity activity) {
		super(activity);
		setMessage(activity.getString(R.string.loading));
	}

	public static int getCount() {
		return items.size();
	}

	/**
	 * Shows the indicator and loads the list in the background; the indicator hides itself once
	 * the list is in place. A feed that can't be read leaves the list empty.
	 */
	@Override
	public void show() {
		super.show();
		final String address = getContext().getString(R.string.more_games_feed);
		new Thread() {
			public void run() {
				final Vector<ListItem> loaded = new Vector<ListItem>();
				try {
					// Lines are split on \n only; trim removes a trailing \r and spaces. A line
					// with fewer than three | fields, such as a blank one, is skipped. A fourth
					// field is downloaded as the icon, one request per game on this same thread.
					String[] lines = StringUtils.newString(read(address), "UTF-8").split("\n");
					for (int i = 0; i < lines.length; i++) {
						String[] fields = lines[i].trim().split("\\|");
						if (fields.length >= 3) {
							loaded.add(new ListItem(fields[0], fields[1], fields[2], fields.length > 3 ? loadIcon(fields[3]) : null));
						}
					}
				} catch (Exception e) {
					// Any failure drops the games read so far, so a feed that breaks off yields an
					// empty list, not a partial one.
					loaded.clear();
				}
				// This is posted even after a failure, so the dialog is always hidden.
				galtetor.handler.post(new Runnable() {
					public void run() {
						items = loaded;
						hide();
					}
				});
			}
		}.start();
	}

	/**
	 * An icon that can't be loaded is left out (null); the game stays in the list.
	 */
	private static Bitmap loadIcon(String address) {
		try {
			byte[] data = read(address);
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] read(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies up to 4096 bytes at a time until read returns -1 at end of stream. The
			// finally closes the stream also when reading fails.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
