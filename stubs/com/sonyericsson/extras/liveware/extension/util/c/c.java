/*
 * Stand-in for the watch maker's extension library (stubs/): a display of a watch. Written from
 * this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

public class c {
	private final int width;
	private final int height;

	c(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Whether the display has this size. */
	public boolean a(int width, int height) {
		return this.width == width && this.height == height;
	}
}
