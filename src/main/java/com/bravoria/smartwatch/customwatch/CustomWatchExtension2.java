/*
 * Draws a custom watch face into a 128x110 bitmap and keeps it in step with the "customwatchprefs"
 * settings. The constructor reads the stored clock number, loads an optional background image
 * scaled to 110x110, registers for preference changes and draws once. updateDisplay picks a
 * WatchFaceRenderer3 for the current selectedClock, formats the time and date, layers colour,
 * image and face, and passes the bitmap to a(Bitmap). The SelectClock listeners write the public
 * static selectedClock together with the "SelectedClock" preference, and the change callback here
 * reads it again and redraws.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomWatchExtension2 extends com.sonyericsson.extras.liveware.extension.util.e.a
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * HH yields 00 to 23; besides the 24-hour display, updateDisplay reads its hour to choose AM
	 * or PM.
	 */
	private static final SimpleDateFormat timeFormat24h = new SimpleDateFormat("HH:mm", new Locale("se"));
	/**
	 * hh yields 01 to 12, so 13:05 prints as 01:05 and the AM/PM suffix is added separately.
	 */
	private static final SimpleDateFormat timeFormat12h = new SimpleDateFormat("hh:mm", new Locale("se"));
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
	private WatchFaceRenderer3 clockFace;
	
	// User settings
	public static int selectedClock = 3;
	public static int textColor = Color.WHITE;
	public static int backgroundColor = Color.BLACK;
	public static int textSize = 24;
	public static int germanLanguage = 0;
	public static Bitmap backgroundImage = null;
	
	private final BitmapFactory.Options bitmapOptions;
	
	/**
	 * Registers this object as a preference listener, so it is notified of every later change to
	 * "customwatchprefs" until d() destroys it.
	 */
	public CustomWatchExtension2(Context context, String hostAppPackageName) {
		super(context, hostAppPackageName);

		bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		bitmapOptions.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;

		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Registered before the first draw, so every later commit to this file, including those
		// from the SelectClock listeners, reaches onSharedPreferenceChanged.
		p.registerOnSharedPreferenceChangeListener(this);
		selectedClock = p.getInt("SelectedClock", 1);
		// This renderer lasts only until updateDisplay runs at the end of the constructor and
		// rebuilds clockFace from selectedClock; a stored 7 or 8 falls to default here but gets
		// its own font there.
		switch (selectedClock) {
		case 1:
			clockFace = new WatchFaceRenderer3(context, "fonts/astronaut.ttf", selectedClock);
			break;
		case 2:
			clockFace = new WatchFaceRenderer3(context, "fonts/laconic.otf", selectedClock);
			break;
		case 3:
			clockFace = new WatchFaceRenderer3(context, "fonts/bloodwax.ttf", selectedClock);
			break;
		case 4:
			clockFace = new WatchFaceRenderer3(context, "fonts/digit.ttf", selectedClock);
			break;
		case 5:
			clockFace = new WatchFaceRenderer3(context, "fonts/komika.ttf", selectedClock);
			break;
		case 6:
			clockFace = new WatchFaceRenderer3(context, "fonts/karnivor.ttf", selectedClock);
			break;
		case 30:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 31:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 32:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 33:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 34:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 35:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 36:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 37:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 99:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
			
		default:
			// Unknown numbers get the lcdphone font and clock number 1, while selectedClock itself
			// keeps the stored value.
			clockFace = new WatchFaceRenderer3(context, "fonts/lcdphone.ttf", 1);
			break;
		}
		// getDisplayLanguage gives the language name in the default locale's own language, so only
		// a German default locale yields "Deutsch".
		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch"))
			germanLanguage = 1;
		else
			germanLanguage = 0;
		
		// Read and scale image.
		if(p.getBoolean("image_selected", false) && p.getBoolean("show_bgimage", false)) {
			try {
				String imagePath = p.getString("image_path", "");
				// An empty path or an unreadable file gives null, and the next step replaces it
				// with a blank transparent 110x110 bitmap.
				Bitmap resizeImage = BitmapFactory.decodeFile(imagePath);
				if(resizeImage != null)
					backgroundImage = Bitmap.createScaledBitmap(resizeImage, 110, 110, true);
				else
					backgroundImage = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
				
				// The default density matches the options and the canvas bitmap, so no rescaling happens
				// when the image is drawn.
				backgroundImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
				// An image that is already 110x110 is not copied by the scaling and stays in use.
				if (resizeImage != backgroundImage)
					resizeImage.recycle();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		updateDisplay(true);
	}

	private int getBackgroundColor() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		if(!p.getBoolean("preference_key_usecustomclock", false))
			return p.getInt("bgcolor", Color.BLACK);
		else
			return Color.BLACK;
	}
	
	private boolean is24HourFormat() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Unlike the other keys, this one comes from a string resource; when it is missing the
		// result is false, so 12-hour display is the default.
		return p.getBoolean(g.getString(R.string.preference_key_timeformat), false);
	}

	private int getSelectedClock() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return p.getInt("SelectedClock", 1);
	}

	/**
	 * All three must hold: an image has been picked, its display is switched on, and custom clock
	 * mode is off.
	 */
	private boolean isBackgroundImageShown() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return (p.getBoolean("image_selected", false) && p.getBoolean("show_bgimage", false) && !p.getBoolean("preference_key_usecustomclock", false));
	}

	/**
	 * Returned as text and parsed with Integer.parseInt in updateDisplay, so the stored value must
	 * be a decimal integer or the redraw throws NumberFormatException.
	 */
	private String getClockPosition() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return p.getString("clock_position", "1");
	}

	private String getClockSize() {
		SharedPreferences p = g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return p.getString("clock_size", "3");
	}

	/**
	 * The second call starts at the next whole minute: with currentTimeMillis()%60000 = 45000, the
	 * start is now + 15000, and the period is 60000 ms.
	 */
	@Override
	public void a() {
		a("com.bravoria.smartwatch.customwatch");
		// Refresh at the start of each minute
		a(System.currentTimeMillis() + (60000 - System.currentTimeMillis()%60000), 60000, "com.bravoria.smartwatch.customwatch");
	}

	/**
	 * Only a touch whose x, y fall inside h.a produces a START_REQUEST intent carrying this
	 * package's name, which goes to a(Intent); type is not checked.
	 */
	@Override
	public void a(int type, int x, int y) {
		if (com.sonyericsson.extras.liveware.extension.util.h.a.contains(x, y)) {
			Intent t = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
			t.putExtra("aea_package_name", g.getPackageName());
			a(t);
		}
	}

	/**
	 * Builds every frame from scratch in layer order: background colour, then an optional black
	 * fill and image, then the rendered face at (0, 0).
	 */
	protected void updateDisplay(boolean updateAllDisplayArea) {
		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch"))
			germanLanguage = 1;
		else
			germanLanguage = 0;

		// 128x110 is the drawing area; the default density keeps it in step with the background image.
		Bitmap bitmap = Bitmap.createBitmap(128, 110, Bitmap.Config.ARGB_8888);
		bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		canvas.drawColor(getBackgroundColor());
		// Rebuilt on every redraw from the static selectedClock, so a new selection appears in the
		// next frame; 7, 8 and 38 to 41 are handled only in this switch.
		switch (selectedClock) {
		case 1:
			clockFace = new WatchFaceRenderer3(g, "fonts/astronaut.ttf", selectedClock);
			break;
		case 2:
			clockFace = new WatchFaceRenderer3(g, "fonts/laconic.otf", selectedClock);
			break;
		case 3:
			clockFace = new WatchFaceRenderer3(g, "fonts/bloodwax.ttf", selectedClock);
			break;
		case 4:
			clockFace = new WatchFaceRenderer3(g, "fonts/digit.ttf", selectedClock);
			break;
		case 5:
			clockFace = new WatchFaceRenderer3(g, "fonts/komika.ttf", selectedClock);
			break;
		case 6:
			clockFace = new WatchFaceRenderer3(g, "fonts/karnivor.ttf", selectedClock);
			break;
		case 7:
			clockFace = new WatchFaceRenderer3(g, "fonts/zzyzx.ttf", selectedClock);
			break;
		case 8:
			clockFace = new WatchFaceRenderer3(g, "fonts/eurocaps.ttf", selectedClock);
			break;
		case 30:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 31:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 32:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 33:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 34:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 35:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 36:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 37:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 38:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 39:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 40:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 41:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		case 99:
			clockFace = new WatchFaceRenderer3(g, null, selectedClock);
			break;
		default:
			clockFace = new WatchFaceRenderer3(g, "fonts/lcdphone.ttf", 1);
			break;
		}
			
		String timeString, amPm = "";
		if (is24HourFormat()) {
			timeString = timeFormat24h.format(new Date());
		} else {
			timeString = timeFormat12h.format(new Date());
			// The hour from the 24-hour pattern sets the suffix: "09" gives 9, which is below 12,
			// so AM; "12" and "13" give PM.
			if(Integer.valueOf(timeFormat24h.format(new Date()).split(":")[0]) < 12)
				amPm = "AM";
			else
				amPm = "PM";
		}
		// The split yields [year, month, day], so index 2 is the day and index 0 is the year.
		final String[] dateParts = dateFormat.format(new Date()).split("-");
		final String day = dateParts[2];
		final String month = dateParts[1];
		final String year = dateParts[0];

		// The black fill replaces the configured colour under the image; x 9 centres the 110-pixel
		// image in the 128-pixel width, since (128 - 110) / 2 = 9.
		if(isBackgroundImageShown() && backgroundImage != null) {
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(backgroundImage, 9, 0, null);
		}
		// Month is passed as an int, so "03" becomes 3; position and size are parsed from their
		// stored strings.
		Bitmap bmp = clockFace.renderFace(timeString, year, Integer.valueOf(month), day, amPm, Integer.parseInt(getClockPosition()), Integer.parseInt(getClockSize()));
		canvas.drawBitmap(bmp, 0, 0, paint);
		a(bitmap);
		bitmap.recycle();
	}

	@Override
	public void b() {
		a("com.bravoria.smartwatch.customwatch");
	}

	@Override
	public void c() {
		updateDisplay(true);
	}

	/**
	 * Unregistering undoes the constructor's registration, so later preference commits no longer
	 * reach this object.
	 */
	@Override
	public void d() {
		a("com.bravoria.smartwatch.customwatch");
		g.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Runs on each preference commit: it refreshes selectedClock, reloads the background image
	 * when it is to be shown, applies the custom clock switch, then redraws.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		selectedClock = getSelectedClock();
		// When this is false, the previous image stays in memory, but updateDisplay checks the
		// same conditions again and skips drawing it.
		if(sharedPreferences.getBoolean("image_selected", false) && sharedPreferences.getBoolean("show_bgimage", false) && !sharedPreferences.getBoolean("preference_key_usecustomclock", false)) {
			try {
				// Scaled to 110x110 as in the constructor.
				backgroundImage = BitmapFactory.decodeFile(sharedPreferences.getString("image_path", ""));
				backgroundImage = Bitmap.createScaledBitmap(backgroundImage, 110, 110, true);
				backgroundImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// The commit below can fire this callback again with key "SelectedClock", which does not
		// enter this branch, so the nested call only redraws.
		if(key.equals("preference_key_usecustomclock")) {
			if(sharedPreferences.getBoolean("preference_key_usecustomclock", false)) {
				selectedClock = 99;
				final SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("SelectedClock", 99);
				editor.commit();
			} else {
				selectedClock = 1;
				final SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("SelectedClock", 1);
				editor.commit();
			}
		}
		updateDisplay(true);
	}
	

}
