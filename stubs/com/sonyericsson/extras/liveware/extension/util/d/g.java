/*
 * Stand-in for the watch maker's extension library (stubs/): the sensors of a host's watch.
 * Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

import android.content.Context;

public class g {
	private final String hostAppPackageName;

	public g(Context context, String hostAppPackageName) {
		this.hostAppPackageName = hostAppPackageName;
	}

	/** The sensor of this type, such as "Light". */
	public a a(String type) {
		return new a(hostAppPackageName, type);
	}
}
