/*
 * Stand-in for the watch maker's extension library (stubs/): a listener for sensor readings.
 * Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public interface e {
	/** A reading. */
	void a(d reading);
}
