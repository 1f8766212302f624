/*
 * Stand-in for the watch maker's extension library (stubs/): host checks. Written from this
 * project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.Context;

public final class b {
	private b() {
	}

	/** Whether the host is the second watch's host app. */
	public static boolean a(Context context, String hostAppPackageName) {
		return "com.sonymobile.smartconnect.smartwatch2".equals(hostAppPackageName);
	}
}
