/*
 * Stand-in for the watch maker's extension library (stubs/): a sensor reading. Written from this
 * project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public class d {
	private final float[] values;

	public d(float[] values) {
		this.values = values;
	}

	/** The reading's values. */
	public float[] a() {
		return values;
	}
}
