/*
 * Stand-in for the watch maker's extension library (stubs/): the registration information that
 * an extension gives its hosts. Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.ContentValues;

public abstract class i {
	/** The values registered with the host. */
	public abstract ContentValues a();

	/** Whether a widget of this size is supported. */
	public abstract boolean a(int width, int height);

	/** Whether a control of this size is supported. */
	public abstract boolean b(int width, int height);

	public abstract int b();

	public abstract int c();

	public abstract int d();

	/** The notification API version. */
	public abstract int e();

	public abstract int f();

	public abstract boolean g();
}
