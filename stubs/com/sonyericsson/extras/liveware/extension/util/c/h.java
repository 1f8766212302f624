/*
 * Stand-in for the watch maker's extension library (stubs/): what is known of a host app, its
 * watches and their displays. The stand-in knows the two watches' display sizes: 128x128 for the
 * first watch's host and 220x176 for the second's. Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class h {
	private final List<a> devices;

	private h(List<a> devices) {
		this.devices = devices;
	}

	/** The host app with this package name. */
	public static h a(Context context, String hostAppPackageName) {
		if ("com.sonyericsson.extras.smartwatch".equals(hostAppPackageName)) {
			return new h(Collections.singletonList(new a(new c(128, 128))));
		}
		if (b.a(context, hostAppPackageName)) {
			return new h(Collections.singletonList(new a(new c(220, 176))));
		}
		return new h(Collections.<a>emptyList());
	}

	/** The host's watches. */
	public List<a> a() {
		return devices;
	}
}
