/*
 * Stand-in for the watch maker's extension library (stubs/): the tap area of the first watch's
 * 128x110 widget. Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.graphics.Rect;

public final class h {
	private h() {
	}

	/** The widget's tap area. */
	public static final Rect a = new Rect(0, 0, 128, 110);
}
