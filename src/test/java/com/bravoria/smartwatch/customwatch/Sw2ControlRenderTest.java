/*
 * Runs the shared WatchFaceTests cases against the second watch's control, and adds a check of
 * low-power drawing at a pixel near the bottom left. Low-power mode is switched by sending a
 * LOW_POWER_MODE intent with a boolean extra, and each switch is judged by the last frame the host
 * received.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WatchFaceRenderer2, through the second watch's control (WatchFaceExtension). */
@RunWith(RobolectricTestRunner.class)
public class Sw2ControlRenderTest extends WatchFaceTests {
	public Sw2ControlRenderTest() {
		// Passes "_sw2" as both suffixes, where the first watch passes "" and "_sw1".
		super(WatchHost.CONTROL, WatchHost.SW2, "_sw2", "_sw2");
	}

	@Override
	void start() {
		host.send(WatchHost.CONTROL + "START", WatchHost.SW2);
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW2);
	}

	@Override
	int[] emptyPoint() {
		return new int[] {1, 174};
	}

	/**
	 * Sends the low-power intent to the second watch and returns the newest control frame, which
	 * is expected to be the one drawn for this change.
	 */
	private Bitmap lowPower(boolean on) {
		Intent intent = new Intent(WatchHost.CONTROL + "LOW_POWER_MODE");
		intent.putExtra("low_power", on);
		host.send(intent, WatchHost.SW2);
		return host.lastFrame(WatchHost.CONTROL, WatchHost.SW2);
	}

	@Test
	public void batteryBarAndPercentage() {
		// The second watch's three values for the shared battery check; the first watch passes 12,
		// 3 and 10.
		batteryBarThenPercentage(18, 5, 15);
	}

	@Test
	public void lowPowerReadableAndInverted() {
		// Design 1 is set before the switches; the probe at (1, 174) is the same point that
		// emptyPoint returns.
		frame("SelectedClock_sw2", 1);
		// With low power on the probe is black, and switching it off brings back BACKGROUND from
		// WatchFaceTests.
		assertEquals(Color.BLACK, lowPower(true).getPixel(1, 174));
		assertEquals(BACKGROUND, lowPower(false).getPixel(1, 174));
		// With the inverted option the low-power probe turns white, while the normal frame keeps
		// BACKGROUND.
		frame("low_power_mode_inverted", true);
		assertEquals(Color.WHITE, lowPower(true).getPixel(1, 174));
		assertEquals(BACKGROUND, lowPower(false).getPixel(1, 174));
	}
}
