/*
 * Stand-in for the watch maker's extension library (stubs/): a sensor that could not be used.
 * Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public class f extends Exception {
	public f(String message) {
		super(message);
	}
}
