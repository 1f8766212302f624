package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Draws every design and option of one watch through its watch class, as the program runs it,
 * and checks the frame's pixels. A subclass for each renderer names its watch.
 */
abstract class WatchFaceTests {
	/**
	 * Six distinct full colours, so an exact pixel match tells which setting drew a pixel; the
	 * background's red is 0, so reddened() never counts it.
	 */
	static final int BACKGROUND = Color.BLUE;
	static final int FONT = Color.MAGENTA;
	static final int FACE = Color.YELLOW;
	static final int HOUR = Color.GREEN;
	static final int MINUTE = Color.RED;
	static final int IMAGE = Color.CYAN;

	final WatchHost host = new WatchHost();
	private final String kind;
	private final String watch;
	/** "" or "_sw2": the suffix of the watch's own keys. */
	final String suffix;
	/** "_sw1" or "_sw2": the suffix of the colour keys. */
	private final String colours;

	WatchFaceTests(String kind, String watch, String suffix, String colours) {
		this.kind = kind;
		this.watch = watch;
		this.suffix = suffix;
		this.colours = colours;
	}

	/** Asks the host to start the watch's control or widget. */
	abstract void start();

	/** A point of the frame that no design draws on. */
	abstract int[] emptyPoint();

	@Before
	public void startWithColours() {
		// The background key takes the watch's own suffix, the other colours the colour suffix;
		// all are committed before start(), so they are stored by the time the watch starts.
		Ui.prefs().edit().putInt("bgcolor" + suffix, BACKGROUND).putInt("fontcolor" + colours, FONT)
				.putInt("clockfacecolor" + colours, FACE).putInt("hourhandcolor" + colours, HOUR)
				.putInt("minutehandcolor" + colours, MINUTE).commit();
		start();
	}

	@After
	public void englishAgain() {
		// Locale.setDefault is JVM-wide; without this reset, the German locale of one test would
		// reach the tests that run after it.
		Locale.setDefault(Locale.US);
	}

	/** Stores the settings, lets the watch redraw and gives the frame that reached it. */
	Bitmap frame(Object... keysAndValues) {
		android.content.SharedPreferences.Editor editor = Ui.prefs().edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String key = (String) keysAndValues[i];
			Object value = keysAndValues[i + 1];
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else {
				editor.putString(key, (String) value);
			}
		}
		// Stored before run(), which is when the watch redraws.
		editor.commit();
		host.run();
		// This is the newest frame this host has received, so a run that draws nothing returns the
		// previous frame unchanged.
		return host.lastFrame(kind, watch);
	}

	static int count(Bitmap frame, int color) {
		int n = 0;
		for (int x = 0; x < frame.getWidth(); x++) {
			for (int y = 0; y < frame.getHeight(); y++) {
				if (frame.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}

	/** The pixels of the top left width by height corner that the magenta font colour reddens. */
	static int reddened(Bitmap frame, int width, int height) {
		int n = 0;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Red above 128 rather than exact FONT, so anti-aliased edges of the magenta text
				// count when they are mostly font.
				if (Color.red(frame.getPixel(x, y)) > 128) {
					n++;
				}
			}
		}
		return n;
	}

	/** The mean x and y of the pixels of this colour. */
	static float[] centre(Bitmap frame, int color) {
		float sx = 0;
		float sy = 0;
		int n = 0;
		for (int x = 0; x < frame.getWidth(); x++) {
			for (int y = 0; y < frame.getHeight(); y++) {
				if (frame.getPixel(x, y) == color) {
					sx += x;
					sy += y;
					n++;
				}
			}
		}
		// With no pixel of the colour, n is 0 and both means are NaN, so every comparison with
		// them is false.
		return new float[] {sx / n, sy / n};
	}

	/**
	 * Writes an image of the size that image choice stores for this watch (128x128, or 220x176 for
	 * the second watch): one colour, or a vertical bar of it from the centre up.
	 */
	String image(String name, int color, boolean bar) throws Exception {
		return image(name, color, bar, suffix.isEmpty() ? 128 : 220, suffix.isEmpty() ? 128 : 176);
	}

	/** Writes a w by h image: one colour, or a vertical bar of it from the centre up. */
	String image(String name, int color, boolean bar, int w, int h) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (bar) {
			Paint paint = new Paint();
			paint.setColor(color);
			// An 8 px wide bar from y 8 to the middle; for 128x128 that is x 60 to 68 and y 8 to
			// 64. The rest of the bitmap stays transparent.
			new Canvas(bitmap).drawRect(w / 2 - 4, 8, w / 2 + 4, h / 2, paint);
		} else {
			bitmap.eraseColor(color);
		}
		// Mode 0 is Context.MODE_PRIVATE; a file of the same name is overwritten.
		try (FileOutputStream out = host.app.openFileOutput(name, 0)) {
			// PNG is lossless, so the colour is read back exactly.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return host.app.getFileStreamPath(name).getAbsolutePath();
	}

	void battery(int level) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		// A scale of 100 makes the level a percentage. The broadcast is sticky, so a receiver
		// registered later still gets the last level.
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		host.app.sendStickyBroadcast(battery);
	}

	/**
	 * At 50 % battery the bar shows: its outline at (1, 1) and (edgeX, 1), the fill at (fillX, 3)
	 * and the cleared inside at (emptyX, 3); then the percentage takes its place.
	 */
	void batteryBarThenPercentage(int edgeX, int fillX, int emptyX) {
		battery(50);
		Bitmap bar = frame("SelectedClock" + suffix, 30, "show_battery" + suffix, true);
		assertEquals(FONT, bar.getPixel(1, 1));
		assertEquals(FONT, bar.getPixel(edgeX, 1));
		assertEquals(FONT, bar.getPixel(fillX, 3));
		assertEquals(BACKGROUND, bar.getPixel(emptyX, 3));
		Bitmap percent = frame("show_battery_percentage" + suffix, true);
		assertEquals(BACKGROUND, percent.getPixel(edgeX, 1));
		// More than 10 red-heavy pixels in the top left 24x12 corner means the percentage digits
		// are drawn there.
		assertTrue(reddened(percent, 24, 12) > 10);
	}

	/** The designs that this watch draws. */
	int[] designs() {
		// Subclasses whose watch lacks one of these designs override this.
		return Sw1SettingsTest.DESIGNS;
	}

	@Test
	public void everyDesignDrawsInTheStoredColours() {
		int[] empty = emptyPoint();
		for (int design : designs()) {
			Bitmap frame = frame("SelectedClock" + suffix, design);
			String name = "design " + design;
			assertEquals(name, BACKGROUND, frame.getPixel(empty[0], empty[1]));
			// Designs below 30 are checked by font pixels; designs from 30 up are checked by the
			// face and both hands.
			if (design < 30) {
				assertTrue(name + ": the time in the font colour", count(frame, FONT) > 50);
			} else {
				assertTrue(name + ": the face", count(frame, FACE) > 20);
				assertTrue(name + ": the hour hand", count(frame, HOUR) > 20);
				assertTrue(name + ": the minute hand", count(frame, MINUTE) > 20);
			}
		}
	}

	@Test
	public void positionsAndSizesMoveAndScaleTheTime() {
		// Design 1 is selected in a frame of its own, so the frames below change only position and
		// size.
		frame("SelectedClock" + suffix, 1);
		// Position and size are stored as strings. Size "2" stays stored for positions 2 to 5, so
		// only the position changes between those frames.
		float[] lower = centre(frame("clock_position" + suffix, "1", "clock_size" + suffix, "2"), FONT);
		float[] higher = centre(frame("clock_position" + suffix, "2"), FONT);
		float[] left = centre(frame("clock_position" + suffix, "3"), FONT);
		float[] right = centre(frame("clock_position" + suffix, "4"), FONT);
		float[] bottom = centre(frame("clock_position" + suffix, "5"), FONT);
		assertTrue(higher[1] < lower[1]);
		assertTrue(lower[1] < bottom[1]);
		assertTrue(left[0] < right[0]);
		// Back at position 1, the sizes 1, 2 and 3 must give ever more font pixels.
		int small = count(frame("clock_position" + suffix, "1", "clock_size" + suffix, "1"), FONT);
		int medium = count(frame("clock_size" + suffix, "2"), FONT);
		int large = count(frame("clock_size" + suffix, "3"), FONT);
		assertTrue(small < medium);
		assertTrue(medium < large);
	}

	@Test
	public void twentyFourHourTimeAndGermanNamesChangeTheDate() {
		Bitmap twelve = frame("SelectedClock" + suffix, 2);
		// The 24-hour format must change the frame of design 2.
		Bitmap english = frame("preference_key_timeformat" + suffix, true);
		assertFalse(twelve.sameAs(english));
		frame("SelectedClock" + suffix, 1);
		Locale.setDefault(Locale.GERMANY);
		// The watch is started again after the locale change, so the next frame is drawn with
		// German names.
		start();
		assertFalse(english.sameAs(frame("SelectedClock" + suffix, 2)));
		assertEquals(1, CustomWatchExtension2.germanLanguage);
	}

	@Test
	public void backgroundImageReplacesTheColour() throws Exception {
		String path = image("background.png", IMAGE, false);
		int[] empty = emptyPoint();
		Bitmap frame = frame("SelectedClock" + suffix, 30, "image_path" + suffix, path, "show_bgcolor" + suffix, false,
				"show_bgimage" + suffix, true, "image_selected" + suffix, true);
		assertEquals(IMAGE, frame.getPixel(empty[0], empty[1]));
		// Turning off only the image setting brings the background colour back.
		assertEquals(BACKGROUND, frame("show_bgimage" + suffix, false).getPixel(empty[0], empty[1]));
	}

	@Test
	public void customClockDrawsTheCustomImages() throws Exception {
		// The custom image files end with the watch's suffix: "_sw2.png" for the second watch and
		// ".png" for the first.
		String ending = suffix + ".png";
		String background = image("CW_custom_background" + ending, IMAGE, false);
		String hand = image("CW_custom_hourhand" + ending, Color.WHITE, true);
		Bitmap frame = frame("custom_background_image_path" + suffix, background, "custom_hourhand_image_path" + suffix, hand,
				"preference_key_usecustomclock" + suffix, true);
		// Turning on the custom clock stores design 99 as the selected clock.
		assertEquals(99, Ui.prefs().getInt("SelectedClock" + suffix, 0));
		int[] empty = emptyPoint();
		assertEquals(IMAGE, frame.getPixel(empty[0], empty[1]));
		assertTrue(count(frame, Color.WHITE) > 20);
	}
}
