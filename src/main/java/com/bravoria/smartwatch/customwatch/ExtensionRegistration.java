/*
 * Supplies the extension's registration data and capability answers by overriding the superclass's
 * one-letter methods, each returning a fixed value or checking a screen size. a() assembles the
 * ContentValues from resource strings, drawable URIs and the package name, and takes its
 * notification API version from e(), so the two change together. The constructor's context is the
 * only state and resolves every resource, including the control sizes published by the two watch
 * extension classes.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;

public class ExtensionRegistration  extends com.sonyericsson.extras.liveware.extension.util.c.i {

	private final Context context;

	/**
	 * A null context is rejected at once because every resource lookup in a() and b(int, int)
	 * dereferences it.
	 */
	protected ExtensionRegistration(final Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		}
		this.context = context;
	}
	
	@Override
	public ContentValues a() {
		String iconHostAppUri = ExtensionUtils.getUriString(context, R.drawable.icon);
		String iconExtensionUri = ExtensionUtils.getUriString(context, R.drawable.icon_extension);
		String icon48ExtensionUri = ExtensionUtils.getUriString(context, R.drawable.icon_extension);
		
		ContentValues result = new ContentValues();
		result.put("configurationActivity", CustomWatchMainPreferenceActivity.class.getName());
		result.put("configurationText", context.getString(R.string.configuration_text));
		result.put("name", context.getString(R.string.extension_name));
		result.put("extension_key", "com.bravoria.smartwatch.customwatch");
		result.put("iconLargeUri", iconHostAppUri);
		result.put("extensionIconUri", iconExtensionUri);
		result.put("extension48PxIconUri", icon48ExtensionUri);
		result.put("notificationApiVersion", e());
		result.put("packageName", context.getPackageName());
		result.put("lowPowerSupport", true);
		return result;
	}

	@Override
	public boolean a(int width, int height) {
		final int WIDTH = 128;
		final int HEIGHT = 110;
		return width == WIDTH && height == HEIGHT;
	}

	@Override
	public int b() {
		return 1;
	}

	@Override
	public int d() {
		return 1;
	}
	
	@Override
	public int c() {
		return 2;
	}

	/**
	 * True when the size equals either the WatchFaceExtension or the CustomWatchExtension control
	 * dimensions, both read from resources on each call, so changing those dimension resources
	 * changes what matches here.
	 */
	@Override
	public boolean b(int width, int height) {
		final int SW2_WIDTH = WatchFaceExtension.getControlWidth(context);
		final int SW2_HEIGHT = WatchFaceExtension.getControlHeight(context);
		final int SW1_WIDTH = CustomWatchExtension.getControlWidth(context);
		final int SW1_HEIGHT = CustomWatchExtension.getControlHeight(context);
		return width == SW2_WIDTH && height == SW2_HEIGHT ||
		width == SW1_WIDTH && height == SW1_HEIGHT;
	}

	@Override
	public int e() {
		return 0;
	}

	@Override
	public int f() {
		return 0;
	}

	@Override
	public boolean g() {
		return true;
	}
}
