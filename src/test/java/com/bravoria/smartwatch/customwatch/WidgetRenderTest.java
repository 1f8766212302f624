package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WatchFaceRenderer3, through the first watch's widget (CustomWatchExtension2). */
@RunWith(RobolectricTestRunner.class)
public class WidgetRenderTest extends WatchFaceTests {
	public WidgetRenderTest() {
		super(WatchHost.WIDGET, WatchHost.SW1, "", "_sw1");
	}

	@Override
	void start() {
		host.send(WatchHost.WIDGET + "START_REFRESH_IMAGE_REQUEST", WatchHost.SW1);
	}

	@Override
	int[] emptyPoint() {
		return new int[] {12, 3};
	}

	/** The widget's renderer has no face for design 8 (see the note on the issue). */
	@Override
	int[] designs() {
		return new int[] {1, 2, 3, 4, 5, 6, 7, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41};
	}

	/** Designs 32 and 36 draw the date in white and in the font colour, not in a hand's tint. */
	@Test
	public void datesKeepTheirOwnColour() {
		assertTrue(count(frame("SelectedClock", 32), Color.WHITE) > 5);
		assertTrue(count(frame("SelectedClock", 36), FONT) > 5);
	}
}
