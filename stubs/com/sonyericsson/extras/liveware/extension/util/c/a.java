/*
 * Stand-in for the watch maker's extension library (stubs/): a watch of a host. Written from this
 * project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import java.util.Collections;
import java.util.List;

public class a {
	private final List<c> displays;

	a(c display) {
		this.displays = Collections.singletonList(display);
	}

	/** The watch's displays. */
	public List<c> c() {
		return displays;
	}
}
