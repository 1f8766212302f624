/*
 * Renders one watch-face image per call for a style fixed at construction. renderWatch stores the
 * layout variant and size level in fields, then dispatches on style to one draw method, which
 * paints onto a transparent bitmap of control size. Styles 1 to 8 draw time and date text, then
 * copy the result, shifted by an offset chosen per variant and size level, into a fresh bitmap and
 * recycle their input. Styles 30 to 41 tint drawable resources with LightingColorFilters and
 * rotate the hands about the center, and style 99 draws the images loaded in the constructor; both
 * return the bitmap they were given. Colors, user images and fonts are read once in the
 * constructor from shared preferences, internal files and assets. Every draw method shares one
 * TextPaint, so its settings carry from one render into the next.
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
import java.util.Locale;

/**
 * Holds two kinds of state. Most of it is fixed at construction: style, theme flags, colors,
 * images and fonts. layoutVariant and sizeLevel are overwritten by renderWatch on each call.
 */
public class WatchFaceRenderer2 {

    /**
     * Used for shared preferences, internal-file lookups, assets and drawable resources; the image
     * styles decode their resources through it on every render.
     */
    private Context context;
    /**
     * Opened in the constructor under the name customwatchprefs and read only there, so later
     * preference changes need a new instance.
     */
    private SharedPreferences prefs;
    /**
     * Control size, fixed at construction. Every working bitmap has this size, text is centered on
     * width / 2, and hands rotate about (width / 2, height / 2) using integer division, so a width
     * of 221 gives a pivot x of 110.
     */
    private final int width, height;
    /**
     * Read from preferences with white as the default. A themed renderer replaces all four with
     * white (light) or black (dark). The image styles pass each one as both the multiply and the
     * add color of a LightingColorFilter.
     */
    private int fontColor, hourHandColor, minuteHandColor, faceColor;
    /**
     * Start as blank transparent bitmaps and are replaced by decoded user images when the matching
     * file exists. Only drawCustomFace reads these fields; the other image styles decode resources
     * into locals of the same names, which shadow them.
     */
    private Bitmap backgroundImage, faceImage, hourHandImage, minuteHandImage;
    /**
     * customTypeface stays null when no font path is given, which leaves the paint on the default
     * typeface; munro and laconic are always loaded from assets.
     */
    private Typeface customTypeface, munroTypeface, laconicTypeface;

    /**
     * Shared by every draw method and never reset between renders: typeface, size, color,
     * anti-aliasing, bitmap filtering and color filter all keep whatever the last method set.
     * Because style is assigned only in the constructor, renderWatch always reaches the same
     * method, which therefore starts each render from its own leftovers.
     */
    private TextPaint textPaint = new TextPaint();
    /**
     * Created in the constructor and not updated afterwards in this class. Each day-name lookup
     * reads its DAY_OF_WEEK, which runs from 1 (Sunday) to 7, so subtracting one gives the array
     * index.
     */
    private Calendar calendar;

    /**
     * Sunday-first, so that DAY_OF_WEEK − 1 is the index. These four arrays are static and not
     * final: the constructor can swap in the German arrays, and that swap then holds for every
     * instance in the process.
     */
    private static String[] shortDayNames = new String[] {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    private static String[] longDayNames = new String[] {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
    private static String[] shortMonthNames = new String[] {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private static String[] longMonthNames = new String[] {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};

    /**
     * Same order and lengths as the English arrays, so the same indexes stay valid after the swap.
     */
    private static final String[] germanShortDayNames = new String[] {"SO", "MO", "DI", "MI", "DO", "FR", "SA"};
    private static final String[] germanLongDayNames = new String[] {"SONNTAG", "MONTAG", "DIENSTAG", "MITTWOCH", "DONNERSTAG", "FREITAG", "SAMSTAG"};
    private static final String[] germanShortMonthNames = new String[] {"JAN", "FEB", "M\u00c4R", "APR", "MAI", "JUN", "JUL", "AUG", "SEP", "OKT", "NOV", "DEZ"};
    private static final String[] germanLongMonthNames = new String[] {"JANUAR", "FEBRUAR", "M\u00c4RZ", "APRIL", "MAI", "JUNI", "JULI", "AUGUST", "SEPTEMBER", "OKTOBER", "NOVEMBER", "DEZEMBER"};

    /**
     * Scratch value written by drawDateLineFace and drawTextFace6 just before each draws it; it is
     * package-visible.
     */
    String dateString;
    /**
     * Both are written by renderWatch before it dispatches and read in the text methods' switches.
     * Levels 1 to 3 have tuned values, and any other value falls to a default branch.
     */
    private int layoutVariant;
    private int sizeLevel;
    /**
     * Scratch holder: each image style builds a new filter here just before handing it to
     * textPaint.
     */
    private ColorFilter colorFilter;

    /**
     * Selects the draw method in renderWatch: 1 to 8 are text styles, 30 to 41 image styles and 99
     * the custom face. Any other value returns the blank bitmap.
     */
    private int style;
    /**
     * themed forces the four colors in the constructor and changes filtering in drawCustomFace;
     * hideBackground is consulted only when themed is true.
     */
    private boolean themed;
    private boolean darkTheme;
    private boolean hideBackground;

    private static int instanceCount = 0;

    /**
     * Reads every setting once, so a change of style, theme or stored colors needs a new instance.
     * fontFilenamePath is an asset path and may be null; stylePos becomes the fixed style.
     */
    public WatchFaceRenderer2(Context context, String fontFilenamePath, int stylePos, boolean themed, boolean darkTheme, boolean hideBackground) {
        this.context = context;
        style = stylePos;
        this.themed = themed;
        this.darkTheme = darkTheme;
        this.hideBackground = hideBackground;
        // Both sizes come from WatchFaceExtension, and the four image bitmaps below are created at
        // this size.
        width = WatchFaceExtension.getControlWidth(context);
        height = WatchFaceExtension.getControlHeight(context);
        prefs = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
        fontColor = prefs.getInt("fontcolor_sw2", Color.WHITE);
        hourHandColor = prefs.getInt("hourhandcolor_sw2", Color.WHITE);
        minuteHandColor = prefs.getInt("minutehandcolor_sw2", Color.WHITE);
        faceColor = prefs.getInt("clockfacecolor_sw2", Color.WHITE);
        // The theme overrides any stored colors. Light gives white and dark gives black, for text,
        // hands and face alike.
        if(themed) {
            if (!darkTheme) {
                fontColor = Color.WHITE;
                hourHandColor = Color.WHITE;
                minuteHandColor = Color.WHITE;
                faceColor = Color.WHITE;
            } else {
                fontColor = Color.BLACK;
                hourHandColor = Color.BLACK;
                minuteHandColor = Color.BLACK;
                faceColor = Color.BLACK;
            }
        }

        // Blank, fully transparent defaults, so a part without a user image draws nothing in
        // drawCustomFace.
        backgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        faceImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        hourHandImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        minuteHandImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        boolean drawPlaceholder = true;
        // Each check looks for a fixed file name in the app's internal files directory, but the
        // decode reads the path stored in preferences, which is a separate source. If any one of
        // these files exists, the placeholder is turned off.
        if(this.context.getFileStreamPath("CW_custom_background_sw2.png").exists()) {
            String backgroundImagePath = prefs.getString("custom_background_image_path_sw2", "");
            backgroundImage = BitmapFactory.decodeFile(backgroundImagePath);
            drawPlaceholder = false;
        }
        if(this.context.getFileStreamPath("CW_custom_clockface_sw2.png").exists()) {
            String faceImagePath = prefs.getString("custom_clockface_image_path_sw2", "");
            faceImage = BitmapFactory.decodeFile(faceImagePath);
            drawPlaceholder = false;
        }
        if(this.context.getFileStreamPath("CW_custom_hourhand_sw2.png").exists()) {
            String hourHandImagePath = prefs.getString("custom_hourhand_image_path_sw2", "");
            hourHandImage = BitmapFactory.decodeFile(hourHandImagePath);
            drawPlaceholder = false;
        }
        if(this.context.getFileStreamPath("CW_custom_minutehand_sw2.png").exists()) {
            String minuteHandImagePath = prefs.getString("custom_minutehand_image_path_sw2", "");
            minuteHandImage = BitmapFactory.decodeFile(minuteHandImagePath);
            drawPlaceholder = false;
        }
        // The placeholder replaces the background only when none of the four files exists. It is
        // scaled without filtering to exactly width × height, so it covers the whole control.
        if(drawPlaceholder) {
            backgroundImage = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.preview_placeholder);
            backgroundImage = Bitmap.createScaledBitmap(backgroundImage, width, height, false);
        }
        // Setting all four bitmaps to the default density gives them the same density as the
        // output bitmaps. Canvas.drawBitmap then copies pixels 1:1 instead of scaling them by a
        // density ratio.
        backgroundImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        faceImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        hourHandImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        minuteHandImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        // A null path leaves customTypeface null; setTypeface(null) then selects the default
        // typeface.
        if (fontFilenamePath != null) {
            customTypeface = Typeface.createFromAsset(context.getAssets(), fontFilenamePath);
        }
        munroTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/munro.ttf");
        laconicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/laconic.otf");

        // Initial paint state. The text methods change size and typeface per render, but seven of
        // the eight text styles never call setColor, so for them this is the only place fontColor
        // is applied.
        textPaint.setColor(fontColor);
        textPaint.setTextSize(30);
        textPaint.setTypeface(customTypeface);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(false);

        // setFirstDayOfWeek changes only the week-based fields; DAY_OF_WEEK still counts Sunday as
        // 1, which the name arrays rely on.
        calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        // Switches to German only when the default locale's display language name equals Deutsch.
        // The static arrays are replaced, and nothing in this class switches them back.
        if(Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
            shortDayNames = germanShortDayNames;
            longDayNames = germanLongDayNames;
            shortMonthNames = germanShortMonthNames;
            longMonthNames = germanLongMonthNames;
        }
   }

    /**
     * Draws the time centered, with small text for the year, the AM/PM suffix and the day. It then
     * copies the result shifted by a layoutVariant offset into a new bitmap, which is returned.
     * The input bitmap is recycled, so the caller must not use it again.
     */
    private Bitmap drawTextLayout1(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        int lineShift;
        int textSize;
        int bottomLineY;
        int timeY;
        int topLineY;
        int timeLeft;
        int textSizeAmPm;
        // Drawing happens on the input bitmap; the final step copies it into a new one, so the
        // whole layout moves by a single offset.
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(false);

        // The values for each size level are tuned together. lineShift is added to every
        // vertical position. An unknown level falls back to values close to level 2.
        switch(sizeLevel) {
            case 1:
                textSize = 51;
                lineShift = 2;
                // timeY is relative to the control height, but topLineY and bottomLineY are
                // absolute. With height 176 at level 2, the time baseline is 94 while the label
                // lines sit at 55 and 108.
                timeY = height / 2 + lineShift;
                topLineY = 56 + lineShift;
                bottomLineY = 100 + lineShift;
                textSizeAmPm = 10;
                break;
            case 2:
                textSize = 66;
                lineShift = 6;
                timeY = height / 2 + lineShift;
                topLineY = 49 + lineShift;
                bottomLineY = 102 + lineShift;
                textSizeAmPm = 11;
                break;
            case 3:
                textSize = 90;
                lineShift = 10;
                timeY = height / 2 + lineShift;
                topLineY = 28 + lineShift;
                bottomLineY = 108 + lineShift;
                textSizeAmPm = 15;
                break;
            default:
                textSize = 66;
                lineShift = 6;
                timeY = height / 2 + lineShift;
                topLineY = 51 + lineShift;
                bottomLineY = 104 + lineShift;
                textSizeAmPm = 11;
                break;
        }

        // Typeface, size and anti-aliasing are set before measuring, because measureText uses the
        // paint's current state.
        textPaint.setTypeface(customTypeface);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // The time text is centered, then moved 4 px left. Example: width 220 with text 100 px
        // wide gives 110 − 50 − 4 = 56. timeRight is the right edge of the centered text and
        // right-aligns the suffix.
        timeLeft = (int) ((width / 2) - (textPaint.measureText(time) / 2)) - 4;
        int timeRight = (int) ((width / 2) + (textPaint.measureText(time) / 2));
        canvas.drawText(time,  timeLeft, timeY, textPaint);
        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(textSizeAmPm);
        textPaint.setAntiAlias(false);

        // Labels start 2 px right of the drawn time's left edge, which is 2 px left of where the
        // centered text would start without the −4 shift.
        int labelX = timeLeft + 2;
        // month is 1-based; a value outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        canvas.drawText(shortMonthNames[month-1] + " " + year, labelX, topLineY, textPaint);
        // Right-aligned at timeRight, which leaves out the 4 px shift, so the suffix ends at the
        // unshifted right edge of the time.
        canvas.drawText(timeSuffix, timeRight - textPaint.measureText(timeSuffix), topLineY, textPaint);
        // The weekday comes from calendar, not from the arguments; only the day number comes from
        // dayofMonth.
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth, labelX, bottomLineY, textPaint);

        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        // Variant 1 moves the layout down, 2 up, 3 left, 4 right and 5 further down. Within
        // variants 2 to 5 the amount gets smaller from level 1 to level 3, for example −55, −30
        // and −20 in variant 3. An unknown size level keeps 0 on the level-dependent axis.
        int addToX = 0, addToY = 0;
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = 20;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -45;
                }
                if(sizeLevel == 2) {
                    addToY = -40;
                }
                if(sizeLevel == 3) {
                    addToY = -35;
                }
                addToX = 0;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -55 : 0;
                if(sizeLevel == 2) {
                    addToX = -30;
                }
                if(sizeLevel == 3) {
                    addToX = -20;
                }
                addToY = 10;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 50;
                }
                if(sizeLevel == 2) {
                    addToX = 30;
                }
                if(sizeLevel == 3) {
                    addToX = 15;
                }
                addToY = 10;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 70;
                }
                if(sizeLevel == 2) {
                    addToY = 65;
                }
                if(sizeLevel == 3) {
                    addToY = 60;
                }
                addToX = 0;
                break;
            default:
                addToX = 0;
                addToY = 0;
                break;
        }

        // The target has the same size, so pixels shifted past an edge are clipped. Example:
        // variant 2 at level 1 draws at y = −45, which drops the top 45 rows.
        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;

    }

    /**
     * Paints a tinted face resource and then the hour and minute hands onto the given bitmap, and
     * returns that same bitmap. time must be "H:M" with numeric parts, or split and
     * Integer.valueOf throw. Both 12- and 24-hour values work, because an extra 360° draws the
     * same hand.
     */
    public Bitmap drawAnalogFace1(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        // LightingColorFilter multiplies each RGB channel by the first color and adds the second,
        // clamped to 255, and leaves alpha alone. With faceColor as both, a black pixel becomes
        // faceColor and a white one saturates: for white every pixel turns white, and for black
        // every one turns black.
        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        // The resource is decoded afresh on every call and drawn at the origin, with the filter
        // above applied.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface1),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        // Hour angle is 30° per hour plus 0.5° per minute. Example: "3:30" gives 3 / 12 · 360 + 30
        // · 0.5 = 90 + 15 = 105°. save and restore limit the rotation to this hand, and the pivot
        // is the control center.
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        // Filtering smooths the rotated bitmap, and it stays on for later draws with this shared
        // paint.
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        // Minute angle is 6° per minute, so 30 gives 180°. time has no seconds part, so the hand
        // moves in whole-minute steps.
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        // The minute-hand filter is still set on textPaint when this returns.
        return watchEmpty;
    }

    /**
     * Draws the time centered, with the long day name above it, the long month and year below it,
     * and the suffix to the right of the day line. It returns a new offset bitmap and recycles the
     * input.
     */
    public Bitmap drawTextFace1(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        // textSize is for the time and textSizeMid for the two date lines. yPos2 moves the whole
        // block, while yPos moves only the month line. Level 2 and unknown levels share the same
        // values.
        int textSize = 50;
        int textSizeMid = 13;
        int yPos = 0;
        int yPos2 = 0;
        switch(sizeLevel) {
            case 1:
                textSize = 35;
                textSizeMid = 12;
                yPos = 4;
                yPos2 = 0;
                break;
            case 2:
                textSize = 50;
                textSizeMid = 13;
                yPos = 0;
                yPos2 = 5;
                break;
            case 3:
                textSize = 80;
                textSizeMid = 16;
                yPos = -7;
                yPos2 = 10;
                break;
            default:
                textSize = 50;
                textSizeMid = 13;
                yPos = 0;
                yPos2 = 5;
                break;
        }
        textPaint.setTextSize(textSize);
        // getTextBounds gives the tight ink box of the time at textSize; its height, not the
        // font's line height, spaces the date lines above and below.
        Rect bounds = new Rect();
        textPaint.getTextBounds(time, 0, time.length(), bounds);

        canvas.drawText(time, width / 2 - bounds.width() / 2, height / 2 + yPos2, textPaint);

        textPaint.setTextSize(textSizeMid);
        canvas.drawText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + dayofMonth, (width / 2) - (textPaint.measureText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + dayofMonth) / 2), height / 2 - bounds.height() - 9 + yPos2, textPaint);
        canvas.drawText(longMonthNames[month - 1] + " " + year, (width / 2) - (textPaint.measureText(longMonthNames[month - 1] + " " + year) / 2), yPos + (height / 2 + (bounds.height() / 2)) + yPos2, textPaint);

        textPaint.setTextSize(10);
        // x is the center plus half the day line's width measured at size 10, plus the suffix
        // width, plus 8 − sizeLevel; the baseline equals the day line's.
        canvas.drawText(timeSuffix, (width / 2) + (textPaint.measureText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + dayofMonth) / 2) + textPaint.measureText(timeSuffix) + 8 - sizeLevel, yPos2 + (height / 2 - bounds.height() - 9), textPaint);
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        // Most variants shift left by 5; variant 3 moves further left by a level-dependent amount,
        // 4 right, 2 up, and 1 and 5 down. The initial −5 on x survives only in variant 4 with an
        // unknown level, and the default branch uses (0, 10).
        int addToX = -5, addToY = 0;
        switch(layoutVariant) {
            case 1:
                addToX = -5;
                addToY = 20;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -45;
                }
                if(sizeLevel == 2) {
                    addToY = -30;
                }
                if(sizeLevel == 3) {
                    addToY = -20;
                }
                addToX = -5;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -60 : -5;
                if(sizeLevel == 2) {
                    addToX = -45;
                }
                if(sizeLevel == 3) {
                    addToX = -25;
                }
                addToY = 10;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 50;
                }
                if(sizeLevel == 2) {
                    addToX = 35;
                }
                if(sizeLevel == 3) {
                    addToX = 25;
                }
                addToY = 10;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 65;
                }
                if(sizeLevel == 2) {
                    addToY = 60;
                }
                if(sizeLevel == 3) {
                    addToY = 55;
                }
                addToX = -5;
                break;
            default:
                addToX = 0;
                addToY = 10;
                break;
        }

        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Creates the blank transparent bitmap, records layoutVariant and sizeLevel, and dispatches on
     * style. Text styles return a different bitmap from the one created here, while image styles
     * return this one after drawing on it; an unmatched style returns it blank.
     */
    public Bitmap renderWatch(String time, String year, int month, String dayofMonth, String timeSuffix, int layoutVariant, int sizeLevel) {
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        // Set before the switch, because the draw methods read these fields instead of taking them
        // as parameters; calling a draw method directly uses whatever the last renderWatch stored.
        this.layoutVariant = layoutVariant;
        this.sizeLevel = sizeLevel;

        switch(style) {
            case 1:
                computedImage = drawTextLayout1(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 2:
                computedImage = drawTextFace1(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 3:
                computedImage = drawTextFace2(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 4:
                computedImage = drawTextFace3(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 5:
                computedImage = drawTextFace4(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 6:
                computedImage = drawTextFace5(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 7:
                computedImage = drawDateLineFace(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;
            case 8:
                computedImage = drawTextFace6(computedImage, time, year, month, dayofMonth, timeSuffix);
                break;

            // Styles 30 and up get no time suffix, and none of them draws the year.
            case 30:
                computedImage = drawAnalogFace1(computedImage, time, year, month, dayofMonth);
                break;
            case 31:
                computedImage = drawAnalogFace2(computedImage, time, year, month, dayofMonth);
                break;
            case 32:
                computedImage = drawDateFace1(computedImage, time, year, month, dayofMonth);
                break;
            case 33:
                computedImage = drawDateFace2(computedImage, time, year, month, dayofMonth);
                break;
            case 34:
                computedImage = drawNumbersFace1(computedImage, time, year, month, dayofMonth);
                break;
            case 35:
                computedImage = drawNumbersFace2(computedImage, time, year, month, dayofMonth);
                break;
            case 36:
                computedImage = drawAnalogFace3(computedImage, time, year, month, dayofMonth);
                break;
            case 37:
                computedImage = drawAnalogFace4(computedImage, time, year, month, dayofMonth);
                break;
            case 38:
                computedImage = drawAnalogFace5(computedImage, time, year, month, dayofMonth);
                break;
            case 39:
                computedImage = drawAnalogFace6(computedImage, time, year, month, dayofMonth);
                break;
            case 40:
                computedImage = drawAnalogFace7(computedImage, time, year, month, dayofMonth);
                break;
            case 41:
                computedImage = drawAnalogFace8(computedImage, time, year, month, dayofMonth);
                break;

            // Style 99 draws the user images loaded in the constructor; drawCustomFace applies the
            // theme handling itself.
            case 99:
                computedImage = drawCustomFace(computedImage, time, year, month, dayofMonth);
                break;
        }
        return computedImage;
    }


    /**
     * Same steps as drawAnalogFace1 with the second face resource, plus an unfiltered border drawn
     * last so it lies over both hands.
     */
    public Bitmap drawAnalogFace2(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface2),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        // Clearing the filter keeps the border in its own colors.
        textPaint.setColorFilter(null);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border), 0, 0, textPaint);

        return watchEmpty;
    }

    /**
     * Stacks the hour and the minutes diagonally. The hour sits left of center and the minutes
     * start 8 px left of center one line lower. The month and day are right-aligned to the left of
     * center, and the year is centered below.
     */
    public Bitmap drawTextFace2(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        int secondOrMinuteTextSize;
        int textSizeDateNormal;
        int textSizeYear;
        int fileYDateNormal;
        int fileYYear;
        int yPos;
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(true);

        // Unknown size levels reuse the level-3 values.
        switch(sizeLevel) {
            case 1:
                secondOrMinuteTextSize = 28;
                textSizeDateNormal = 11;
                textSizeYear = 14;
                fileYDateNormal = 12;
                fileYYear = -1;
                yPos = 0;
                break;
            case 2:
                secondOrMinuteTextSize = 40;
                textSizeDateNormal = 14;
                textSizeYear = 17;
                fileYDateNormal = 16;
                fileYYear = 1;
                yPos = 0;
                break;
            case 3:
                secondOrMinuteTextSize = 59;
                textSizeDateNormal = 18;
                textSizeYear = 21;
                fileYDateNormal = 23;
                fileYYear = -2;
                yPos = -2;
                break;
            default:
                secondOrMinuteTextSize = 59;
                textSizeDateNormal = 18;
                textSizeYear = 21;
                fileYDateNormal = 23;
                fileYYear = -2;
                yPos = -2;
                break;
        }

        textPaint.setTextSize(secondOrMinuteTextSize);
        Rect bounds = new Rect();
        // Bounds come from the hour alone, and their height also places the minutes, the month,
        // the year and the suffix.
        textPaint.getTextBounds(time.split(":")[0], 0, time.split(":")[0].length(), bounds);
        // The hour baseline sits half an ink height above the center and the minute baseline half
        // below, which gives the diagonal step. Example with width 220 and height 176 at level 2,
        // hour ink 40 wide and 28 tall: hour at x 62 on baseline 74, minutes at x 102 on baseline
        // 102.
        canvas.drawText(time.split(":")[0], (width/2) - bounds.width() - 8, (height / 2) - (bounds.height() / 2) + yPos, textPaint);
        canvas.drawText(time.split(":")[1], (width/2) - 8, (height / 2) + (bounds.height() / 2) + yPos, textPaint);
        textPaint.setTextSize(textSizeDateNormal);

        // Right-aligned 10 px left of center, with its baseline fileYDateNormal below the hour's:
        // 74 + 16 = 90 in the example.
        canvas.drawText(shortMonthNames[month-1], width / 2 - textPaint.measureText(shortMonthNames[month-1]) - 10, (height/2) - (bounds.height()/2) + yPos + fileYDateNormal, textPaint);
        textPaint.setTextSize(textSizeDateNormal);
        // Also right-aligned at center − 10, but its baseline is measured from the center line: 16
        // + 1 + 88 = 105 in the example.
        canvas.drawText(dayofMonth, width / 2 - textPaint.measureText(dayofMonth) - 10, fileYDateNormal + (fileYYear + height / 2), textPaint);
        textPaint.setTextSize(textSizeYear);
        // The year baseline is one ink height plus 1 below the center: 88 + 28 + 1 = 117 in the
        // example.
        canvas.drawText(year, width / 2 - textPaint.measureText(year) / 2, height / 2 + bounds.height() + 1, textPaint);
        textPaint.setTextSize(10);
        // At size 10 the suffix starts 3 px right of center, on the hour's baseline raised by 1
        // px, which is 73 in the example.
        canvas.drawText(timeSuffix, width/2 + 3, yPos + (height/2 - bounds.height()/2) -1, textPaint);
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        // Variant 1 shifts both axes by 10, and the other variants follow the same direction
        // pattern as the other text faces. The copy below is drawn with a null paint, so
        // textPaint's state does not affect it.
        int addToX = 0, addToY = 0;
        switch(layoutVariant) {
            case 1:
                addToX = 10;
                addToY = 10;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -55;
                }
                if(sizeLevel == 2) {
                    addToY = -35;
                }
                if(sizeLevel == 3) {
                    addToY = -15;
                }
                addToX = 10;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -55 : 0;
                if(sizeLevel == 2) {
                    addToX = -35;
                }
                if(sizeLevel == 3) {
                    addToX = -10;
                }
                addToY = 10;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 75;
                }
                if(sizeLevel == 2) {
                    addToX = 50;
                }
                if(sizeLevel == 3) {
                    addToX = 20;
                }
                addToY = 10;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 60;
                }
                if(sizeLevel == 2) {
                    addToY = 50;
                }
                if(sizeLevel == 3) {
                    addToY = 40;
                }
                addToX = 10;
                break;
            default:
                addToX = 0;
                addToY = 0;
                break;
        }

        c.drawBitmap(watchEmpty, addToX, addToY, null);
        watchEmpty.recycle();
        return computedImage;

    }

    /**
     * Draws an analog face with date text: the tinted face, an unfiltered overlay, both hands,
     * then the day number and weekday in fontColor on top. Returns the same bitmap it was given.
     */
    public Bitmap drawDateFace1(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface1_date),0,0,textPaint);

        textPaint.setColorFilter(null);
        textPaint.setColorFilter(null);
        // Drawn with no filter so it keeps its own colors, and before the hands so the hands pass
        // over it.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_date_blackbox_1),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);

        // The filter is cleared first, so the text uses fontColor exactly. Color, typeface and
        // size are set on every call because the paint is shared.
        textPaint.setColor(fontColor);
        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(15);
        // Fixed coordinates that do not depend on width or height: the day number starts at x 51,
        // and the weekday is centered on x 166, both on baseline 93. A weekday 30 px wide
        // therefore starts at 151.
        canvas.drawText(dayofMonth, 51, 93, textPaint);
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1], 166 - textPaint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1])/2f, 93, textPaint);

        return watchEmpty;
    }

    /**
     * Draws the time over a faint "88:88", a row of seven weekday names with today highlighted,
     * and a month, day and year line. Returns a copy shifted by the layout offset and recycles the
     * input.
     */
    public Bitmap drawTextFace3(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(false);

        int textSize = 50;
        int textSizeMid = 13;
        int yPos = 0;
        int xPos2 = 0;
        int yPos2 = 0;
        // Here yPos is the horizontal step between weekday names, xPos2 shifts the weekday row and
        // the date line sideways, and yPos2 moves everything down. The default branch differs from
        // level 2 only in the step: 10 instead of 17.
        switch(sizeLevel) {
            case 1:
                textSize = 40;
                textSizeMid = 10;
                yPos = 16;
                xPos2 = 4;
                yPos2 = 0;
                break;
            case 2:
                textSize = 48;
                textSizeMid = 10;
                yPos = 17;
                xPos2 = 0;
                yPos2 = 0;
                break;
            case 3:
                textSize = 75;
                textSizeMid = 13;
                yPos = 25;
                xPos2 = -23;
                yPos2 = 10;
                break;
            default:
                textSize = 48;
                textSizeMid = 10;
                yPos = 10;
                xPos2 = 0;
                yPos2 = 0;
                break;
        }
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds("88:88", 0, time.length(), bounds);

        textPaint.setTypeface(customTypeface);
        // fontColor's RGB at alpha 70 of 255, so the ghost digits show at about 27% opacity behind
        // the real ones.
        textPaint.setColor(Color.argb(70, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor)));
        canvas.drawText("88:88", width / 2 - bounds.width() / 2 - 10, height / 2 + yPos2, textPaint);

        textPaint.setColor(fontColor);
        // Same x as the ghost, so the real time is left-aligned with it rather than centered on
        // its own width.
        canvas.drawText(time, width / 2 - bounds.width()/2 - 10, height / 2 + yPos2, textPaint);

        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(textSizeMid);
        // Right-aligned 3 px inside the ghost's right edge, with its baseline 6 px above the
        // ghost's ink top.
        canvas.drawText(timeSuffix, (width / 2) + bounds.width()/2  - textPaint.measureText(timeSuffix) - 3, (height/2) - bounds.height() - 6 + yPos2, textPaint);

        // Seven names at x = 48 + xPos2 + i · yPos on baseline 100 + yPos2. Index DAY_OF_WEEK − 1
        // is drawn in full color and the rest at alpha 70. Example at level 2: Sunday at 48,
        // Wednesday at 99, Saturday at 150.
        for(int i=0; i < 7; i++) {
            if(i == calendar.get(Calendar.DAY_OF_WEEK) - 1) {
                textPaint.setColor(fontColor);
            } else {
                textPaint.setColor(Color.argb(70, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor)));
            }
            canvas.drawText(shortDayNames[i], 48 + xPos2 + (i * yPos), 100 + yPos2, textPaint);
        }
        // Back to full color, which is also the color the next render starts with.
        textPaint.setColor(fontColor);
        canvas.drawText(longMonthNames[month-1]+" "+dayofMonth, 48 + xPos2, (height / 2 + 25) + yPos2, textPaint);
        // The year follows the month text with a 6 px gap.
        canvas.drawText(year, 48 + xPos2 + textPaint.measureText(longMonthNames[month-1]+" "+dayofMonth) + 6, yPos2 + (height / 2 + 25), textPaint);

        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        int addToX = 0, addToY = 0;
        // Same direction pattern as the other text faces; note that variant 5 gives 55 for levels
        // 1 and 2 alike.
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = 10;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -40;
                }
                if(sizeLevel == 2) {
                    addToY = -35;
                }
                if(sizeLevel == 3) {
                    addToY = -20;
                }
                addToX = 0;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -48 : 0;
                if(sizeLevel == 2) {
                    addToX = -42;
                }
                if(sizeLevel == 3) {
                    addToX = -25;
                }
                addToY = 10;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 58;
                }
                if(sizeLevel == 2) {
                    addToX = 50;
                }
                if(sizeLevel == 3) {
                    addToX = 20;
                }
                addToY = 10;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 55;
                }
                if(sizeLevel == 2) {
                    addToY = 55;
                }
                if(sizeLevel == 3) {
                    addToY = 50;
                }
                addToX = 0;
                break;
            default:
                addToX = 0;
                addToY = 10;
                break;
        }
        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Same steps as drawDateFace1 with the second face and overlay. The text sits at x 55 and
     * centered on 161, and the border is drawn last over the hands and text.
     */
    public Bitmap drawDateFace2(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface2_date),0,0,textPaint);

        textPaint.setColorFilter(null);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_date_blackbox_2),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);

        textPaint.setColor(fontColor);
        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(15);
        canvas.drawText(dayofMonth, 55, 93, textPaint);
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1], 161 - textPaint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1])/2f, 93, textPaint);


        // Drawn with the filter still cleared, so the border keeps its own colors, and last, so it
        // covers the text too.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border), 0, 0, textPaint);


        return watchEmpty;
    }

    /**
     * Draws a centered time, a centered "DAY d, MON" line above it, and the suffix centered
     * between that line and the time. Returns a shifted copy and recycles the input.
     */
    public Bitmap drawTextFace4(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        int textSize;
        int textSizeAmPm;
        switch(sizeLevel) {
            case 1:
                textSize = 36;
                textSizeAmPm = 13;
                break;
            case 2:
                textSize = 54;
                textSizeAmPm = 15;
                break;
            case 3:
                textSize = 90;
                textSizeAmPm = 17;
                break;
            default:
                textSize = 54;
                textSizeAmPm = 15;
                break;
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        // The time's ink bounds place both lines above it, while horizontal centering uses
        // measureText.
        textPaint.getTextBounds(time, 0, time.length(), bounds);

        // Baseline 10 px below the center line, so the ink top is roughly height / 2 + 10 − ink
        // height.
        canvas.drawText(time, width / 2 - textPaint.measureText(time) / 2, height/2 + 10, textPaint);

        textPaint.setTextSize(textSizeAmPm);
        // Baseline height / 2 − ink height − 8, about 18 px above the time's ink top. Example with
        // height 176 and ink height 38: time top about 60, this line's baseline 42.
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth + ", " + shortMonthNames[month-1], (width / 2) - (textPaint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth + ", " + shortMonthNames[month-1]) / 2),height/2 - bounds.height() - 8, textPaint);
        // Suffix size grows with the level: 12, 13 and 14 for levels 1 to 3. Its baseline, height
        // / 2 − ink height + 5, sits about 5 px above the time's top (55 in the example), and the
        // +1 nudges it right.
        textPaint.setTextSize(11 + sizeLevel);
        canvas.drawText(timeSuffix, (width / 2) - (textPaint.measureText(timeSuffix) / 2)+1, height/2 - bounds.height() + 5, textPaint);
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        int addToX = 0, addToY = 0;
        // Each variant sets a base offset and then overrides it per level. An unknown level keeps
        // the base: variant 1 gives (0, −5) then, but (0, 15) at level 2.
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = -5;
                if(sizeLevel == 1) {
                    addToY = 5;
                }
                if(sizeLevel == 2) {
                    addToY = 15;
                }
                if(sizeLevel == 3) {
                    addToY = 25;
                    addToX = 0;
                }
                break;
            case 2:
                addToX = -5;
                addToY = -5;
                if(sizeLevel == 1) {
                    addToY = -40;
                }
                if(sizeLevel == 2) {
                    addToY = -30;
                }
                if(sizeLevel == 3) {
                    addToY = -6;
                    addToX = -5;
                }
                break;
            case 3:
                addToX = -5;
                addToY = -5;
                if(sizeLevel == 1) {
                    addToY = 5;
                    addToX = -70;
                }
                if(sizeLevel == 2) {
                    addToY = 15;
                    addToX = -55;
                }
                if(sizeLevel == 3) {
                    addToY = 25;
                    addToX = -20;
                }
                break;
            case 4:
                addToX = -5;
                addToY = -5;
                if(sizeLevel == 1) {
                    addToY = 5;
                    addToX = 70;
                }
                if(sizeLevel == 2) {
                    addToY = 15;
                    addToX = 55;
                }
                if(sizeLevel == 3) {
                    addToY = 25;
                    addToX = 20;
                }
                break;
            case 5:
                addToX = 0;
                addToY = -5;
                if(sizeLevel == 1) {
                    addToY = 70;
                }
                if(sizeLevel == 2) {
                    addToY = 65;
                }
                if(sizeLevel == 3) {
                    addToX = 0;
                    addToY = 65;
                }
                break;
            default:
                addToX = -5;
                addToY = -5;
                break;
        }

        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Same steps as drawAnalogFace1 with a face resource that carries numbers; no border and no
     * text.
     */
    public Bitmap drawNumbersFace1(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface1_numbers),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        return watchEmpty;
    }

    /**
     * Draws a centered time with a left-aligned date line and a small right-aligned suffix above
     * it. Returns a shifted copy and recycles the input.
     */
    public Bitmap drawTextFace5(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(false);
        int textSize;
        int textSizeAmPm;
        switch(sizeLevel) {
            case 1:
                textSize = 35;
                textSizeAmPm = 10;
                break;
            case 2:
                textSize = 50;
                textSizeAmPm = 10;
                break;
            case 3:
                textSize = 70;
                textSizeAmPm = 11;
                break;
            default:
                textSize = 50;
                textSizeAmPm = 10;
                break;
        }
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(time, 0, time.length(), bounds);

        // Baseline on the exact center line, with no vertical adjustment.
        canvas.drawText(time, width / 2 - textPaint.measureText(time)/2, height/2, textPaint);

        // Both edges are measured at the time's text size, so they must come before the size
        // changes. left is the time's left edge plus 1 + sizeLevel, so the date starts 2 to 4 px
        // inside it.
        int left = (int) (width/2-textPaint.measureText(time)/2) + 1 + sizeLevel;
        int timeRight = (int) (width/2+textPaint.measureText(time)/2);
        textPaint.setTextSize(textSizeAmPm);
        // The date line and the suffix share one baseline, 10 px above the top of the time's ink
        // box.
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth + ", " + shortMonthNames[month-1],left,height/2 - bounds.height() - 10, textPaint);
        textPaint.setTextSize(8);
        // Size 8, ending 1 px inside the time's right edge.
        canvas.drawText(timeSuffix, timeRight - textPaint.measureText(timeSuffix) - 1, height/2 - bounds.height() - 10, textPaint);
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        // addToY starts at 10 and survives only where a variant sets nothing for the level, as in
        // variants 2 and 5 with an unknown level. Variant 5 gives 80 for every known level.
        int addToX = 0, addToY = 10;
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = 35;
                break;
            case 2:
                addToX = 0;
                if(sizeLevel == 1) {
                    addToY = -35;
                }
                if(sizeLevel == 2) {
                    addToY = -20;
                }
                if(sizeLevel == 3) {
                    addToX = 0;
                    addToY = -10;
                }
                break;
            case 3:
                addToX = sizeLevel == 1 ? -60 : 0;
                if(sizeLevel == 2) {
                    addToX = -35;
                }
                if(sizeLevel == 3) {
                    addToX = -5;
                }
                addToY = 20;
                break;
            case 4:
                addToY = 20;
                if(sizeLevel == 1) {
                    addToX = 60;
                }
                if(sizeLevel == 2) {
                    addToX = 35;
                }
                if(sizeLevel == 3) {
                    addToX = 5;
                }
                break;
            case 5:
                addToX = 0;
                if(sizeLevel == 1) {
                    addToY = 80;
                }
                if(sizeLevel == 2) {
                    addToY = 80;
                }
                if(sizeLevel == 3) {
                    addToY = 80;
                }
                break;
            default:
                addToX = 0;
                addToY = 20;
                break;
        }
        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Same steps as drawAnalogFace2 with the numbered second face; the border is drawn last over
     * the hands.
     */
    public Bitmap drawNumbersFace2(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface2_numbers),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand1);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border), 0, 0, textPaint);

        return watchEmpty;
    }

    /**
     * Draws a vertically centered time, the full weekday above it and a day.month.year line below
     * it in the laconic typeface. Returns a shifted copy and recycles the input.
     */
    public Bitmap drawDateLineFace(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(false);
        int textSize;
        int textSizeAmPm;
        // Unknown levels use 50 and 10, below level 1, whereas most other text faces fall back to
        // level-2 values.
        switch(sizeLevel) {
            case 1:
                textSize = 55;
                textSizeAmPm = 12;
                break;
            case 2:
                textSize = 85;
                textSizeAmPm = 20;
                break;
            case 3:
                textSize = 115;
                textSizeAmPm = 30;
                break;
            default:
                textSize = 50;
                textSizeAmPm = 10;
                break;
        }
        // The month is zero-padded to two digits, so month 3 gives dayofMonth + ".03." + year.
        dateString = dayofMonth + "." + (String.valueOf(month).length() == 1 ? "0" + String.valueOf(month) : String.valueOf(month)) + "." + year;

        textPaint.setTypeface(customTypeface);
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(time, 0, time.length(), bounds);

        // Adding half the ink height to the center line centers the digits vertically: ink 60 tall
        // on height 176 gives baseline 118.
        canvas.drawText(time, (width/2) - (textPaint.measureText(time)/2), height / 2 + bounds.height() / 2, textPaint);
        textPaint.setTypeface(laconicTypeface);
        textPaint.setTextSize(textSizeAmPm);
        Rect bounds2 = new Rect();
        textPaint.getTextBounds(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1], 0, longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1].toUpperCase().length(), bounds2);

        // Baseline 10 px above the time's ink top: 88 − 30 − 10 = 48 in that example.
        canvas.drawText(longDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1], width / 2 - bounds2.width()/2, height / 2 - bounds.height()/2 - 10, textPaint);

        // bounds2 is reused and now holds the date's ink box. The baseline is the time's bottom
        // plus that height plus 10, so 118 + 14 + 10 = 142 for a date 14 px tall.
        textPaint.getTextBounds(dateString, 0, dateString.length(), bounds2);
        canvas.drawText(dateString, width / 2 - bounds2.width()/2, height / 2 + bounds.height() / 2 + bounds2.height() + 10, textPaint);

        int addToX = 0, addToY = 0;
        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        // Variants 2 to 5 set amounts only for levels 1 and 2, so level 3 stays at (0, 0) in every
        // variant.
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = 0;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -35;
                }
                if(sizeLevel == 2) {
                    addToY = -20;
                }
                addToX = 0;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -60 : 0;
                if(sizeLevel == 2) {
                    addToX = -35;
                }
                addToY = 0;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 60;
                }
                if(sizeLevel == 2) {
                    addToX = 35;
                }
                addToY = 0;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 40;
                }
                if(sizeLevel == 2) {
                    addToY = 20;
                }
                addToX = 0;
                break;
            default:
                addToX = 0;
                addToY = 0;
                break;
        }
        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Third face with the second hand set, plus the weekday and day number in fontColor on fixed
     * baseline 140, centered horizontally from measureText; no border.
     */
    public Bitmap drawAnalogFace3(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface3),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand2);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand2);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);

        textPaint.setColor(fontColor);
        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(15);
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth, (width / 2) - (textPaint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + dayofMonth) / 2), 140, textPaint);

        return watchEmpty;
    }

    /**
     * Draws the minutes large, the hours smaller to their left on the same baseline near the top,
     * and a centered "DAY d.MM." line below. Year and suffix are not drawn. Returns a shifted copy
     * and recycles the input.
     */
    public Bitmap drawTextFace6(Bitmap watchEmpty, String time, String year, int month, String dayofMonth, String timeSuffix) {
        // The initial values equal level 3's except textSizePixelMinute (65 instead of 60), and
        // every branch sets them again. widthPixelAmPm is the minutes' x offset from the center,
        // and widthPixelAmPm2 is roughly the gap from the top edge to the minutes' ink top.
        int widthPixelAmPm = -30;
        int widthPixelAmPm2 = 15;
        int textSizeDateNormal = 35;
        int textSizeMinutesAndHours = 130;
        int textSizePixelMinute = 65;
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        textPaint.setAntiAlias(false);
        switch(sizeLevel) {
            case 1:
                widthPixelAmPm = -10;
                widthPixelAmPm2 = 50;
                textSizeDateNormal = 18;
                textSizeMinutesAndHours = 60;
                textSizePixelMinute = 25;
                break;
            case 2:
                widthPixelAmPm = -15;
                widthPixelAmPm2 = 40;
                textSizeDateNormal = 25;
                textSizeMinutesAndHours = 85;
                textSizePixelMinute = 45;
                break;
            case 3:
                widthPixelAmPm = -30;
                widthPixelAmPm2 = 15;
                textSizeDateNormal = 35;
                textSizeMinutesAndHours = 130;
                textSizePixelMinute = 60;
                break;
            default:
                widthPixelAmPm = -30;
                widthPixelAmPm2 = 15;
                textSizeDateNormal = 35;
                textSizePixelMinute = 65;
                textSizeMinutesAndHours = 130;
                break;
        }


        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizeMinutesAndHours);
        Rect bounds = new Rect();
        // The minutes' ink box sets the shared baseline of both numbers and the base of the date
        // line.
        textPaint.getTextBounds(time.split(":")[1], 0, time.split(":")[1].length(), bounds);

        canvas.drawText(time.split(":")[1],width/2  + widthPixelAmPm, bounds.height() + widthPixelAmPm2, textPaint);
        Rect bounds2 = new Rect();
        textPaint.setTextSize(textSizePixelMinute);
        textPaint.getTextBounds(time.split(":")[0], 0, time.split(":")[0].length(), bounds2);


        // Hours are drawn at textSizePixelMinute, right-aligned 10 px left of where the minutes
        // start. Example at level 2 with width 220: minutes start at 95, so hours 40 px wide start
        // at 45.
        canvas.drawText(time.split(":")[0], width/2 + widthPixelAmPm - bounds2.width() - 10, bounds.height() + widthPixelAmPm2, textPaint);

        // The month is padded to two digits: day 4 of month 7 on a Sunday gives "SUN 4.07.".
        dateString = shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] +" "+ dayofMonth + "."+(String.valueOf(month).length() == 1 ? "0"+String.valueOf(month) : String.valueOf(month))+".";
        Rect bounds3 = new Rect();
        textPaint.setTextSize(textSizeDateNormal);
        textPaint.getTextBounds(dateString, 0, dateString.length(), bounds3);

        // Baseline is the minutes' ink height plus the date's ink height plus widthPixelAmPm2 plus
        // 15 px per level. At level 2 with minutes 62 tall and the date 18 tall, that is 62 + 18 +
        // 40 + 30 = 150.
        canvas.drawText(dateString, width / 2 - bounds3.width() / 2, bounds.height() + bounds3.height() + widthPixelAmPm2 + (sizeLevel * 15), textPaint);

        Bitmap computedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        computedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas c = new Canvas(computedImage);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        int addToX = 0, addToY = 0;
        // As in drawDateLineFace, level 3 gets no offset in any variant.
        switch(layoutVariant) {
            case 1:
                addToX = 0;
                addToY = 0;
                break;
            case 2:
                if(sizeLevel == 1) {
                    addToY = -35;
                }
                if(sizeLevel == 2) {
                    addToY = -25;
                }
                addToX = 0;
                break;
            case 3:
                addToX = sizeLevel == 1 ? -55 : 0;
                if(sizeLevel == 2) {
                    addToX = -35;
                }
                addToY = 0;
                break;
            case 4:
                if(sizeLevel == 1) {
                    addToX = 55;
                }
                if(sizeLevel == 2) {
                    addToX = 35;
                }
                addToY = 0;
                break;
            case 5:
                if(sizeLevel == 1) {
                    addToY = 50;
                }
                if(sizeLevel == 2) {
                    addToY = 25;
                }
                addToX = 0;
                break;
            default:
                addToX = 0;
                addToY = 0;
                break;
        }

        c.drawBitmap(watchEmpty, addToX, addToY, textPaint);
        watchEmpty.recycle();
        return computedImage;
    }

    /**
     * Same steps as drawAnalogFace3 with the fourth face, plus the border drawn last over both the
     * hands and the text.
     */
    public Bitmap drawAnalogFace4(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface4),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand2);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand2);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);

        textPaint.setColor(fontColor);
        textPaint.setTypeface(munroTypeface);
        textPaint.setTextSize(15);
        canvas.drawText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + " " + dayofMonth, (width / 2) - (textPaint.measureText(shortDayNames[calendar.get(Calendar.DAY_OF_WEEK)-1] + dayofMonth) / 2), 140, textPaint);

        // The filter was cleared before the text, so the border also draws in its own colors.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border), 0, 0, textPaint);

        return watchEmpty;
    }

    /**
     * Fifth face: the face tinted with faceColor, its number layer tinted separately with
     * fontColor, then the third hand set, then the border.
     */
    public Bitmap drawAnalogFace5(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface5),0,0,textPaint);

        colorFilter = new LightingColorFilter(fontColor, fontColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface5_numbers),0,0,textPaint);

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand3);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand3);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        textPaint.setColorFilter(null);

        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border), 0, 0, textPaint);

        return watchEmpty;
    }

    /**
     * Draws the hands first and the numbers and face over them, so opaque parts of those layers
     * cover the hands; the third border comes last.
     */
    public Bitmap drawAnalogFace6(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand4);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand4);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(fontColor, fontColor);
        textPaint.setColorFilter(colorFilter);
        // Numbers and face get separate filters, fontColor and then faceColor, each replaced just
        // before its draw.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface6_numbers),0,0,textPaint);

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface6),0,0,textPaint);

        textPaint.setColorFilter(null);

        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border3), 0, 0, textPaint);

        return watchEmpty;
    }

    /**
     * Same layer order as drawAnalogFace6, with the seventh face and numbers and the fourth hand
     * images.
     */
    public Bitmap drawAnalogFace7(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand4);
        canvas.save();
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand4);
        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(fontColor, fontColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface7_numbers),0,0,textPaint);

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface7),0,0,textPaint);

        textPaint.setColorFilter(null);

        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border3), 0, 0, textPaint);
        return watchEmpty;
    }

    /**
     * The hands turn counter-clockwise because each angle is subtracted from 360: 3:00 gives 360 −
     * 90 = 270°. The face is drawn over the hands, with the third border on top.
     */
    public Bitmap drawAnalogFace8(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];
        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        colorFilter = new LightingColorFilter(hourHandColor, hourHandColor);
        textPaint.setColorFilter(colorFilter);
        // Anti-aliasing, dither and filtering are set once here for both hands and stay on the
        // shared paint.
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        Bitmap hourHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_hourhand6);
        canvas.save();
        canvas.rotate( 360f - ((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f) , width/2, height/2);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(minuteHandColor, minuteHandColor);
        textPaint.setColorFilter(colorFilter);
        Bitmap minuteHandImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_minutehand6);
        canvas.save();
        canvas.rotate(360f - (Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        colorFilter = new LightingColorFilter(faceColor, faceColor);
        textPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analog_clockface8),0,0,textPaint);

        textPaint.setColorFilter(null);

        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sw2_analogclock_border3), 0, 0, textPaint);
        return watchEmpty;
    }

    /**
     * Draws the background, face and hand images loaded in the constructor, in that order, with
     * the hands rotated by the same angles as the other analog faces. Returns the input bitmap.
     * When unthemed, no filter is set, so the user images keep their own colors.
     */
    public Bitmap drawCustomFace(Bitmap watchEmpty, String time, String year, int month, String dayofMonth) {
        String timehour = time.split(":")[0];
        String timemin = time.split(":")[1];

        Canvas canvas = new Canvas(watchEmpty);
        canvas.drawColor(Color.argb(0, 0, 0, 0));

        // In themed dark mode, multiplying by WHITE keeps every channel and adding BLACK adds
        // nothing, so images pass through unchanged. In light mode, adding WHITE pushes every
        // opaque pixel to white. The filter is set after the background is drawn, so it affects
        // only the face and hands; the one a previous render left is cleared first.
        textPaint.setColorFilter(null);
        if(themed) {
            if (!darkTheme) {
                colorFilter = new LightingColorFilter(Color.WHITE, Color.WHITE);
            } else {
                colorFilter = new LightingColorFilter(Color.WHITE, Color.BLACK);
            }

            // hideBackground takes effect only in this themed branch; the unthemed branch draws
            // the background regardless.
            if(!hideBackground) {
                canvas.drawBitmap(backgroundImage, 0, 0, textPaint);
            }
            textPaint.setColorFilter(colorFilter);
        } else {
            canvas.drawBitmap(backgroundImage, 0, 0, textPaint);
        }

        // Drawn after the background so it lies on top. An image without a user file is blank and
        // adds nothing.
        canvas.drawBitmap(faceImage, 0, 0, textPaint);

        canvas.save();
        // Uses the fields hourHandImage and minuteHandImage from the constructor, not resources;
        // both rotate about the control center like the other faces.
        canvas.rotate((Integer.valueOf(timehour) / 12f) * 360 + Integer.valueOf(timemin) * 0.5f, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(hourHandImage, 0, 0, textPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate((Integer.valueOf(timemin) / 60f) * 360, width/2,height/2);
        textPaint.setFilterBitmap(true);
        canvas.drawBitmap(minuteHandImage, 0, 0, textPaint);
        canvas.restore();

        return watchEmpty;
    }

}
