/*
 * Stand-in for the watch maker's extension library (stubs/): helpers. Written from this
 * project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.ContentResolver;
import android.content.Context;

public final class ExtensionUtils {
	private ExtensionUtils() {
	}

	/** The URI of one of the extension's resources, for the host to read. */
	public static String getUriString(Context context, int resourceId) {
		return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId;
	}
}
