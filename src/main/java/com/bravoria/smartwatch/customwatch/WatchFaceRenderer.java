/*
 * Renders one watch-face bitmap per call. A face is either a digital face that lays out the time,
 * weekday, day, month, year and AM/PM text, an analog face that stacks tinted drawable layers with
 * rotated hands, or a face built from user images. The constructor reads colours, custom images
 * and fonts once and fixes the face type. renderFace then creates a blank bitmap of the face size,
 * stores the layout and size choice in fields and dispatches on the face type to one drawing
 * method. All drawing methods share a single TextPaint, so colour, typeface, filter and antialias
 * settings carry over between calls unless a method sets them again.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.util.Calendar;

public class WatchFaceRenderer {

	/**
	 * Single paint shared by every draw method; each method sets only the attributes it needs, so
	 * anything it leaves alone keeps the value from the constructor or the previous render.
	 */
	private TextPaint paint = new TextPaint();
	/**
	 * faceType is fixed by the constructor and picks the draw method in renderFace; layoutIndex
	 * and sizeIndex are overwritten by every renderFace call before dispatch, so the draw methods
	 * read the current call's choice from them.
	 */
	private int faceType,layoutIndex,sizeIndex;
	private Context context;
	/**
	 * Output size taken from CustomWatchExtension, used for every created bitmap and, in faces 7,
	 * 8 and analog faces 10 to 12, for centring text and the rotation pivot.
	 */
	private final int faceWidth;
	private final int faceHeight;
	private SharedPreferences preferences; 
	/**
	 * Colours read once in the constructor, white when absent; the hand and face colours feed
	 * LightingColorFilter tints, while fontColor is the text colour and also tints the number
	 * layers of analog faces 9 to 11.
	 */
	private int hourHandColor;
	private int minuteHandColor;
	private int faceColor;
	private int fontColor;
	/**
	 * Layers of the custom face, drawn in this order by drawCustomFace; each starts as a
	 * transparent bitmap of the face size and is replaced only when the matching image file
	 * exists.
	 */
	private Bitmap customBackground;
	private Bitmap customClockface;
	private Bitmap customHourHand;
	private Bitmap customMinuteHand;
	/**
	 * Obtained once in the constructor; the weekday on every face is read from this instance, not
	 * from the date strings passed to renderFace.
	 */
	private Calendar calendar;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, which runs from Sunday at 1 to Saturday at 7, so
	 * Wednesday gives 4 and index 3; these arrays are static and not final because the constructor
	 * may replace them with the German ones below.
	 */
	private static String[] shortDayNames = {"SUN","MON","TUE","WED","THU","FRI","SAT"};
	private static String[] longDayNames = {"SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY"};
	/**
	 * Indexed by month minus one, so the month passed to the draw methods must be 1 to 12; 0 or 13
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] shortMonthNames = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
	private static String[] longMonthNames = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};
	/**
	 * customTypeface stays null when no font path is given; munro and laconic are loaded from
	 * fixed asset paths and used for the small text lines.
	 */
	private Typeface munroTypeface,laconicTypeface,customTypeface;
	/**
	 * Scratch field reassigned before each tinted layer; it only takes effect once handed to the
	 * paint.
	 */
	private ColorFilter colorFilter;
	/**
	 * Built by date faces 7 and 8 on each render and read only within the same call.
	 */
	String dateText;
	
	/**
	 * Same order and length as the English arrays, so the weekday and month indexes stay valid
	 * after the swap.
	 */
	private static final String [] germanShortDayNames = {"SO","MO","DI","MI","DO","FR","SA"};
	private static final String [] germanLongDayNames = {"SONNTAG","MONTAG","DIENSTAG","MITTWOCH","DONNERSTAG","FREITAG","SAMSTAG"};
	private static final String [] germanShortMonthNames = {"JAN","FEB","M\u00c4R","APR","MAI","JUN","JUL","AUG","SEP","OKT","NOV","DEZ"};
	private static final String [] germanLongMonthNames = {"JANUAR","FEBRUAR","M\u00c4RZ","APRIL","MAI","JUNI","JULI","AUGUST","SEPTEMBER","OKTOBER","NOVEMBER","DEZEMBER"};
	
	
	/**
	 * Reads colours and image paths from the customwatchprefs preferences, decodes the custom face
	 * layers, loads the fonts and primes the shared paint and calendar. fontPath may be null, in
	 * which case customTypeface stays null and setTypeface(null) leaves the paint on the default
	 * typeface. type is stored as faceType and decides which draw method every later renderFace
	 * call uses.
	 */
	public WatchFaceRenderer(Context c,String fontPath,int type) {
		
		context = c;
		faceType = type;
		faceWidth = CustomWatchExtension.getControlWidth(context);
		faceHeight = CustomWatchExtension.getControlHeight(context);
		preferences = context.getSharedPreferences("customwatchprefs",Context.MODE_PRIVATE);
		fontColor = preferences.getInt("fontcolor_sw1",Color.WHITE);
		hourHandColor = preferences.getInt("hourhandcolor_sw1",Color.WHITE);
		minuteHandColor = preferences.getInt("minutehandcolor_sw1",Color.WHITE);
		faceColor = preferences.getInt("clockfacecolor_sw1",Color.WHITE);
		// Every custom layer starts as a transparent face-sized bitmap, so a layer without a user
		// image draws nothing in drawCustomFace.
		customBackground = Bitmap.createBitmap(faceWidth, faceHeight, Bitmap.Config.ARGB_8888);
		customClockface = Bitmap.createBitmap(faceWidth, faceHeight, Bitmap.Config.ARGB_8888);
		customHourHand = Bitmap.createBitmap(faceWidth, faceHeight, Bitmap.Config.ARGB_8888);
		customMinuteHand = Bitmap.createBitmap(faceWidth, faceHeight, Bitmap.Config.ARGB_8888);
		// Stays true only if none of the four image files exists.
		boolean noImage = true;
		// Presence is tested on the named file in the app's private files directory, but the
		// bitmap is decoded from the path stored in preferences; decodeFile returns null when that
		// path cannot be decoded, and the setDensity calls below would then throw a
		// NullPointerException.
		if(context.getFileStreamPath("CW_custom_background.png").exists()) {
			customBackground = BitmapFactory.decodeFile(preferences.getString("custom_background_image_path", ""));
			noImage = false;
		}
		if(context.getFileStreamPath("CW_custom_clockface.png").exists()) {
			customClockface = BitmapFactory.decodeFile(preferences.getString("custom_clockface_image_path", ""));
			noImage = false;
		}
		if(context.getFileStreamPath("CW_custom_hourhand.png").exists()) {
			customHourHand = BitmapFactory.decodeFile(preferences.getString("custom_hourhand_image_path", ""));
			noImage = false;
		}
		if(context.getFileStreamPath("CW_custom_minutehand.png").exists()) {
			customMinuteHand = BitmapFactory.decodeFile(preferences.getString("custom_minutehand_image_path", ""));
			noImage = false;
		}
		// With no custom image at all, the placeholder drawable is scaled to exactly the face size
		// and becomes the background, while the clockface and hand layers stay transparent.
		if(noImage) {
			customBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.preview_placeholder),faceWidth,faceHeight,false);
		}
		
		// Giving every layer the same density as the face bitmaps created in renderFace lets
		// Canvas.drawBitmap copy them pixel for pixel; with differing densities the canvas would
		// scale them.
		customBackground.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		customClockface.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		customHourHand.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		customMinuteHand.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		
		if(fontPath!=null) {
			customTypeface = Typeface.createFromAsset(c.getAssets(), fontPath);
		}
		munroTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/munro.ttf");
		laconicTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/laconic.otf");
		
		// Paint defaults for the first render; later renders inherit whatever the previous draw
		// call left on the paint.
		paint.setColor(fontColor);
		paint.setTextSize(30);
		paint.setTypeface(customTypeface);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);
		calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		
		// The arrays are static, so this swap affects every instance created afterwards, and this
		// constructor has no branch that restores the English names when the flag is not 1.
		if(CustomWatchExtension2.germanLanguage==1) {
			shortDayNames = germanShortDayNames;
			longDayNames = germanLongDayNames;
			shortMonthNames = germanShortMonthNames;
			longMonthNames = germanLongMonthNames;
		}
	}

	/**
	 * Date and time face 1.
	 * 
	 * @param timeAndDate bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	private Bitmap drawDateFace1(Bitmap timeAndDate,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(timeAndDate);
		// The time is centred horizontally on x 64 with its baseline at y 64; topLineY and
		// bottomLineY are the baselines of the small lines above and below it.
		int timeAndDateX = 64,timeAndDateY = 64;
		int bottomLineY=77,topLineY=28;
		int fontSize = 57;
		
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		paint.setAntiAlias(false);
		// sizeIndex 1 to 3 picks small to large, and anything else falls back to the large values.
		switch(sizeIndex) {
			case 1:fontSize = 41;topLineY=37;bottomLineY=75;break;
			case 2:fontSize = 47;topLineY=32;bottomLineY=77;break;
			case 3:fontSize = 57;topLineY=28;bottomLineY=77;break;
			default:fontSize = 57;topLineY=28;bottomLineY=77;break;
		}
		
		paint.setTypeface(customTypeface);
		paint.setTextSize(fontSize);
		// Left and right edges of the time measured in the large font, which the small lines align
		// to; a time measuring 100 px wide gives 14 and 114.
		int leftTimeAndDate = (int) (timeAndDateX-paint.measureText(time)/2);
		int rightTimeAndDate = (int) (timeAndDateX+paint.measureText(time)/2);
		canvas.drawText(time,leftTimeAndDate,timeAndDateY,paint);
		
		// Small lines in munro at size 10: month and year left-aligned 2 px in from the time,
		// AM/PM right-aligned to the time's right edge on the same top line, and weekday with day
		// on the bottom line.
		paint.setTypeface(munroTypeface);
		paint.setTextSize(10);
		// Month 12 indexes DECEMBER's short name at 11, and a Saturday (DAY_OF_WEEK 7) indexes SAT
		// at 6.
		canvas.drawText(shortMonthNames[month-1]+" "+yearText,leftTimeAndDate+2,topLineY,paint);
		canvas.drawText(amPm,rightTimeAndDate-paint.measureText(amPm),topLineY,paint);
		canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText,leftTimeAndDate+2,bottomLineY,paint);
		// The drawn text is copied into a second face-sized bitmap at an offset chosen by the
		// layout, so anything shifted past an edge is clipped.
		Bitmap timeAndDateFace = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
		timeAndDateFace.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(timeAndDateFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int yShift = 0;
		int xShift = 0;
		// Negative yShift moves up and negative xShift moves left: layout 1 lowers by 10, 2
		// raises, 3 moves left, 4 right and 5 down, with larger moves for smaller sizes. Each
		// sizeIndex 3 branch sets both values and breaks early; otherwise the trailing assignment
		// fills the other axis, so layout 3 with sizeIndex 1 gives xShift -20, yShift 10. A layout
		// outside 1 to 5 leaves both at 0.
		switch(layoutIndex) {
			case 1: yShift = 10;xShift=0;break;
			case 2: if(sizeIndex==1){yShift=-30;}
					if(sizeIndex==2){yShift=-25;}
					if(sizeIndex==3){yShift=-15;xShift=0;break;}
					xShift=0;break;
			case 3: if(sizeIndex==1){xShift=-20;}
					if(sizeIndex==2){xShift=-10;}
					if(sizeIndex==3){xShift=-2;yShift=10;break;}
					yShift=10;break;
			case 4: if(sizeIndex==1){xShift=15;}
					if(sizeIndex==2){xShift=10;}
					if(sizeIndex==3){xShift=2;yShift=10;break;}
					yShift=10;break;
			case 5: if(sizeIndex==1){yShift=50;}
					if(sizeIndex==2){yShift=50;}
					if(sizeIndex==3){yShift=50;xShift=0;break;}
					xShift=0;break;
					
		}
		canvas2.drawBitmap(timeAndDate, xShift, yShift, paint);
		// The input bitmap is recycled here, so the caller must use only the returned bitmap.
		timeAndDate.recycle();
		
		return timeAndDateFace;
	}
	
	/**
	 * Tinted analogface1 dial, then hour and minute hands rotated about (64, 64), with no text.
	 * time must hold hours and minutes as integers split by a colon; without a colon array[1]
	 * throws ArrayIndexOutOfBoundsException, and non-digit parts make Integer.valueOf throw
	 * NumberFormatException.
	 */
	public Bitmap drawAnalogFace1(Bitmap analogFace,String time,String yearText,int month,String day) {
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		// LightingColorFilter multiplies each RGB channel by the first colour and adds the second,
		// clamped to 255, leaving alpha alone. With the same colour c twice, a source channel s
		// becomes s*c/255 + c: for c = 128 black turns 128 and white clamps to 255, and the
		// default white turns every opaque pixel white.
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface1);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		// Hour angle in degrees clockwise from the drawable's rest position: 30 per hour plus half
		// a degree per minute. For 3:30 that is 90 + 15 = 105; a 24-hour 15:30 gives 465, the same
		// position after a full turn.
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		// save and restore confine the rotation to this hand, so the next layer starts unrotated
		// before applying its own angle.
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    // Bitmap filtering smooths the rotated hand and stays switched on in the shared paint for
	    // every later draw.
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		// Six degrees per minute, so 30 minutes gives 180.
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    // The minute-hand filter is left on the paint; the next render of this face replaces it
	    // before drawing the dial.
	    return analogFace;
	}
	
	/**
	 * Date and time face 2.
	 * 
	 * @param precisionFace bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace2(Bitmap precisionFace,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(precisionFace);
		// fontSize3 is fixed at 10 for AM/PM; sizeIndex changes only the time and date sizes, with
		// any other value falling back to the largest.
		int fontSize = 48,fontSize2 = 11,fontSize3 = 10;
		int timeY = 64;
		
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		switch(sizeIndex) {
			case 1: fontSize = 28;fontSize2=10;break;
			case 2: fontSize = 38;fontSize2=11;break;
			case 3: fontSize = 48;fontSize2=11;break;
			default: fontSize = 48;fontSize2=11;break;
		}
		
		paint.setTextSize(fontSize);
		Rect bounds = new Rect();
		// Antialiasing is on for the large time and switched off again for the small lines.
		paint.setAntiAlias(true);
        // bounds holds the ink box of the time; its width centres the time on x 64 and its height
        // places the lines above and below.
        paint.getTextBounds(time, 0, time.length(), bounds);
    	canvas.drawText(time,64-bounds.width()/2,timeY,paint);
    	paint.setAntiAlias(false);
    	paint.setTextSize(fontSize2);
    	// Weekday and day are centred above the time at baseline 64 - height - 9, month and year
    	// centred below at 64 + height/2 + 4; a time 34 px tall gives baselines 21 and 85.
    	canvas.drawText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText,64f-paint.measureText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText)/2,64-bounds.height()-9,paint);
    	canvas.drawText(longMonthNames[month-1]+" "+yearText,64f-paint.measureText(longMonthNames[month-1]+" "+yearText)/2,64+bounds.height()/2+4,paint);
    	paint.setTextSize(fontSize3);
    	// AM/PM is right-aligned 10 px from the right edge of the face, on the weekday line.
    	canvas.drawText(amPm,faceWidth-paint.measureText(amPm)-10,64-bounds.height()-9,paint);
    	Bitmap precisionFace2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
    	precisionFace2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(precisionFace2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int yShift = 0;
		// This face starts shifted 5 px left; layouts matching no case use the default branch, 10
		// px down with no horizontal shift.
		int xShift = -5;
		switch(layoutIndex) {
			case 1: yShift = 10;xShift=-5;break;
			case 2: if(sizeIndex==1){yShift=-25;}
					if(sizeIndex==2){yShift=-20;}
					if(sizeIndex==3){yShift=-10;xShift=-5;break;}
					xShift=-5;break;
			// Layout 3 with sizeIndex 2 first takes -5 from the else branch and then -18, ending
			// at xShift -18, yShift 10.
			case 3: if(sizeIndex==1){xShift=-25;}else {xShift=-5;}
					if(sizeIndex==2){xShift=-18;}
					if(sizeIndex==3){xShift=-5;yShift=10;break;}
					yShift=10;break;
			case 4: if(sizeIndex==1){xShift=10;}
					if(sizeIndex==2){xShift=5;}
					if(sizeIndex==3){xShift=-2;yShift=10;break;}
					yShift=10;break;
			case 5: if(sizeIndex==1){yShift=45;}
					if(sizeIndex==2){yShift=45;}
					if(sizeIndex==3){yShift=40;xShift=-5;break;}
					xShift=-5;break;
			default: yShift=10;xShift=0;break;
		}
		canvas2.drawBitmap(precisionFace,xShift, yShift, paint);
		precisionFace.recycle();
    	
    	return precisionFace2;
	}
	
	/**
	 * Same dial-and-hands sequence as face 1 over the analogface2 dial, then a border drawn on
	 * top.
	 */
	public Bitmap drawAnalogFace2(Bitmap analogFace,String time,String yearText,int month,String day) {

		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface2);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
		// The filter is cleared so the border keeps its own colours.
		paint.setColorFilter(null);
		    
		Bitmap border = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border);
		canvas.drawBitmap(border, 0, 0, paint);
	    
	    return analogFace;
	}

	/**
	 * Date and time face 3.
	 * 
	 * @param starBucksFace bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace3(Bitmap starBucksFace,String time,String yearText,int month,String dayText,String amPm) {
		
		Canvas canvas = new Canvas(starBucksFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		paint.setAntiAlias(true);
		// Hours and minutes are drawn as separate strings, so time must contain a colon.
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		int fontSize = 35,fontSize2 = 14,fontSize3 = 17;
		switch(sizeIndex) {
			case 1: fontSize = 25;fontSize2=10;fontSize3=13;break;
			case 2: fontSize = 30;fontSize2=12;fontSize3=15;break;
			case 3: fontSize = 35;fontSize2=14;fontSize3=17;break;
			default: fontSize = 35;fontSize2=14;fontSize3=17;break;
		}
		paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        // Only the hour's ink box is measured; its height sets the vertical offset of both rows
        // and of the year.
        paint.getTextBounds(h, 0, h.length(), bounds);
    	// The hour is right-aligned to x 64 and raised by half its height, and the minutes start
    	// at x 64 half a height lower, giving a staggered pair; a 24 px tall hour puts the
    	// baselines at 57 and 81.
    	canvas.drawText(h,64-bounds.width(),64-bounds.height()/2+5,paint);
        canvas.drawText(m,64f,64+bounds.height()/2+5,paint);
        paint.setTextSize(fontSize2);
        // Month and day are right-aligned 2 px left of centre at fixed baselines 70 and 82, and
        // the year is centred below at 64 + height + 9.
        canvas.drawText(shortMonthNames[month-1],64-paint.measureText(shortMonthNames[month-1])-2,70,paint);
        paint.setTextSize(fontSize2);
        canvas.drawText(dayText,64-paint.measureText(dayText)-2,82,paint);
        paint.setTextSize(fontSize3);
        canvas.drawText(yearText,64f-paint.measureText(yearText)/2,64+bounds.height()+9,paint);
        paint.setTextSize(9);
        // AM/PM sits at a fixed spot just right of centre whatever the size choice.
        canvas.drawText(amPm,67,51f,paint);
        // This output is twice the face size in each direction, and the copy below draws with a
        // null paint.
        Bitmap starBucksFace2 = Bitmap.createBitmap(faceWidth*2,faceHeight*2,Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(starBucksFace2);
		int yShift = 0;
		int xShift = 0;
		// Layout 1 leaves the text unshifted here. For layout 3 the else branch resets xShift to 0
		// before the sizeIndex 2 and 3 checks, so sizeIndex 2 ends at -15. Layouts outside 1 to 5
		// leave both shifts at 0.
		switch(layoutIndex) {
			case 1: yShift = 0;xShift=0;break;
			case 2: if(sizeIndex==1){yShift=-38;}
					if(sizeIndex==2){yShift=-32;}
					if(sizeIndex==3){yShift=-22;xShift=0;break;}
					xShift=0;break;
			case 3: if(sizeIndex==1){xShift=-23;}else{xShift=0;}
					if(sizeIndex==2){xShift=-15;}
					if(sizeIndex==3){xShift=-8;yShift=0;break;}
					yShift=0;break;
			case 4: if(sizeIndex==1){xShift=23;}
					if(sizeIndex==2){xShift=15;}
					if(sizeIndex==3){xShift=8;yShift=0;break;}
					yShift=0;break;
			case 5: if(sizeIndex==1){yShift=29;}
					if(sizeIndex==2){yShift=28;}
					if(sizeIndex==3){yShift=27;xShift=0;break;}
					xShift=0;break;
		}
		canvas2.drawBitmap(starBucksFace, xShift, yShift, null);
		starBucksFace.recycle();
		return(starBucksFace2);
	}
	
	/**
	 * Tinted analogface3 dial, an untinted date box, the tinted hands, then weekday and day text
	 * in the font colour.
	 */
	public Bitmap drawAnalogFace3(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface3);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		// The date box is drawn without a filter so it keeps its own colours.
		paint.setColorFilter(null);
		
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.date_blackbox_2);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
		// Colour and munro typeface set here stay on the shared paint after the call.
		paint.setColor(fontColor);
    	paint.setTypeface(munroTypeface);
		paint.setTextSize(10);
		// The day starts at x 87 and the short weekday is centred on x 36, both on baseline 68.
		canvas.drawText(day,87f,68f,paint);
		canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1],36f-(paint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]))/2,68f,paint);
	    
	    return analogFace;
	}
	
	/**
	 * Date and time face 4.
	 * 
	 * @param fitnessFace bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace4(Bitmap fitnessFace,String time,String yearText,int month,String dayText,String amPm) {
		
		Canvas canvas = new Canvas(fitnessFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		paint.setAntiAlias(false);
		// Font colour at alpha 120 of 255, used for the unlit digits and the inactive weekdays;
		// white gives argb(120, 255, 255, 255).
		int bgColor = Color.argb(120, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor));
		int fontSize,fontSize2;
		switch(sizeIndex) {
			case 1: fontSize = 32;fontSize2=9;break;
			case 2: fontSize = 40;fontSize2=9;break;
			case 3: fontSize = 48;fontSize2=10;break;
			default: fontSize = 48;fontSize2=10;break;
		}
		paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), bounds);
        paint.setTypeface(customTypeface);
        paint.setColor(bgColor);
        // A dim 88:88 is drawn first and the real time over it, both centred on x 60, so every
        // digit segment shows either lit or unlit.
        canvas.drawText("88:88",60f-paint.measureText("88:88")/2,64,paint);
        paint.setColor(fontColor);
        canvas.drawText(time,60f-paint.measureText(time)/2,64,paint);
        
        // Right edge of the 88:88 backdrop in the time font; AM/PM starts here, so its position
        // does not follow the width of the actual time.
        int backdropRight = (int) (60+(paint.measureText("88:88"))/2);
        paint.setTypeface(munroTypeface);
        paint.setTextSize(fontSize2);
        // AM/PM baseline sits 6 px above the top of the time's ink box measured above.
        canvas.drawText(amPm,backdropRight,64-bounds.height()-6,paint);
        // weekday row, the current day in full colour and the others dimmed
        for(int i=0;i<7;i++) {
        	if(i==calendar.get(Calendar.DAY_OF_WEEK)-1) {
        		paint.setColor(fontColor);
        	}
        	else {
	        	paint.setColor(bgColor);
	        }
            // Labels are 17 px apart from x 10, so Sunday starts at 10 and Saturday at 112, on
            // baseline 95.
            canvas.drawText(shortDayNames[i],10+i*17,95,paint);
        }
        paint.setColor(fontColor);
        // Month name and day at x 10 and the year right-aligned to x 122, both on baseline 85, in
        // the full colour restored after the dimmed row.
        canvas.drawText(longMonthNames[month-1]+" "+dayText,10f,85,paint);
        canvas.drawText(yearText,122f-paint.measureText(yearText),85,paint);
    	Bitmap fitnessFace2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
    	fitnessFace2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(fitnessFace2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int yShift = 0;
		int xShift = 0;
		// Same scheme as face 1; layout 4 with sizeIndex 1 gives xShift 4, yShift 10, and the
		// default branch lowers unmatched layouts by 10.
		switch(layoutIndex) {
			case 1: yShift = 10;xShift=0;break;
			case 2: if(sizeIndex==1){yShift=-22;}
					if(sizeIndex==2){yShift=-15;}
					if(sizeIndex==3){yShift=-10;xShift=0;break;}
					xShift=0;break;
			case 3: if(sizeIndex==1){xShift=-10;}else{xShift=0;}
					if(sizeIndex==2){xShift=-8;}
					if(sizeIndex==3){xShift=0;yShift=10;break;}
					yShift=10;break;
			case 4: if(sizeIndex==1){xShift=4;}
					if(sizeIndex==2){xShift=5;}
					if(sizeIndex==3){xShift=0;yShift=10;break;}
					yShift=10;break;
			case 5: if(sizeIndex==1){yShift=30;}
					if(sizeIndex==2){yShift=30;}
					if(sizeIndex==3){yShift=30;xShift=0;break;}
					xShift=0;break;
			default: yShift=10;xShift=0;break;
		}
		canvas2.drawBitmap(fitnessFace,xShift, yShift, paint);
		fitnessFace.recycle();
    	
    	return fitnessFace2;
    	
	}
	
	/**
	 * Like face 3 with the analogface4 dial and date_blackbox_1, plus the untinted border drawn
	 * last, over the text.
	 */
	public Bitmap drawAnalogFace4(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface4);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		paint.setColorFilter(null);
		
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.date_blackbox_1);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
		paint.setColor(fontColor);
    	paint.setTypeface(munroTypeface);
		paint.setTextSize(10);
		canvas.drawText(day,87f,68f,paint);
		canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1],36f-(paint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]))/2,68f,paint);
	    
		// The border goes on after the text with the filter still cleared.
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border);
		canvas.drawBitmap(clockFace, 0, 0, paint);
	    
	    return analogFace;
	}
	
	/**
	 * Date and time face 5.
	 * 
	 * @param timeAndDateFace bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace5(Bitmap timeAndDateFace,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(timeAndDateFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		// fontSize2 gets a value in every branch including default, which is why it can be
		// declared without one.
		int fontSize2,fontSize = 50;
		switch(sizeIndex) {
			case 1: fontSize = 32;fontSize2=11;break;
			case 2: fontSize = 42;fontSize2=12;break;
			case 3: fontSize = 50;fontSize2=15;break;
			default: fontSize = 50;fontSize2=15;break;
		}
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), bounds);
    	// Time centred on x 64 at baseline 74.
    	canvas.drawText(time,64f-paint.measureText(time)/2,74,paint);
    	paint.setTextSize(fontSize2);
    	// Weekday, day and short month centred above the time at 64 - height - 8 of the time's ink
    	// box; a height of 36 gives baseline 20.
    	canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText+", "+shortMonthNames[month-1],64f-paint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText+", "+shortMonthNames[month-1])/2,64-bounds.height()-8,paint);
        paint.setTextSize(9);
    	// AM/PM is centred one pixel right of centre at 69 - height, between the date line at 56 -
    	// height and the top of the time's ink at 74 - height.
    	canvas.drawText(amPm,(64f-paint.measureText(amPm)/2)+1,-bounds.height()+69,paint);
        Bitmap timeAndDateFace2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
        timeAndDateFace2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(timeAndDateFace2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		// Both shifts start at -5, which unmatched layouts keep; layouts 2 and 5 set xShift first
		// and leave yShift at -5 for a sizeIndex outside 1 to 3.
		int yShift = -5;
		int xShift = -5;
		switch(layoutIndex) {
			case 1: yShift = 10;xShift=-5;break;
			case 2: xShift=-5;if(sizeIndex==1){yShift=-25;}
					if(sizeIndex==2){yShift=-15;}
					if(sizeIndex==3){yShift=-8;xShift=-5;break;}break;
			case 3: if(sizeIndex==1){xShift=-28;}else{xShift=-5;}
					if(sizeIndex==2){xShift=-15;}
					if(sizeIndex==3){xShift=-5;yShift=10;break;}
					yShift=10;break;
			case 4: if(sizeIndex==1){xShift=20;}
					if(sizeIndex==2){xShift=15;}
					if(sizeIndex==3){xShift=5;yShift=10;break;}
					yShift=10;break;
			case 5: xShift=0;if(sizeIndex==1){yShift=45;}
					if(sizeIndex==2){yShift=45;}
					if(sizeIndex==3){yShift=50;xShift=0;break;}break;
		}
		canvas2.drawBitmap(timeAndDateFace,xShift, yShift, paint);
		timeAndDateFace.recycle();
		
		return timeAndDateFace2;
	}
	
	public Bitmap drawAnalogFace5(Bitmap analogFace,String time,String yearText,int month,String day) {

		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface5);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    return analogFace;
	}
	
	/**
	 * Date and time face 6.
	 * 
	 * @param speedDialFace bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace6(Bitmap speedDialFace,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(speedDialFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		// fontSize stays 44 for a sizeIndex outside 1 to 3, since this switch has no default
		// branch.
		int timeY = 64,fontSize=44;
		paint.setAntiAlias(false);
		switch(sizeIndex) {
			case 1: fontSize = 28;break;
			case 2: fontSize = 36;break;
			case 3: fontSize = 44;break;
		}
    	paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), bounds);
        canvas.drawText(time,64f-paint.measureText(time)/2,timeY,paint);
        // Edges of the centred time; the date line is left-aligned to timeLeft and AM/PM
        // right-aligned to timeRight, both 10 px above the top of the time's ink.
        int timeLeft = (int) (64f-paint.measureText(time)/2);
        int timeRight = (int) (64f+paint.measureText(time)/2);
        paint.setTextSize(9);
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+dayText+", "+shortMonthNames[month-1],timeLeft,64-bounds.height()-10,paint);
        paint.setTextSize(8);
        canvas.drawText(amPm,timeRight-paint.measureText(amPm),64-bounds.height()-10,paint);
        Bitmap speedDialFace2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
        speedDialFace2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(speedDialFace2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		// yShift starts at 10, so unmatched layouts and layout 4 stay lowered by 10; layout 5
		// moves the text 60 px down for each size 1 to 3.
		int yShift = 10;
		int xShift = 0;
		switch(layoutIndex) {
			case 1: yShift = 10;xShift=0;break;
			case 2: xShift=0;if(sizeIndex==1){yShift=-25;}
					if(sizeIndex==2){yShift=-12;}
					if(sizeIndex==3){xShift=0;yShift=-8;}break;
			case 3: if(sizeIndex==1){xShift=-25;}else{xShift=0;}
					if(sizeIndex==2){xShift=-12;}
					if(sizeIndex==3){xShift=-2;yShift=10;break;}
					yShift=10;break;
			case 4: yShift=10;if(sizeIndex==1){xShift=19;}
					if(sizeIndex==2){xShift=12;}
					if(sizeIndex==3){xShift=2;}break;
			case 5: xShift=0;if(sizeIndex==1){yShift=60;}
					if(sizeIndex==2){yShift=60;}
					if(sizeIndex==3){yShift=60;}break;
		}
		canvas2.drawBitmap(speedDialFace,xShift, yShift, paint);
		speedDialFace.recycle();
		
		return speedDialFace2;
	}
	
	/**
	 * Tinted analogface6 dial and hands, then the untinted border.
	 */
	public Bitmap drawAnalogFace6(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface6);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand1);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand1);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
	    clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border);
		canvas.drawBitmap(clockFace, 0, 0, paint);
	    
	    return analogFace;
	}
	
	/**
	 * Date and time face 7.
	 * 
	 * @param simpleH bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace7(Bitmap simpleH,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(simpleH);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int fontSize,fontSize2;
		paint.setAntiAlias(false);
		switch(sizeIndex) {
			case 1: fontSize = 30;fontSize2=10;break;
			case 2: fontSize = 55;fontSize2=12;break;
			case 3: fontSize = 85;fontSize2=20;break;
			default: fontSize = 50;fontSize2=10;break;
		}
		// day.month.year with a two-digit month
		dateText = dayText+"."+(String.valueOf(month).length()==1 ? "0"+String.valueOf(month) : String.valueOf(month))+"."+yearText;
		
    	paint.setTypeface(customTypeface);
    	paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), bounds);
        // The time is centred on the face, horizontally by measureText and vertically by putting
        // the baseline half the ink height below the centre.
        canvas.drawText(time, (faceWidth/2)-(paint.measureText(time)/2),(faceHeight/2)+(bounds.height()/2), paint);
        paint.setTypeface(laconicTypeface);
        paint.setTextSize(fontSize2);
        Rect bounds2 = new Rect();
        paint.getTextBounds(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase(), 0, longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase().length(), bounds2);
        // The weekday is centred by its ink width 10 px above the top of the time; the date is
        // centred 10 px below the time, with its baseline one date-height further down.
        canvas.drawText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase(),(faceWidth/2)-(bounds2.width()/2),(faceHeight/2)-(bounds.height()/2)-10, paint);
        paint.getTextBounds(dateText, 0, dateText.length(), bounds2);
        canvas.drawText(dateText, (faceWidth/2)-(bounds2.width()/2),(faceHeight/2)+(bounds.height()/2)+bounds2.height()+10, paint);
        Bitmap simpleH2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
        simpleH2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(simpleH2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int yShift = 0;
		int xShift = 0;
		// Only sizeIndex 1 and 2 are moved here; with sizeIndex 3 every layout leaves the text in
		// place, and layout 4 with sizeIndex 1 gives xShift 40.
		switch(layoutIndex) {
			case 1: yShift = 0;xShift=0;break;
			case 2: if(sizeIndex==1){yShift=-30;}
					if(sizeIndex==2){yShift=-20;xShift=0;break;}
					xShift=0;break;
			case 3: if(sizeIndex==1){xShift=-40;}else{xShift=0;}
					if(sizeIndex==2){xShift=-15;yShift=0;break;}
					yShift=0;break;
			case 4: if(sizeIndex==1){xShift=40;}
					if(sizeIndex==2){xShift=15;yShift=0;break;}
					yShift=0;break;
			case 5: if(sizeIndex==1){yShift=30;}
					if(sizeIndex==2){yShift=20;xShift=0;break;}
					xShift=0;break;
		}
		canvas2.drawBitmap(simpleH,xShift, yShift, paint);
		simpleH.recycle();
		
		return simpleH2;
	}
	
	/**
	 * analogface7 dial with hourhand2 and minutehand2, then the short weekday and day centred on x
	 * 64 at baseline 92.
	 */
	public Bitmap drawAnalogFace7(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface7);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand2);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand2);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
		paint.setColor(fontColor);
    	paint.setTypeface(munroTypeface);
		paint.setTextSize(10);
		canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+day,64f-(paint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+day))/2,92f,paint);
	    
	    return analogFace;
	}
	
	/**
	 * Date and time face 8.
	 * 
	 * @param simpleM bitmap on which the text is drawn
	 * @param time time to be displayed
	 * @return a bitmap with the watch face.
	 */	
	public Bitmap drawDateFace8(Bitmap simpleM,String time,String yearText,int month,String dayText,String amPm) {
		Canvas canvas = new Canvas(simpleM);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int fontSize,fontSize2;
		paint.setAntiAlias(false);
		// Larger sizes than face 7, from 55 up to 115, with 50 for any other sizeIndex; the text
		// keeps whatever typeface the paint already holds, since none is set here.
		switch(sizeIndex) {
			case 1: fontSize = 55;fontSize2=12;break;
			case 2: fontSize = 85;fontSize2=20;break;
			case 3: fontSize = 115;fontSize2=30;break;
			default: fontSize = 50;fontSize2=10;break;
		}
		// day.month.year with a two-digit month
		dateText = dayText+"."+(String.valueOf(month).length()==1 ? "0"+String.valueOf(month) : String.valueOf(month))+"."+yearText;
		
    	paint.setTextSize(fontSize);
		Rect bounds = new Rect();
        paint.getTextBounds(time, 0, time.length(), bounds);
        canvas.drawText(time, (faceWidth/2)-(paint.measureText(time)/2),(faceHeight/2)+(bounds.height()/2), paint);
        paint.setTextSize(fontSize2);
        Rect bounds2 = new Rect();
        paint.getTextBounds(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase(), 0, longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase().length(), bounds2);
        canvas.drawText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase(),(faceWidth/2)-(bounds2.width()/2),(faceHeight/2)-(bounds.height()/2)-10, paint);
        paint.getTextBounds(dateText, 0, dateText.length(), bounds2);
        canvas.drawText(dateText, (faceWidth/2)-(bounds2.width()/2),(faceHeight/2)+(bounds.height()/2)+bounds2.height()+10, paint);
        Bitmap simpleM2 = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
        simpleM2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas2 = new Canvas(simpleM2);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		int yShift = 0;
		int xShift = 0;
		// Same structure as face 7 with wider moves: layout 3 with sizeIndex 1 gives xShift -60,
		// and sizeIndex 3 is never shifted.
		switch(layoutIndex) {
			case 1: yShift = 0;xShift=0;break;
			case 2: if(sizeIndex==1){yShift=-35;}
					if(sizeIndex==2){yShift=-20;xShift=0;break;}
					xShift=0;break;
			case 3: if(sizeIndex==1){xShift=-60;}else{xShift=0;}
					if(sizeIndex==2){xShift=-35;yShift=0;break;}
					yShift=0;break;
			case 4: if(sizeIndex==1){xShift=60;}
					if(sizeIndex==2){xShift=35;yShift=0;break;}
					yShift=0;break;
			case 5: if(sizeIndex==1){yShift=40;}
					if(sizeIndex==2){yShift=20;xShift=0;break;}
					xShift=0;break;
		}
		canvas2.drawBitmap(simpleM,xShift, yShift, paint);
		simpleM.recycle();
		
		return simpleM2;
	}
	
	/**
	 * Face 7's layers and text with the analogface8 dial, plus the border drawn last over the
	 * text.
	 */
	public Bitmap drawAnalogFace8(Bitmap analogFace8,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace8);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface8);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand2);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand2);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
		paint.setColor(fontColor);
    	paint.setTypeface(munroTypeface);
		paint.setTextSize(10);
		canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+" "+day,64f-(paint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1]+day))/2,92f,paint);
	    
		Bitmap circle = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border);
		canvas.drawBitmap(circle, 0, 0, paint);
	    
	    return analogFace8;
	}
	
	/**
	 * Tinted dial, a number layer, hourhand3 and minutehand3, then the untinted border last.
	 */
	public Bitmap drawAnalogFace9(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface9);
		canvas.drawBitmap(clockFace, 0, 0, paint);

		// The number layer is tinted with fontColor, so the numerals follow the text colour rather
		// than the dial colour.
		colorFilter = new LightingColorFilter(fontColor, fontColor);
		paint.setColorFilter(colorFilter);
		
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface9_numbers);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand3);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand3);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
	    paint.setColorFilter(null);
	    
	    Bitmap circle = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border);
		canvas.drawBitmap(circle, 0, 0, paint);
	    
	    return analogFace;
	}
	
	/**
	 * Hands are drawn first, then the number layer and the dial over them, so the dial image
	 * covers the hands wherever it is not transparent. The pivot is the face centre, which equals
	 * (64, 64) only on a 128 by 128 face.
	 */
	public Bitmap drawAnalogFace10(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand4);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, faceWidth/2, faceHeight/2);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap minuteHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand4);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, faceWidth/2, faceHeight/2);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(minuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    
		colorFilter = new LightingColorFilter(fontColor, fontColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface10_numbers);
		canvas.drawBitmap(clockFace, 0, 0, paint);

		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		 
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface10);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		paint.setColorFilter(null);
	    
	    Bitmap circle = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border2);
		canvas.drawBitmap(circle, 0, 0, paint);
	    
	    return analogFace;
	}

	/**
	 * Same layering as face 10 with the analogface11 images: hands first, then numbers in the font
	 * colour, the dial on top and border2 last.
	 */
	public Bitmap drawAnalogFace11(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand4);
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, faceWidth/2, faceHeight/2);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(clockFace, 0.0f,0.0f,paint);
	    canvas.restore();
		
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
		
		Bitmap hourHand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand4);
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, faceWidth/2, faceHeight/2);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(hourHand, 0.0f,0.0f,paint);
	    canvas.restore();

		// Decoding before the filter is set makes no difference; only the filter in effect at
		// drawBitmap tints the image.
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface11_numbers);

		colorFilter = new LightingColorFilter(fontColor, fontColor);
		paint.setColorFilter(colorFilter);
		canvas.drawBitmap(clockFace, 0, 0, paint);
		
		colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		 
		clockFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface11);
		canvas.drawBitmap(clockFace, 0, 0, paint);

	    paint.setColorFilter(null);
	    Bitmap circle = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border2);
		canvas.drawBitmap(circle, 0, 0, paint);

	    return analogFace;
	}
	
	/**
	 * Hands are drawn before the dial so it lies over them; antialias, dither and filtering are
	 * switched on and stay on in the shared paint.
	 */
	public Bitmap drawAnalogFace12(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
	    colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
	    paint.setColorFilter(colorFilter);
	    paint.setAntiAlias(true);
	    paint.setDither(true);
	    paint.setFilterBitmap(true);
	    
		Bitmap hand = BitmapFactory.decodeResource(context.getResources(), R.drawable.hourhand5);
		// Hour angle as in the other faces; subtracting it from 360 below turns 3:00, an angle of
		// 90, into a rotation of 270.
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;
	    canvas.save();
	    // this face turns counter-clockwise
	    canvas.rotate(360-rotValue, faceWidth/2, faceHeight/2);
	    canvas.drawBitmap(hand, 0,0,paint);
	    canvas.restore();
	    
	    colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
	    paint.setColorFilter(colorFilter);
	    
		hand = BitmapFactory.decodeResource(context.getResources(), R.drawable.minutehand5);
		// Likewise 15 minutes gives 90 and a rotation of 270.
		rotValue = Integer.valueOf(m)/60f*360.0f;
		canvas.save();
		canvas.rotate(360-rotValue, faceWidth/2, faceHeight/2);
		canvas.drawBitmap(hand, 0,0,paint);
	    canvas.restore();
	    
	    colorFilter = new LightingColorFilter(faceColor, faceColor);
		paint.setColorFilter(colorFilter);
		
		Bitmap faceBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogface12);
		canvas.drawBitmap(faceBackground, 0,0,paint);
	    // Border3 is drawn unfiltered over the tinted dial.
	    paint.setColorFilter(null);
	    faceBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.analogclock_border3);
		canvas.drawBitmap(faceBackground, 0,0,paint);
		
	    return analogFace;
	}
	
	/**
	 * Stacks the four user layers from the constructor without a colour filter, rotating the two
	 * hand images about (64, 64) with the same angles as the other analog faces; year, month and
	 * day are not drawn. The paint's filter stays at whatever it holds, which for type 99 is null
	 * because none of the methods that set one run for that type.
	 */
	public Bitmap drawCustomFace(Bitmap analogFace,String time,String yearText,int month,String day) {
		
		String[] array = time.split(":");
		String h = array[0];
		String m = array[1];
		Canvas canvas = new Canvas(analogFace);
		canvas.drawColor(Color.argb(0, 0, 0, 0));
		
		canvas.drawBitmap(customBackground, 0,0,paint);
	    canvas.drawBitmap(customClockface, 0,0,paint);
	    
		float rotValue = Integer.valueOf(h)/12f*360.0f+Integer.valueOf(m)*0.5f;		
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(customHourHand, 0.0f,0.0f,paint);
	    canvas.restore();
		
		rotValue = Integer.valueOf(m)/60f*360.0f;			
		canvas.save();
	    canvas.rotate(rotValue, 64f, 64f);
	    paint.setFilterBitmap(true);
	    canvas.drawBitmap(customMinuteHand, 0.0f,0.0f,paint);
	    canvas.restore();
	    return analogFace;
		
	}
	
	/**
	 * Used to render the watch faces. Face types 1-8 are the date faces,
	 * 30-41 the analog faces and 99 the face built from custom images.
	 * 
	 * @param time time to be displayed
	 * @param layoutId position of the text on the face
	 * @param sizeId text size of the face
	 * @return a bitmap containing the watch face created
	 */	
	public Bitmap renderFace(String time,String yearText,int month,String dayText,String amPm,int layoutId,int sizeId){
		
		Bitmap newImage = null;
		// A fresh transparent bitmap at default density for each render; the draw methods either
		// fill and return it or recycle it and return a shifted copy.
		newImage = Bitmap.createBitmap(faceWidth,faceHeight,Bitmap.Config.ARGB_8888);
		newImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		// These must be stored before the dispatch, because the date face methods read the layout
		// and size only from these fields.
		layoutIndex=layoutId;
		sizeIndex=sizeId;
		// faceType never changes after construction, so one instance always renders the same face;
		// a type with no case returns the blank bitmap unchanged.
		switch(faceType) {
			case 1: newImage = drawDateFace1(newImage,time,yearText,month,dayText,amPm);break;
			case 2: newImage = drawDateFace2(newImage,time,yearText,month,dayText,amPm);break;
			case 3: newImage = drawDateFace3(newImage,time,yearText,month,dayText,amPm);break;
			case 4: newImage = drawDateFace4(newImage,time,yearText,month,dayText,amPm);break;
			case 5: newImage = drawDateFace5(newImage,time,yearText,month,dayText,amPm);break;
			case 6: newImage = drawDateFace6(newImage,time,yearText,month,dayText,amPm);break;
			case 7: newImage = drawDateFace7(newImage,time,yearText,month,dayText,amPm);break;
			case 8: newImage = drawDateFace8(newImage,time,yearText,month,dayText,amPm);break;
			// Of the year, month and day, analog faces draw only the day, and only faces 3, 4, 7
			// and 8.
			case 30: newImage = drawAnalogFace1(newImage,time,yearText,month,dayText);break;
			case 31: newImage = drawAnalogFace2(newImage,time,yearText,month,dayText);break;
			case 32: newImage = drawAnalogFace3(newImage,time,yearText,month,dayText);break;
			case 33: newImage = drawAnalogFace4(newImage,time,yearText,month,dayText);break;
			case 34: newImage = drawAnalogFace5(newImage,time,yearText,month,dayText);break;
			case 35: newImage = drawAnalogFace6(newImage,time,yearText,month,dayText);break;
			case 36: newImage = drawAnalogFace7(newImage,time,yearText,month,dayText);break;
			case 37: newImage = drawAnalogFace8(newImage,time,yearText,month,dayText);break;
			case 38: newImage = drawAnalogFace9(newImage,time,yearText,month,dayText);break;
			case 39: newImage = drawAnalogFace10(newImage,time,yearText,month,dayText);break;
			case 40: newImage = drawAnalogFace11(newImage,time,yearText,month,dayText);break;
			case 41: newImage = drawAnalogFace12(newImage,time,yearText,month,dayText);break;
			case 99: newImage = drawCustomFace(newImage, time,yearText,month,dayText);break;
			
		}
		
		return newImage;
	}
	
}
