package com.game.framework.text;

import java.io.UnsupportedEncodingException;

/**
 * Converts a byte array to String.
 */
public final class ByteDecoder {
	/**
	 * A null buffer yields null; an unknown encoding name becomes an unchecked
	 * IllegalStateException.
	 */
	public static String decode( byte[] buffer, String encoding ) {
		try {
			return buffer == null ? null : new String(buffer, encoding );
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException( encoding + ": " + e );
		}

	}
}
