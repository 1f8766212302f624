/*
 * Runs the shared WatchFaceTests cases against the first watch's control channel, giving them how
 * to start that control and a pixel to probe.
 */
package com.bravoria.smartwatch.customwatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WatchFaceRenderer, through the first watch's control (CustomWatchExtension). */
@RunWith(RobolectricTestRunner.class)
public class Sw1ControlRenderTest extends WatchFaceTests {
	public Sw1ControlRenderTest() {
		super(WatchHost.CONTROL, WatchHost.SW1, "", "_sw1");
	}

	/**
	 * Sends START before RESUME, the same order used for every control in these tests.
	 */
	@Override
	void start() {
		host.send(WatchHost.CONTROL + "START", WatchHost.SW1);
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW1);
	}

	@Override
	int[] emptyPoint() {
		return new int[] {1, 126};
	}

	@Test
	public void batteryBarAndPercentage() {
		// Passes the first watch's three values to the shared battery check; the second watch
		// passes 18, 5 and 15.
		batteryBarThenPercentage(12, 3, 10);
	}
}
