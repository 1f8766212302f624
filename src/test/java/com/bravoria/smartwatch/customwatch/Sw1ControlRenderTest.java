package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WatchFaceRenderer, through the first watch's control (CustomWatchExtension). */
@RunWith(RobolectricTestRunner.class)
public class Sw1ControlRenderTest extends WatchFaceTests {
	public Sw1ControlRenderTest() {
		super(WatchHost.CONTROL, WatchHost.SW1, "", "_sw1");
	}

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
		battery(50);
		Bitmap bar = frame("SelectedClock", 30, "show_battery", true);
		assertEquals(FONT, bar.getPixel(1, 1));
		assertEquals(FONT, bar.getPixel(12, 1));
		assertEquals(FONT, bar.getPixel(3, 3));
		assertEquals(BACKGROUND, bar.getPixel(10, 3));
		Bitmap percent = frame("show_battery_percentage", true);
		assertEquals(BACKGROUND, percent.getPixel(12, 1));
		assertTrue(reddened(percent, 24, 12) > 10);
	}
}
