package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WatchFaceRenderer3, through the first watch's widget (CustomWatchExtension2). */
@RunWith(RobolectricTestRunner.class)
public class WidgetRenderTest extends WatchFaceTests {
	public WidgetRenderTest() {
		// The widget's own keys have no suffix; its colour keys end in "_sw1".
		super(WatchHost.WIDGET, WatchHost.SW1, "", "_sw1");
	}

	@Override
	void start() {
		host.send(WatchHost.WIDGET + "START_REFRESH_IMAGE_REQUEST", WatchHost.SW1);
	}

	@Override
	int[] emptyPoint() {
		// The same point serves backgroundImageIsDrawn110PxSquare as a pixel inside the image.
		return new int[] {12, 3};
	}

	/** The widget's renderer has no face for design 8. */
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

	/** The background image is drawn 110 px square from x 9, whatever size it has. */
	@Test
	public void backgroundImageIsDrawn110PxSquare() throws Exception {
		Bitmap larger = frame("SelectedClock", 30, "image_path", image("background.png", IMAGE, false), "show_bgcolor", false,
				"show_bgimage", true, "image_selected", true);
		assertEquals(IMAGE, larger.getPixel(12, 3));
		// 110 px from x 9 covers x 9 to 118. x 125 lies outside it, so it shows black, not the
		// image or the background colour.
		assertEquals(Color.BLACK, larger.getPixel(125, 3));
		// One of that size already, read when the widget starts, is drawn as it is.
		image("background.png", IMAGE, false, 110, 110);
		// The service is stopped so that start() builds a new widget, which reads the rewritten
		// 110x110 file.
		host.stopService();
		start();
		assertEquals(IMAGE, frame().getPixel(12, 3));
	}
}
