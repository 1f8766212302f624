/*
 * Stand-in for the watch maker's extension library (stubs/): a touch on a control. Written from
 * this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public class d {
	private final int action;

	public d(int action) {
		this.action = action;
	}

	/** The touch action: 0 press, 2 release. */
	public int a() {
		return action;
	}
}
