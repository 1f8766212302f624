package com.bravoria.tools.cropimage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helpers for the crop activity and its callers.
 */
public final class Util {
	/**
	 * Static helpers only; never instantiated.
	 */
	private Util() {
	}

	/** Closes the stream, if any, ignoring a failure to close. */
	public static void closeSilently(Closeable c) {
		// A null is allowed, so a stream that was never opened can be passed.
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			// nothing to do
		}
	}
}
