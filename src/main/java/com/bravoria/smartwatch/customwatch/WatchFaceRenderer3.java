/*
 * Renders a watch face preview as a bitmap from a time string, year, month, day and AM or PM text;
 * the output is 128x110, except digital layout 3, which is 256x220. The constructor reads colors
 * and custom image paths from the customwatchprefs preferences, loads typefaces from assets,
 * prepares four 110x110 images for the custom face, and switches to German name tables when
 * CustomWatchExtension2.germanLanguage is 1. renderFace stores layout and size in fields, then
 * dispatches on the faceType fixed at construction. Digital faces draw onto the given bitmap, copy
 * it with a shift into a new bitmap, and recycle the input. Analog faces draw a tinted dial and
 * rotated hands in place. A single TextPaint is shared by every method, so settings left by one
 * step carry into the next step and the next call.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.util.Calendar;

/**
 * Each instance is bound to one Context and one faceType. Preferences, typefaces and custom images
 * are read only in the constructor, so a change to any of them is seen only by instances built
 * after it.
 */
public class WatchFaceRenderer3 {
	/**
	 * Picks text sizes and shift amounts. Values 1, 2 and 3 have their own entries, and any other
	 * value takes each switch's default. In digital faces 1 to 6 that default matches size 3,
	 * while drawDateFace7 uses 50 and 10 instead.
	 */
	private int size;
	/**
	 * Picks one of the offset cases 1 to 5 in each digital face, and any other value takes the
	 * default branch. Analog faces and the custom face never read it.
	 */
	private int layout;
	/**
	 * Written and read back within the same drawDateFace7 call. No other method here touches it.
	 */
	String dateText;
	
	/**
	 * Supplies resources, assets, preferences and the files directory, all of which are used only
	 * during construction and by the analog faces' resource decoding.
	 */
	private Context context;
	/**
	 * Shared by every draw method and by the digital composite copy. It starts with fontColor,
	 * size 30, customTypeface and no anti-aliasing. Most later changes to color, typeface, filter
	 * and anti-aliasing are not undone, so each method sets what it needs before it draws.
	 */
	private TextPaint paint = new TextPaint();
	/**
	 * Holds the most recent LightingColorFilter. Each analog step builds a new one and hands it
	 * straight to the paint, so its earlier value is never read.
	 */
	private ColorFilter colorFilter;

	/**
	 * Read only by renderFace's switch. Drawing a different face needs a new instance.
	 */
	private int faceType;

	/**
	 * Each color is read once from preferences and defaults to opaque white when its key is
	 * absent. fontColor colors text and number overlays, while the other three tint the dial and
	 * hands through LightingColorFilter.
	 */
	private int fontColor;
	private int hourHandColor;
	private int minuteHandColor;
	private int clockFaceColor;

	/**
	 * Created once in the constructor, and nothing here moves it forward. Every weekday lookup
	 * therefore reports the weekday at construction time, whatever day string the caller passes.
	 */
	private Calendar calendar;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, so SUNDAY (1) maps to index 0 and SATURDAY (7) to index
	 * 6. These four tables are static and not final, so the constructor's German swap replaces
	 * them for the whole class.
	 */
	private static String[] shortDayNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
	private static String[] longDayNames = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
	/**
	 * Indexed by month - 1, so callers must pass a month from 1 to 12. A month of 0 or 13 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] shortMonthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
	private static String[] longMonthNames = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
	/**
	 * The German tables have the same lengths and order as the tables above, so the same
	 * DAY_OF_WEEK - 1 and month - 1 indexes stay valid after the swap.
	 */
	private static final String[] germanShortDayNames = {"SO", "MO", "DI", "MI", "DO", "FR", "SA"};
	private static final String[] germanLongDayNames = {"SONNTAG", "MONTAG", "DIENSTAG", "MITTWOCH", "DONNERSTAG", "FREITAG", "SAMSTAG"};
	private static final String[] germanShortMonthNames = {"JAN", "FEB", "M\u00c4R", "APR", "MAI", "JUN", "JUL", "AUG", "SEP", "OKT", "NOV", "DEZ"};
	private static final String[] germanLongMonthNames = {"JANUAR", "FEBRUAR", "M\u00c4RZ", "APRIL", "MAI", "JUNI", "JULI", "AUGUST", "SEPTEMBER", "OKTOBER", "NOVEMBER", "DEZEMBER"};

	/**
	 * customTypeface stays null when no fontName is given, and Paint.setTypeface(null) then falls
	 * back to the default typeface. munroTypeface serves small labels, and laconicTypeface is used
	 * only by drawDateFace7.
	 */
	private Typeface customTypeface;
	private Typeface munroTypeface;
	private Typeface laconicTypeface;

	/**
	 * Images for the custom face, faceType 99, each 110x110 after construction. Any part without a
	 * custom file stays a blank transparent bitmap, so the custom face shows only the parts that
	 * have files.
	 */
	private Bitmap backgroundBitmap;
	private Bitmap clockFaceBitmap;
	private Bitmap hourHandBitmap;
	private Bitmap minuteHandBitmap;

	/**
	 * All file, preference and asset work happens here once. The render methods only read the
	 * results.
	 */
	public WatchFaceRenderer3(Context context, String fontName, int faceType) {
		this.context = context;
		this.faceType = faceType;

		// Stays 1 only if none of the four custom files exists. A single file is enough to skip
		// the placeholder.
		int placeholderNeeded = 1;
		SharedPreferences prefs = this.context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		this.fontColor = prefs.getInt("fontcolor_sw1",Color.WHITE);
		this.hourHandColor = prefs.getInt("hourhandcolor_sw1",Color.WHITE);
		this.minuteHandColor = prefs.getInt("minutehandcolor_sw1", Color.WHITE);
		this.clockFaceColor = prefs.getInt("clockfacecolor_sw1",Color.WHITE);
	
		// Each part starts as a blank 128x128 transparent bitmap, which is kept for any part
		// without a file and is scaled to 110x110 below like a decoded image.
		this.backgroundBitmap = Bitmap.createBitmap(128,128,Bitmap.Config.ARGB_8888);
		this.clockFaceBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		this.hourHandBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		this.minuteHandBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		
		// Whether the file exists in the app's files directory decides if a decode happens, but
		// the image itself comes from the path stored in preferences. decodeFile returns null when
		// that path cannot be decoded, and the scaling step below needs a bitmap, so both must
		// point to a decodable image.
		if( this.context.getFileStreamPath("CW_custom_background.png").exists() ) {
			this.backgroundBitmap = BitmapFactory.decodeFile(prefs.getString("custom_background_image_path", ""));
			placeholderNeeded = 0;
		}
		if( this.context.getFileStreamPath("CW_custom_clockface.png").exists() ) {
			this.clockFaceBitmap = BitmapFactory.decodeFile(prefs.getString("custom_clockface_image_path", ""));
			placeholderNeeded = 0;
		}
		if( this.context.getFileStreamPath("CW_custom_hourhand.png").exists() ) {
			this.hourHandBitmap = BitmapFactory.decodeFile(prefs.getString("custom_hourhand_image_path", ""));
			placeholderNeeded = 0;
		}
		if( this.context.getFileStreamPath("CW_custom_minutehand.png").exists() ) {
			this.minuteHandBitmap = BitmapFactory.decodeFile(prefs.getString("custom_minutehand_image_path", ""));
			placeholderNeeded = 0;
		}

		// When no custom part exists at all, the background becomes the preview_placeholder
		// drawable, so the custom face is not left fully transparent.
		if( placeholderNeeded == 1 ) {
			this.backgroundBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.preview_placeholder), 110, 110, false);
		}

		// Every image is forced to 110x110, the dial size all analog faces use. Drawn at x=9, such
		// an image has its center at 9 + 55 = 64 and 0 + 55 = 55, the point the hands rotate
		// around. The placeholder is already 110x110, so scaling it again keeps its size.
		this.backgroundBitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, 110, 110, true);
		this.clockFaceBitmap = Bitmap.createScaledBitmap(this.clockFaceBitmap, 110, 110, true);
		this.hourHandBitmap = Bitmap.createScaledBitmap(this.hourHandBitmap, 110, 110, true);
		this.minuteHandBitmap = Bitmap.createScaledBitmap(this.minuteHandBitmap, 110, 110, true);

		// Marking the images as medium density matches the output bitmap that renderFace creates,
		// so Canvas.drawBitmap copies them pixel for pixel instead of scaling by a density ratio.
		this.backgroundBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.clockFaceBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.hourHandBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.minuteHandBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);

		if( fontName != null ) {
			this.customTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
		}
		// These asset names are fixed. Typeface.createFromAsset throws when an asset cannot be
		// found, so a missing font fails the constructor.
		this.munroTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/munro.ttf");
		this.laconicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/laconic.otf");
		
		// These are the starting paint settings. drawDateFace2 and drawDateFace6 never set a
		// typeface themselves, so they draw with the customTypeface set here.
		this.paint.setColor( this.fontColor );
		this.paint.setTextSize(30);
		this.paint.setTypeface(this.customTypeface);
		this.paint.setStrokeWidth(1);
		// Anti-aliasing starts off. Faces 3, 5 and analog 12 switch it on and leave it on, face 2
		// enables it only around the time digits, and face 7 switches it off.
		this.paint.setAntiAlias(false);
		
		// The calendar holds the current time only at this moment. Later weekday lookups read this
		// snapshot.
		this.calendar = Calendar.getInstance();
		// First Day of Week to SUNDAY
		this.calendar.setFirstDayOfWeek( Calendar.SUNDAY );

		// The swap happens only when the flag is 1. With any other value the static tables are
		// left exactly as they are, including a German set installed by an earlier instance.
		if( CustomWatchExtension2.germanLanguage == 1 ) {
			this.shortDayNames = germanShortDayNames;
			this.longDayNames = germanLongDayNames;
			this.shortMonthNames = germanShortMonthNames;
			this.longMonthNames = germanLongMonthNames;
		}
	}
	
	/**
	 * Digital layout 1 draws a centered time, with the month and year and AM or PM above it,
	 * and the weekday plus day below it. The argument bitmap is recycled, so callers must use only
	 * the returned bitmap.
	 */
	private Bitmap drawDateFace1(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		
		// topDescriptionPos and weekdayPos are baselines for the upper and lower label lines. As
		// the time grows from 41 to 54 pixels, the upper line moves up from 37 to 28 while the
		// time baseline stays at 64.
		int timeSize, descriptionSize, topDescriptionPos, weekdayPos;
		switch( size ) {
			case 1:
				timeSize = 41;
				descriptionSize = 8;
				topDescriptionPos = 37;
				weekdayPos = 75;
				break;
			case 2:
				timeSize = 47;
				descriptionSize = 9;
				topDescriptionPos = 32;
				weekdayPos = 77;
				break;
			case 3:
				timeSize = 54;
				descriptionSize = 10;
				topDescriptionPos = 28;
				weekdayPos = 77;
				break;
			default:
				timeSize = 54;
				descriptionSize = 10;
				topDescriptionPos = 28;
				weekdayPos = 77;
				break;
		}

		// The typeface is set again on every call because the end of the previous call left
		// munroTypeface on the shared paint.
		this.paint.setTypeface(this.customTypeface);
		this.paint.setTextSize( timeSize );
		// Both window edges come from the time's measured width around x=64. For example, a width
		// of 80 gives left 24 and right 104, so the month line starts at 26 and AM or PM ends at
		// 104. The edges must be measured before the paint switches to munro and the smaller size.
		int timeWindowLeft = (int)(128/2 - this.paint.measureText(time) / 2);
		int timeWindowRight = (int)(128/2 + this.paint.measureText(time) / 2);
		canvas.drawText(time, timeWindowLeft, 64, this.paint );
		
		this.paint.setTypeface(this.munroTypeface);
		this.paint.setTextSize(descriptionSize);
		// month - 1 turns the 1-based month into a table index. The label starts 2 pixels inside
		// the time's left edge.
		canvas.drawText(this.shortMonthNames[month - 1] + " " + year, timeWindowLeft + 2, topDescriptionPos, this.paint);
		canvas.drawText(amPm, timeWindowRight - this.paint.measureText(amPm), topDescriptionPos, this.paint);
		// The weekday comes from the stored calendar, while the day number is the caller's string
		// as given.
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day, timeWindowLeft + 2, weekdayPos, this.paint);
		
		// The composite is 128x110. Any part of the drawn image that the shift moves past its
		// edges is cut off.
		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// The layout field picks a shift of the composed image inside the output, and each shift
		// is tuned per size.
		switch( this.layout ) {
			case 1:
				yOffset = 0;
				xOffset = 0;
				break;
			case 2:
				if( this.size == 1 ) yOffset = -30;
				if( this.size == 2 ) yOffset = -25;
				if( this.size == 3 ) { yOffset = -15; xOffset = 0; }
				break;
			case 3:
				xOffset = 0;
				yOffset = 10;
				if( this.size == 1 ) xOffset = -20;
				if( this.size == 2 ) xOffset = -10;
				if( this.size == 3 ) { xOffset = -2; }
				break;
			case 4:
				xOffset = 0;
				yOffset = 10;
				if( this.size == 1 ) xOffset = 15;
				if( this.size == 2 ) xOffset = 10;
				if( this.size == 3 ) { xOffset = 2; }
				break;
			case 5:
				yOffset = 0;
				if( this.size == 1 ) yOffset = 35;
				if( this.size == 2 ) yOffset = 35;
				if( this.size == 3 ) { yOffset = 40; xOffset = 0; }
				break;
			default:
				yOffset = 0;
				xOffset = 0;
				break;
		}
		
		// The paint still carries fontColor here, so its alpha scales the whole copied image. With
		// an opaque fontColor the copy is unchanged.
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		// The input is recycled right after the copy. renderFace replaces its reference with the
		// returned bitmap, so the recycled one is never drawn again.
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * Draws onto the passed bitmap and returns that same bitmap. timeString must be "H:M" with
	 * numeric parts: without a colon, timeParts[1] throws ArrayIndexOutOfBoundsException, and
	 * non-digits make Integer.valueOf throw NumberFormatException.
	 */
	public Bitmap drawAnalogFace1(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		// The dial is scaled to 110x110 and drawn at x=9, which centers it in the 128-pixel width
		// (9 + 110 + 9) and puts its center at (64, 55).
		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface1);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		// Using the same color as both multiplier and addend pushes each RGB channel toward that
		// color and leaves alpha alone. A color channel of 255 always yields 255, a 0 always
		// yields 0, and 128 yields 128 to 255 depending on the source. With the default white,
		// every visible pixel turns white.
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		// The hand image is drawn unscaled at (0, 0), so it turns about the point (64, 55) in its
		// own image coordinates.
		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		// save and restore bracket each rotation so the next layer starts unrotated. Without
		// restore, the minute hand's rotation would add to the hour angle.
		canvas.save();
		// The hour angle is 30 degrees per hour plus 0.5 per minute. For example, "10:30" gives
		// 10/12*360 = 300 plus 15, which is 315 degrees. A 24-hour value also works: hour 13 at 0
		// minutes gives 390 degrees, the same position as 1 o'clock.
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		// Bitmap filtering smooths the rotated hand, and it stays on in the shared paint
		// afterward.
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		// Each minute is 6 degrees, so 30 minutes gives 180 and 45 gives 270.
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		return bitmap;
	}

	/**
	 * Digital layout 2 draws a centered time, with the long weekday plus day above it and the long
	 * month plus year below it. Anti-aliasing is switched on only while drawing the time digits.
	 */
	public Bitmap drawDateFace2(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		int timeSize, descriptionSize;
		switch( this.size ) {
			case 1:
				timeSize = 28;
				descriptionSize = 10;
				break;
			case 2:
				timeSize = 38;
				descriptionSize = 11;
				break;
			case 3:
				timeSize = 48;
				descriptionSize = 11;
				break;
			default:
				timeSize = 48;
				descriptionSize = 11;
				break;
		}
		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		this.paint.setAntiAlias( true );
		// The time is centered by its bounds width and not by measureText. Its bounds height then
		// places both labels. For example, a height of 35 puts the weekday baseline at 64 - 35 - 9
		// = 20 and the month baseline at 64 + 17 + 4 = 85, because 35/2 is 17 in integer math.
		this.paint.getTextBounds(time, 0, time.length(), timeRect );
		canvas.drawText(time, 128/2 - timeRect.width()/2, 64, this.paint );
		this.paint.setAntiAlias( false );
		
		this.paint.setTextSize( descriptionSize );
		canvas.drawText(this.longDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day, 128/2 - this.paint.measureText(this.longDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day)/2, 64 - timeRect.height() - 9, this.paint);
		canvas.drawText(this.longMonthNames[month - 1] + " " + year, (128/2) - this.paint.measureText(this.longMonthNames[month - 1] + " " + year)/2, 64 + (timeRect.height()/2) + 4, this.paint);
		
		// AM or PM uses a fixed size of 10 for every size value and shares the weekday's baseline.
		this.paint.setTextSize(10);
		// AM or PM is right-aligned with a 10-pixel margin from the 128-pixel edge.
		canvas.drawText(amPm, 128 - this.paint.measureText(amPm) - 10, 64 - timeRect.height() - 9, this.paint);

		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// Layouts 1 to 5 start from a shift of 5 to the left, and size-specific values then
		// override it. Layout 1 also moves the image down by 10, and the default moves it down by
		// 10 with no horizontal shift.
		switch( this.layout ) {
			case 1:
				yOffset = 10;
				xOffset = -5;
				break;
			case 2:
				yOffset = 0;
				xOffset = -5;
				if( this.size == 1 ) yOffset = -25;
				if( this.size == 2 ) yOffset = -20;
				if( this.size == 3 ) { yOffset = -10; xOffset = -5; }
				break;
			case 3:
				xOffset = -5;
				if( this.size == 1 ) xOffset = -25;
				if( this.size == 2 ) xOffset = -18;
				if( this.size == 3 ) { xOffset = -5; yOffset = 0; }
				break;
			case 4:
				xOffset = -5;
				yOffset = 0;
				if( this.size == 1 ) xOffset = 10;
				if( this.size == 2 ) xOffset = 5;
				if( this.size == 3 ) { xOffset = -2; yOffset = 0; }
				break;
			case 5:
				yOffset = 0;
				xOffset = -5;
				if( this.size == 1 ) yOffset = 30;
				if( this.size == 2 ) yOffset = 30;
				if( this.size == 3 ) { yOffset = 25; xOffset = -5; }
				break;
			default:
				yOffset = 10;
				xOffset = 0;
				break;
		}
		
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * This is the entry point. It stores layout and size for the draw methods, then dispatches on
	 * faceType: 1 to 7 are digital faces, 30 to 41 are analog faces, and 99 is the custom image
	 * face. Any other faceType returns the blank transparent 128x110 bitmap.
	 */
	public Bitmap renderFace(String time, String year, int month, String day, String amPm, int layout, int size ) {
		// Analog faces, the custom face and unmatched faceType values return this same bitmap.
		// Each digital face recycles it and returns a new one.
		Bitmap bitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		bitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		// The draw methods read layout and size from these fields, not from arguments, so the
		// fields must be set before the switch.
		this.layout = layout;
		this.size = size;

		switch( this.faceType ) {
			case 1:
				bitmap = drawDateFace1(bitmap, time, year, month, day, amPm);
				break;
			case 2:
				bitmap = drawDateFace2(bitmap, time, year, month, day, amPm);
				break;
			case 3:
				bitmap = drawDateFace3(bitmap, time, year, month, day, amPm);
				break;
			case 4:
				bitmap = drawDateFace4(bitmap, time, year, month, day, amPm);
				break;
			case 5:
				bitmap = drawDateFace5(bitmap, time, year, month, day, amPm);
				break;
			case 6:
				bitmap = drawDateFace6(bitmap, time, year, month, day, amPm);
				break;
			case 7:
				bitmap = drawDateFace7(bitmap, time, year, month, day, amPm);
				break;
			case 30:
				bitmap = drawAnalogFace1(bitmap, time, year, month, day);
				break;
			case 31:
				bitmap = drawAnalogFace2(bitmap, time, year, month, day);
				break;
			case 32:
				bitmap = drawAnalogFace3(bitmap, time, year, month, day);
				break;
			case 33:
				bitmap = drawAnalogFace4(bitmap, time, year, month, day);
				break;
			case 34:
				bitmap = drawAnalogFace5(bitmap, time, year, month, day);
				break;
			case 35:
				bitmap = drawAnalogFace6(bitmap, time, year, month, day);
				break;
			case 36:
				bitmap = drawAnalogFace7(bitmap, time, year, month, day);
				break;
			case 37:
				bitmap = drawAnalogFace8(bitmap, time, year, month, day);
				break;
			case 38:
				bitmap = drawAnalogFace9(bitmap, time, year, month, day);
				break;
			case 39:
				bitmap = drawAnalogFace10(bitmap, time, year, month, day);
				break;
			case 40:
				bitmap = drawAnalogFace11(bitmap, time, year, month, day);
				break;
			case 41:
				bitmap = drawAnalogFace12(bitmap, time, year, month, day);
				break;
			case 99:
				bitmap = drawCustomFace(bitmap, time, year, month, day);
				break;
		}
		
		return bitmap;
	}

	/**
	 * Follows the same dial, tint and hand steps as analog layout 1 with its own dial image, then
	 * adds an untinted border and black side strips on top.
	 */
	public Bitmap drawAnalogFace2(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface2);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		// The filter is cleared so the border keeps its own colors. Otherwise the minute hand's
		// tint set just above would still apply.
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		// The strips cover x 0 to 9 and 119 to 128 over the full 110-pixel height, the margins on
		// each side of the 110-wide dial, and paint them opaque black over anything the hands drew
		// there.
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Digital layout 3 draws the hours and minutes on two staggered lines, with the month and day
	 * to the left and the year below. The output here is 256x220, larger than the other faces.
	 */
	public Bitmap drawDateFace3(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		// Anti-aliasing is switched on and never switched back, so the shared paint keeps it for
		// later calls.
		this.paint.setAntiAlias( true );
		
		String[] timeParts = time.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];
		
		int timeSize, monthNumberSize, dayNumberSize;
		switch( this.size ) {
			case 1:
				timeSize = 25;
				monthNumberSize = 10;
				dayNumberSize = 13;
				break;
			case 2:
				timeSize = 30;
				monthNumberSize = 12;
				dayNumberSize = 15;
				break;
			case 3:
				timeSize = 35;
				monthNumberSize = 14;
				dayNumberSize = 17;
				break;
			default:
				timeSize = 35;
				monthNumberSize = 14;
				dayNumberSize = 17;
				break;
		}
		
		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		// Only the hours are measured, and their bounds size the whole staggered layout. For
		// example, a height of 25 puts the hours baseline at 64 - 12 + 5 = 57, right-aligned to
		// end at x=64, and the minutes baseline at 64 + 12 + 5 = 81, starting at x=64.
		this.paint.getTextBounds(hours, 0, hours.length(), timeRect );
		canvas.drawText(hours, 64 - timeRect.width(), 64 - (timeRect.height() / 2) + 5, this.paint );
		canvas.drawText(minutes, 64, 64 + (timeRect.height() / 2) + 5, this.paint );
		
		this.paint.setTextSize( monthNumberSize );
		// The month name and the day both end 2 pixels left of the center line, at x=62, on
		// baselines 70 and 82, and both use monthNumberSize.
		canvas.drawText( this.shortMonthNames[month - 1], 64 - this.paint.measureText(this.shortMonthNames[month - 1]) - 2 , 70, this.paint );

		this.paint.setTextSize( monthNumberSize );
		canvas.drawText( day, 64 - this.paint.measureText(day) - 2 , 82, this.paint );
		
		this.paint.setTextSize( dayNumberSize );
		// The year uses the larger dayNumberSize and is centered on x=64, below the minutes at 64
		// + height + 9.
		canvas.drawText( year, (64 - paint.measureText(year)/2), 64 + timeRect.height() + 9, this.paint );
		
		this.paint.setTextSize( 9 );
		// AM or PM sits at a fixed point just right of center, above the minutes, whatever the
		// size.
		canvas.drawText( amPm, 67, 51, this.paint );
		
		// This composite gets no density setting and is copied with a null paint, so no paint
		// alpha or filter applies to the copy.
		Bitmap drawBitmap = Bitmap.createBitmap(256,220,Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(drawBitmap);
		int xOffset = 0;
		int yOffset = 0;
		switch( this.layout ) {
			case 1:
				xOffset = 0;
				yOffset = -10;
				break;
			case 2:
				xOffset = 0;
				yOffset = 0;
				if( this.size == 1 ) yOffset = -38;
				if( this.size == 2 ) yOffset = -32;
				if( this.size == 3 ) { yOffset = -22; xOffset = 0; }
				break;
			case 3:
				xOffset = 0;
				yOffset = -10;
				if( this.size == 1 ) xOffset = -23;
				if( this.size == 2 ) xOffset = -15;
				if( this.size == 3 ) { xOffset = -8; yOffset = -10; }
				break;
			case 4:
				xOffset = 0;
				yOffset = -10;
				if( this.size == 1 ) xOffset = 23;
				if( this.size == 2 ) xOffset = 15;
				if( this.size == 3 ) { xOffset = 8; yOffset = -10; }
				break;
			case 5:
				xOffset = 0;
				yOffset = 0;
				if( this.size == 1 ) yOffset = 14;
				if( this.size == 2 ) yOffset = 13;
				if( this.size == 3 ) { yOffset = 10; xOffset = 0; }
				break;
			default:
				xOffset = 0;
				yOffset = 0;
				break;
		}
		// The shift for layouts 1, 3 and 4 includes an upward move of 10, while layouts 2 and 5
		// set only vertical shifts by size.
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, null);
		bitmap.recycle();
		bitmap = drawBitmap;
		return bitmap;
	}

	/**
	 * Follows the same dial and hand steps as analog layout 1 with its own dial image. It adds an
	 * untinted date box between the dial and the hands, then white weekday and day text on top.
	 */
	public Bitmap drawAnalogFace3(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface3);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		// The filter is cleared before the date box so the box keeps its own colors and is not
		// tinted with clockFaceColor. The box lies under the hands, so the hands pass over it.
		Bitmap bitmapBox = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.date_blackbox_2);
		bitmapBox.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBox = Bitmap.createScaledBitmap(bitmapBox, 110, 110, true);
		canvas.drawBitmap(bitmapBox, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		// The text is always white rather than fontColor. The filter must be cleared first,
		// because a ColorFilter also applies to text and the minute hand's tint would otherwise
		// recolor it.
		this.paint.setColorFilter(null);
		paint.setColor(Color.WHITE);
		paint.setTypeface(this.munroTypeface);
		paint.setTextSize(10);
		// 64 - 64 + 54 + 5 evaluates to a baseline of y=59. The day text starts 45 pixels from the
		// right edge, and the weekday is centered on x=40.
		canvas.drawText(day, 128-45, 64 - 64 + 54 + 5, paint);
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1], 40 - (paint.measureText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1])/2), 64 - 64 + 54 + 5, paint);

		return bitmap;
	}

	/**
	 * Digital layout 4 draws a dim "88:88" behind the real time, a row of all seven weekdays with
	 * today highlighted, the month and day, and the year.
	 */
	public Bitmap drawDateFace4(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		
		int timeSize, descriptionSize;
		switch( this.size ) {
			case 1:
				timeSize = 32;
				descriptionSize = 9;
				break;
			case 2:
				timeSize = 40;
				descriptionSize = 9;
				break;
			case 3:
				timeSize = 48;
				descriptionSize = 10;
				break;
			default:
				timeSize = 48;
				descriptionSize = 10;
				break;
		}
		
		int timeWindowRight;

		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		this.paint.getTextBounds(time, 0, time.length(), timeRect );
		this.paint.setTypeface(this.customTypeface);

		// The ghost digits keep the font color's RGB but use an alpha of 100 out of 255. Both the
		// ghost and the real time are centered on x=60, 4 pixels left of the bitmap's center.
		this.paint.setColor(Color.argb(100, Color.red(this.fontColor), Color.green(this.fontColor), Color.blue(this.fontColor)));
		canvas.drawText("88:88", 60 - this.paint.measureText("88:88")/2, 64, this.paint );
		// AM or PM is anchored to the right edge of the full "88:88" width rather than the
		// current time's width, so it does not shift as the digits change.
		timeWindowRight = (int)(60 + this.paint.measureText("88:88")/2);
		this.paint.setColor(this.fontColor);
		canvas.drawText(time, 60 - this.paint.measureText(time)/2, 64, this.paint );

		this.paint.setTypeface(this.munroTypeface);
		this.paint.setTextSize(descriptionSize);

		// AM or PM starts at the right end of "88:88", with its baseline 6 pixels above the point
		// found by subtracting the time's bounds height from 64.
		canvas.drawText(amPm, timeWindowRight, 64 - timeRect.height() - 6, this.paint);

		// Each weekday column is 17 pixels wide starting at x=10, so the labels start at 10, 27,
		// 44 and so on up to 112 for Saturday. Today's entry takes fontColor and the others a
		// fixed gray.
		int dowXSize = 17;
		for( int i=0; i<7; i++ ) {
			if( i == this.calendar.get(Calendar.DAY_OF_WEEK) - 1 ) {
				this.paint.setColor(this.fontColor);
			} else {
				this.paint.setColor(Color.parseColor("#FF666666"));
			}
			canvas.drawText( this.shortDayNames[i], (dowXSize * i) + 10, 95, this.paint);
		}

		// The color is reset after the loop. Otherwise the last weekday's gray would carry into
		// the month, the year and the paint alpha used by the composite copy.
		this.paint.setColor(this.fontColor);
		canvas.drawText(this.longMonthNames[month - 1] + " " + day, 10, 85, this.paint);
		// The year is right-aligned to end at x=122, 6 pixels from the right edge, on the same
		// baseline as the month line.
		canvas.drawText(year, 128 - 6 - this.paint.measureText(year), 85, this.paint);
		
		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// Layouts 3 and 4 shift only horizontally, and layouts 2 and 5 only vertically. Size 3
		// gets no shift in layouts 3 and 4.
		switch( this.layout ) {
			case 1:
				yOffset = 0;
				xOffset = 0;
				break;
			case 2:
				yOffset = 0;
				if( this.size == 1 ) yOffset = -25;
				if( this.size == 2 ) yOffset = -15;
				if( this.size == 3 ) { yOffset = -10; }
				break;
			case 3:
				xOffset = 0;
				if( this.size == 1 ) xOffset = -10;
				if( this.size == 2 ) xOffset = -8;
				if( this.size == 3 ) { xOffset = 0; }
				break;
			case 4:
				xOffset = 0;
				if( this.size == 1 ) xOffset = 4;
				if( this.size == 2 ) xOffset = 5;
				if( this.size == 3 ) { xOffset = 0; }
				break;
			case 5:
				yOffset = 0;
				if( this.size == 1 ) yOffset = 10;
				if( this.size == 2 ) yOffset = 10;
				if( this.size == 3 ) { yOffset = 10; }
				break;
			default:
				yOffset = 0;
				xOffset = 0;
				break;
		}
		
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * Follows the steps of analog layout 3 with its own dial and date box, but it also draws the
	 * black side strips and the border before the white text, so the text lands on top of both.
	 */
	public Bitmap drawAnalogFace4(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface4);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapBox = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.date_blackbox_1);
		bitmapBox.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBox = Bitmap.createScaledBitmap(bitmapBox, 110, 110, true);
		canvas.drawBitmap(bitmapBox, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		// The border step above has already cleared the filter, so the white text is drawn
		// untinted.
		paint.setColor(Color.WHITE);
		paint.setTypeface(this.munroTypeface);
		paint.setTextSize(10);
		canvas.drawText(day, 128-45, 64 - 64 + 54 + 5, paint);
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1], 40 - (paint.measureText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1])/2), 64 - 64 + 54 + 5, paint);

		return bitmap;
	}

	/**
	 * Digital layout 5 draws the weekday, day and short month on one line above a centered time,
	 * with AM or PM between them.
	 */
	public Bitmap drawDateFace5(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		// Anti-aliasing is switched on here and is not reset, so it stays on in the shared paint
		// for later calls.
		this.paint.setAntiAlias(true);
		
		int timeSize, monthSize, descriptionSize;
		switch( this.size ) {
			case 1:
				timeSize = 32;
				monthSize = 9;
				break;
			case 2:
				timeSize = 42;
				monthSize = 12;
				break;
			case 3:
				timeSize = 50;
				monthSize = 15;
				break;
			default:
				timeSize = 50;
				monthSize = 15;
				break;
		}
		// descriptionSize is 9 for every size and is used only for AM or PM.
		descriptionSize = 9;

		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		this.paint.getTextBounds(time, 0, time.length(), timeRect );
		// The time baseline is 74, ten pixels below center. Its bounds height places the date line
		// at 64 - h - 8 and AM or PM at 64 - h + 5, between the date and the digits. For example,
		// h=36 gives baselines 20 and 33.
		canvas.drawText(time, 128/2 - this.paint.measureText(time)/2, 64 + 10, this.paint );
		
		this.paint.setTextSize( monthSize );
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day + ", " + this.shortMonthNames[month - 1], 128/2 - this.paint.measureText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day + ", " + this.shortMonthNames[month - 1])/2, 64 - timeRect.height() - 8, this.paint);

		this.paint.setTextSize( descriptionSize );
		// The + 1 moves AM or PM one pixel right of true center.
		canvas.drawText(amPm, 128/2 - this.paint.measureText(amPm)/2 + 1, 64 - timeRect.height() + 5, this.paint);

		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// Every case starts from a shift of 5 up and 5 left. Layout 1 keeps only the left shift,
		// layouts 2 and 5 keep it and replace the vertical shift by size, layouts 3 and 4 keep the
		// upward shift and replace the horizontal one, and the default clears both.
		xOffset = yOffset = -5;
		switch( this.layout ) {
			case 1:
				yOffset = 0;
				xOffset = -5;
				break;
			case 2:
				yOffset = -5;
				if( this.size == 1 ) yOffset = -25;
				if( this.size == 2 ) yOffset = -15;
				if( this.size == 3 ) { yOffset = -8; }
				break;
			case 3:
				xOffset = -5;
				if( this.size == 1 ) xOffset = -26;
				if( this.size == 2 ) xOffset = -15;
				if( this.size == 3 ) { xOffset = -5; }
				break;
			case 4:
				xOffset = -5;
				if( this.size == 1 ) xOffset = 22;
				if( this.size == 2 ) xOffset = 15;
				if( this.size == 3 ) { xOffset = 5; }
				break;
			case 5:
				yOffset = -5;
				if( this.size == 1 ) yOffset = 35;
				if( this.size == 2 ) yOffset = 35;
				if( this.size == 3 ) { yOffset = 35; }
				break;
			default:
				yOffset = 0;
				xOffset = 0;
				break;
		}
		
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * Follows the same dial, tint and hand steps as analog layout 1 with its own dial image, with
	 * no border or strips.
	 */
	public Bitmap drawAnalogFace5(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface5);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);

		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		return bitmap;
	}

	/**
	 * Digital layout 6 draws a centered time with a small 8-pixel line above it. That line holds
	 * the weekday and month on the left and AM or PM on the right, both aligned to the
	 * edges of the time.
	 */
	public Bitmap drawDateFace6(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		
		int timeSize;
		switch( this.size ) {
			case 1:
				timeSize = 28;
				break;
			case 2:
				timeSize = 36;
				break;
			case 3:
				timeSize = 44;
				break;
			default:
				timeSize = 44;
				break;
		}

		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		this.paint.getTextBounds(time, 0, time.length(), timeRect );
		canvas.drawText(time, 128/2 - this.paint.measureText(time)/2, 64, this.paint );
		// The window edges repeat the centering math so the small labels can align to the time.
		// For example, a width of 90 gives edges 19 and 109, so the date line starts at 19 and AM
		// or PM ends at 108.
		int timeWindowLeft = (int)(128/2 - this.paint.measureText(time)/2);
		int timeWindowRight = (int)(128/2 + this.paint.measureText(time)/2);
		
		this.paint.setTextSize(8);
		// The date line's baseline sits 10 pixels above the point found by subtracting the time's
		// bounds height from 64.
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day + ", " + this.shortMonthNames[month - 1], timeWindowLeft, 64 - timeRect.height() - 10, this.paint);
		
		canvas.drawText(amPm, timeWindowRight - this.paint.measureText(amPm) - 1, 64 - timeRect.height() - 10, this.paint);

		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// Layout 5 moves the image down by 45 for all three sizes, the largest downward shift
		// among the digital faces.
		switch( this.layout ) {
			case 1:
				yOffset = 0;
				xOffset = 0;
				break;
			case 2:
				yOffset = 0;
				if( this.size == 1 ) yOffset = -25;
				if( this.size == 2 ) yOffset = -12;
				if( this.size == 3 ) { xOffset = 0; yOffset = -8; }
				break;
			case 3:
				xOffset = 0;
				if( this.size == 1 ) xOffset = -22;
				if( this.size == 2 ) xOffset = -10;
				if( this.size == 3 ) { xOffset = -2; }
				break;
			case 4:
				xOffset = 0;
				if( this.size == 1 ) xOffset = 22;
				if( this.size == 2 ) xOffset = 12;
				if( this.size == 3 ) { xOffset = 2; }
				break;
			case 5:
				yOffset = 0;
				if( this.size == 1 ) yOffset = 45;
				if( this.size == 2 ) yOffset = 45;
				if( this.size == 3 ) { yOffset = 45; }
				break;
			default:
				yOffset = 0;
				xOffset = 0;
				break;
		}
		
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * Follows the same dial, tint, hand, border and strip steps as analog layout 2, with its own
	 * dial image.
	 */
	public Bitmap drawAnalogFace6(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface6);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand1widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand1widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Draws the time in customTypeface, vertically centered on y=55, with the long weekday above
	 * it and a numeric day.month.year line below it, both in laconicTypeface.
	 */
	public Bitmap drawDateFace7(Bitmap bitmap, String time, String year, int month, String day, String amPm ) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		// Anti-aliasing is switched off explicitly, because other faces may leave it on.
		this.paint.setAntiAlias(false);

		// The sizes here follow their own scale: size 3 gives an 80-pixel time, and any size
		// outside 1 to 3 gets 50 and 10 rather than the size 3 values.
		int timeSize, monthSize;
		switch( this.size ) {
			case 1:
				timeSize = 30;
				monthSize = 10;
				break;
			case 2:
				timeSize = 55;
				monthSize = 12;
				break;
			case 3:
				timeSize = 80;
				monthSize = 15;
				break;
			default:
				timeSize = 50;
				monthSize = 10;
				break;
		}

		// The month is zero-padded to two digits. For example, month 3 becomes "03" and month 11
		// stays "11", giving day + ".03." + year.
		this.dateText = day + "." + ( (String.valueOf(month).length() == 1) ? "0" + String.valueOf(month) : String.valueOf(month) ) + "." + year;

		this.paint.setTypeface(this.customTypeface);
		this.paint.setTextSize( timeSize );
		Rect timeRect = new Rect();
		this.paint.getTextBounds(time, 0, time.length(), timeRect );
		// A baseline of 55 + h/2 puts the time's middle near y=55, the center of the 110-pixel
		// height. For example, h=56 gives baseline 83 and a top near 27.
		canvas.drawText(time, 64 - this.paint.measureText(time)/2, 55 + timeRect.height()/2, this.paint );

		this.paint.setTypeface(this.laconicTypeface);
		this.paint.setTextSize(monthSize);
		Rect dateRect = new Rect();
		// The weekday is measured with getTextBounds and centered on x=64. Its baseline sits 10
		// pixels above the time's top, at 55 - h/2 - 10.
		this.paint.getTextBounds(this.longDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1].toUpperCase(), 0, this.longDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1].toUpperCase().length(), dateRect );
		canvas.drawText(this.longDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1].toUpperCase(), 64 - dateRect.width()/2, 55 - timeRect.height()/2 - 10, this.paint);
		// dateRect is reused for the date line, and its height pushes that baseline down so the
		// text starts below the time. For example, h=56 and a date height of 10 give 55 + 28 + 10
		// + 10 = 103.
		this.paint.getTextBounds(this.dateText, 0, this.dateText.length(), dateRect );
		canvas.drawText(this.dateText, 64 - dateRect.width()/2, 55 + timeRect.height()/2 + dateRect.height() + 10, this.paint);
		
		Bitmap drawBitmap = Bitmap.createBitmap( 128, 110, Bitmap.Config.ARGB_8888 );
		drawBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		Canvas drawCanvas = new Canvas( drawBitmap );
		canvas.drawColor( Color.argb(0, 0, 0, 0));
		int yOffset = 0;
		int xOffset = 0;
		// Only sizes 1 and 2 have shifts here. Size 3 keeps offset 0 for every layout.
		switch( this.layout ) {
			case 1:
				yOffset = 0;
				xOffset = 0;
				break;
			case 2:
				yOffset = 0;
				if( this.size == 1 ) yOffset = -20;
				if( this.size == 2 ) { yOffset = -10; xOffset = 0; }
				break;
			case 3:
				yOffset = 0;
				if( this.size == 1 ) xOffset = -40;
				if( this.size == 2 ) { xOffset = -15; yOffset = 0; }
				break;
			case 4:
				yOffset = 0;
				if( this.size == 1 ) xOffset = 40;
				if( this.size == 2 ) { xOffset = 15; yOffset = 0; }
				break;
			case 5:
				xOffset = 0;
				if( this.size == 1 ) yOffset = 20;
				if( this.size == 2 ) { yOffset = 10; xOffset = 0; }
				break;
			default:
				yOffset = 0;
				xOffset = 0;
				break;
		}
		
		// The copy uses the shared paint, so fontColor's alpha scales the composite.
		drawCanvas.drawBitmap(bitmap, xOffset, yOffset, this.paint);
		bitmap.recycle();
		bitmap = drawBitmap;
		
		return bitmap;
	}

	/**
	 * This works like analog layout 1 but uses the second hand set, and draws the weekday and day
	 * 40 pixels from the bottom, at y=84.
	 */
	public Bitmap drawAnalogFace7(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface7);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		// The rotation and tint steps match analog layout 1; only the hand images differ.
		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand2widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand2widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		// The filter is cleared so the text shows in fontColor rather than through the minute
		// hand's tint.
		this.paint.setColorFilter(null);
		this.paint.setColor(this.fontColor);
		this.paint.setTypeface(this.munroTypeface);
		this.paint.setTextSize(10);
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day, 64 - paint.measureText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + day)/2, 64 + 64 - 44, paint);

		return bitmap;
	}

	/**
	 * This works like analog layout 7 plus a border and side strips.
	 */
	public Bitmap drawAnalogFace8(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface8);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand2widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand2widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);

		canvas.restore();

		this.paint.setColorFilter(null);
		this.paint.setColor(this.fontColor);
		this.paint.setTypeface(this.munroTypeface);
		this.paint.setTextSize(10);
		canvas.drawText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + day, 64 - paint.measureText(this.shortDayNames[this.calendar.get(Calendar.DAY_OF_WEEK) - 1] + day)/2, 64 + 64 - 44, paint);

		// The border and strips are drawn after the text, so they lie above it wherever they
		// overlap.
		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * The dial and the number overlay are tinted separately: the dial with clockFaceColor and the
	 * numbers with fontColor.
	 */
	public Bitmap drawAnalogFace9(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface9);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		// The number overlay is drawn after the dial and before the hands, so the hands pass over
		// the numbers.
		Bitmap bitmapClockNumbers = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface9_numbers);
		bitmapClockNumbers.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.fontColor, this.fontColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClockNumbers = Bitmap.createScaledBitmap(bitmapClockNumbers, 110, 110, true);
		canvas.drawBitmap(bitmapClockNumbers, 9, 0, this.paint);

		// This face uses the third hand image set, with the same angles and pivot as the other
		// analog faces.
		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand3widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);

		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);

		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);

		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand3widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);
		canvas.restore();

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Draws the hands first, then the dial, the number overlay and a second border over them, so
	 * the hands show only through transparent parts of those images.
	 */
	public Bitmap drawAnalogFace10(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand4widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);
		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand4widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);
		canvas.restore();

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface10);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapClockNumbers = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface10_numbers);
		bitmapClockNumbers.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.fontColor, this.fontColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClockNumbers = Bitmap.createScaledBitmap(bitmapClockNumbers, 110, 110, true);
		canvas.drawBitmap(bitmapClockNumbers, 9, 0, this.paint);

		// The border is untinted because the filter is cleared first, and the black strips then
		// cover the side margins.
		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border2);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Uses the same dial, numbers, border and layer order as analog layout 10; only the hand
	 * images differ.
	 */
	public Bitmap drawAnalogFace11(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		// The hand images are swapped: the minute hand image shows the hours and vice versa
		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand4widget);
		canvas.save();
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);
		canvas.restore();

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand4widget);
		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);
		canvas.restore();

		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface10);
		bitmapClock.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClock = Bitmap.createScaledBitmap(bitmapClock, 110, 110, true);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapClockNumbers = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface10_numbers);
		bitmapClockNumbers.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.colorFilter = new LightingColorFilter(this.fontColor, this.fontColor);
		this.paint.setColorFilter(this.colorFilter);
		bitmapClockNumbers = Bitmap.createScaledBitmap(bitmapClockNumbers, 110, 110, true);
		canvas.drawBitmap(bitmapClockNumbers, 9, 0, this.paint);

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border2);
		bitmapBorder.setDensity(DisplayMetrics.DENSITY_MEDIUM);
		this.paint.setColorFilter(null);
		bitmapBorder = Bitmap.createScaledBitmap(bitmapBorder, 110, 110, true);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Draws hands that turn the opposite way under a dial and border drawn at their decoded size,
	 * then black side strips on top.
	 */
	public Bitmap drawAnalogFace12(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		// Anti-aliasing, dithering and bitmap filtering are switched on for the shared paint and
		// stay on. The hour tint set here is set again just before the hour hand is drawn.
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);

		// Hands turn counter-clockwise on this face
		Bitmap bitmapHour = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.hourhand5widget);
		canvas.save();
		// The usual angle is subtracted from 360. For example, 3:00 gives 360 - 90 = 270, so the
		// hour hand points where 9 is on a clockwise dial.
		float hourDegrees = 360f - (Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes));
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.hourHandColor, this.hourHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapHour, 0, 0, this.paint);
		canvas.restore();

		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);

		Bitmap bitmapMinute = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.minutehand5widget);
		canvas.save();
		// For example, 15 minutes gives 360 - 90 = 270.
		float minuteDegrees = 360f - Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		this.colorFilter = new LightingColorFilter(this.minuteHandColor, this.minuteHandColor);
		this.paint.setColorFilter(this.colorFilter);
		canvas.drawBitmap(bitmapMinute, 0, 0, this.paint);
		canvas.restore();

		this.colorFilter = new LightingColorFilter(this.clockFaceColor, this.clockFaceColor);
		this.paint.setColorFilter(this.colorFilter);

		// Unlike the other analog faces, the dial and border are drawn at the size decodeResource
		// returns, with no scaling to 110 and no density change. Both are drawn over the hands.
		Bitmap bitmapClock = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogface12widget);
		canvas.drawBitmap(bitmapClock, 9, 0, this.paint);

		Bitmap bitmapBorder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.analogclock_border3widget);
		this.paint.setColorFilter(null);
		canvas.drawBitmap(bitmapBorder, 9, 0, this.paint);

		Paint blackPaint = new Paint();
		blackPaint.setColor( Color.BLACK );
		blackPaint.setStrokeWidth(1);
		canvas.drawRect(0, 0, 9, 110, blackPaint);
		canvas.drawRect(119, 0, 128, 110, blackPaint);

		return bitmap;
	}

	/**
	 * Layers the four images prepared in the constructor: background and dial unrotated at x=9,
	 * then the hour and minute images, each rotated about (64, 55). The hands are also drawn at
	 * x=9, because each custom image is 110x110 and (64, 55) is its center there.
	 */
	public Bitmap drawCustomFace(Bitmap bitmap, String timeString, String year, int month, String day ) {
		String[] timeParts = timeString.split(":");
		String hours = timeParts[0];
		String minutes = timeParts[1];

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor( Color.argb(0, 0, 0, 0));

		// No color filter is set anywhere on the faceType 99 path, so the images keep their own
		// colors, though the paint's fontColor alpha still scales them.
		canvas.drawBitmap(this.backgroundBitmap, 9, 0, this.paint);
		canvas.drawBitmap(this.clockFaceBitmap, 9, 0, this.paint);

		canvas.save();
		// The angles match the other analog faces, so "9:15" turns the hour image 277.5 degrees
		// and the minute image 90 degrees.
		float hourDegrees = Integer.valueOf(hours)/12f*360f + 0.5f*Integer.valueOf(minutes);
		canvas.rotate(hourDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		canvas.drawBitmap(this.hourHandBitmap, 9, 0, this.paint);
		canvas.restore();

		canvas.save();
		float minuteDegrees = Integer.valueOf(minutes)/60f*360f;
		canvas.rotate(minuteDegrees, 64, 55);
		this.paint.setFilterBitmap(true);
		canvas.drawBitmap(this.minuteHandBitmap, 9, 0, this.paint);
		canvas.restore();

		return bitmap;
	}
}
