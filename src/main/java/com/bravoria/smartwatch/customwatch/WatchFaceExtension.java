/*
 * Renders a watch face onto a fixed-size bitmap and keeps it current through a minute-aligned
 * repeating alarm and a one-shot low-power alarm, both aimed at CustomWatchService. The overridden
 * callbacks and the preference listener funnel into prepareBuffer, which lazily creates a blank
 * template bitmap, and drawFace, which paints background, optional image, clock and battery onto a
 * copy and hands it to a(Bitmap). Most settings are re-read from the "customwatchprefs"
 * preferences on each draw; a few are cached in fields and refreshed on preference changes.
 * readableMode, backgroundColor and savedColor carry the switch to a black or white background and
 * back.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class for updating a watchface extension
 */
public class WatchFaceExtension extends com.sonyericsson.extras.liveware.extension.util.a.a
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	// size of control in pixels (SW2)
	private final int bitmapWidth;
	private final int bitmapHeight;

	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/**
	 * Used for the latest rendering of the watch
	 */
	private Bitmap bitmapBuffer;

	// color of the Bitmap
	private int backgroundColor;

	// used for resetting the bitmapcolor in low power mode 
	private int savedColor;
	/**
	 * Static, so the chosen face is shared by every instance; the default branch in drawFace uses
	 * the same font as face 3.
	 */
	private static int selectedClock = 3;

	/**
	 * HH gives hours 00 to 23 and is also used by drawFace to pick AM or PM, while hh below gives
	 * 01 to 12.
	 */
	private static final SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm", new Locale("se"));
	private static SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm", new Locale("se"));
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
	private Context appContext;

	private WatchFaceRenderer2 clockRenderer;

	// set while the control is stopped or paused
	public static boolean inactive = false;

	public static boolean extraFlagA = false;
	public static boolean extraFlagB =  false;

	private int stateCode = 1;
	private int stateIndex = 0;
	private String statusText = "";

	private boolean skipRender = false;

	private int batteryLevel = 100;
	/**
	 * Width factor for the battery icon: 0.2 turns 100 percent into 20 pixels of outline.
	 */
	private float batteryScale = 0.2f;

	public static Bitmap backgroundImage = null;
	private Bitmap spareBitmap = null;

	private PendingIntent updatePendingIntent = null;
	/**
	 * True while the repeating update alarm is armed, so the callbacks call scheduleUpdates only
	 * when it is not; cancelUpdates clears it.
	 */
	private boolean updateScheduled = false;

	/**
	 * Cached copy of low_power_mode_sw2; when set, the show paths call d(2) unless the face is in
	 * readable mode.
	 */
	private boolean refreshOnShow = true;
	/**
	 * True only after a(true) switched to a low-power background and the readable preferences
	 * allow it; drawFace then keeps backgroundColor instead of re-reading the preference.
	 */
	private boolean readableMode = false;

	/**
	 * Cached low_power_readable_faststart; when set, the show paths also call d(2) while the face
	 * is still in readable mode.
	 */
	private boolean fastStartReadable = true;
	private boolean invertedLowPower = false;
	/**
	 * Defaults to true, so in readable mode the background image is skipped unless that preference
	 * is switched off.
	 */
	private boolean bgImageDisabled = false;
	private PendingIntent lowPowerPendingIntent = null;


	/**
	 * Constructor for WatchFaceExtension
	 *
	 * @param context the context of the extension
	 * @param extKey extension key
	 */
	public WatchFaceExtension(Context context, String extKey) {
		super(context, extKey);
		appContext = context;

		// The display language sets the static germanLanguage flag on CustomWatchExtension2 to 1
		// for German and 0 otherwise; d() repeats this check.
		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch"))
			CustomWatchExtension2.germanLanguage = 1;
		else
			CustomWatchExtension2.germanLanguage = 0;

		// The control size comes from dimension resources and fixes the size of every buffer this
		// instance draws.
		bitmapWidth = getControlWidth(context);
		bitmapHeight = getControlHeight(context);

		refreshState();

		selectedClock = getSelectedClock();
		inactive = false;

		fastStartReadable = isFastStartEnabled();
		invertedLowPower = isInvertedLowPower();
		bgImageDisabled = isBgImageDisabled();
		refreshOnShow = isLowPowerModeEnabled();

		SharedPreferences prefs = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Registered only here; e() unregisters it, so a stopped instance no longer reacts to
		// changes.
		prefs.registerOnSharedPreferenceChangeListener(this);
		// The image is decoded only when selected, shown and no custom clock is used; an
		// unreadable path makes decodeFile return null and setDensity throw, which the catch
		// absorbs, leaving backgroundImage null.
		if (prefs.getBoolean("image_selected_sw2", false) && prefs.getBoolean("show_bgimage_sw2", false)) {
			if (!prefs.getBoolean("preference_key_usecustomclock_sw2", false)) {
				try {
					String path = prefs.getString("image_path_sw2", "");
					backgroundImage = BitmapFactory.decodeFile(path);
					backgroundImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		backgroundColor = getBackgroundColor();
		// savedColor starts equal to the preference colour, so a(false) before any a(true)
		// restores that same colour.
		savedColor = backgroundColor;
	}

	private boolean isFastStartEnabled() {

		SharedPreferences prefs = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return prefs.getBoolean("low_power_readable_faststart", false);
	}

	private boolean isInvertedLowPower() {

		SharedPreferences prefs = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return prefs.getBoolean("low_power_mode_inverted", false);
	}

	/**
	 * Unlike the two flags above, this one defaults to true when the key is absent.
	 */
	private boolean isBgImageDisabled() {

		SharedPreferences prefs = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return prefs.getBoolean("low_power_disable_bgimage_sw2", true);
	}

	/**
	 * Used for cancelling all RTC updates 
	 */
	private void cancelUpdates() {

		// Clearing the flag lets the next show, d() or preference callback re-arm the repeating
		// alarm through scheduleUpdates.
		updateScheduled = false;
		if (updatePendingIntent != null)
			CustomWatchService.alarmManager.cancel(updatePendingIntent);
	}

	/**
	 * Any earlier low-power alarm is cancelled first so only one is pending; the new one fires
	 * once after low_power_delay_sw2 seconds, so the default 5 means now plus 5000 ms.
	 */
	private void scheduleLowPowerAlarm() {

		if (lowPowerPendingIntent != null) {
			CustomWatchService.alarmManager.cancel(lowPowerPendingIntent);
		}

		Intent lowPowerIntent = new Intent(appContext, CustomWatchService.class);
		lowPowerIntent.setAction("low_power_mode_sw2");
		// Request code 0 is also used by the update alarm, but the different action makes the two
		// intents unequal, so they stay separate PendingIntents and cancelling one leaves the
		// other.
		lowPowerPendingIntent = PendingIntent.getService(appContext, 0, lowPowerIntent, 0);

		SharedPreferences prefs = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		CustomWatchService.alarmManager.set(
				AlarmManager.RTC_WAKEUP, 
				System.currentTimeMillis()+(prefs.getInt("low_power_delay_sw2", 5)*1000), 
				lowPowerPendingIntent
				);
	}

	/**
	 * Function returning the width needed by the extension
	 *
	 * @param context the context of the extension
	 * @return width
	 */
	public static int getControlWidth(final Context context) {

		// Static so ExtensionRegistration can compare a screen size against it without an
		// instance.
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
	}

	/**
	 * Function returning the height needed by the extension 
	 *
	 * @param context the context of the extension
	 * @return height
	 */
	public static int getControlHeight(final Context context) {

		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
	}

	/**
	 * Used for calling the renderer and creating the bitmap for the watch
	 */
	private void prepareBuffer(boolean fromOnResume) {

		// The template is created once per activation and left blank; b() drops it, so the next
		// draw allocates a fresh one.
		if (bitmapBuffer == null) {
			bitmapBuffer = Bitmap.createBitmap(
					bitmapWidth, bitmapHeight, bitmapConfig);
			bitmapBuffer.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		}

		drawFace();
	}

	/**
	 * Used for scheduling updates for an alarm manager that updates every minute (RTC)
	 */
	private void scheduleUpdates(boolean cancelFirst) {

		// Even without cancelFirst an existing alarm is replaced, because flags 0 return the
		// matching PendingIntent and AlarmManager replaces alarms for an equal PendingIntent.
		if (cancelFirst) {
			if (updatePendingIntent != null)
				CustomWatchService.alarmManager.cancel(updatePendingIntent);
		}

		//////////////////////////////////////////
		// Set up an RTC, Update every minute
		//////////////////////////////////////////

		updateScheduled = true;

		// Create remote intent to be used with the alarm service.
		Intent startServiceIntent = new Intent(appContext, CustomWatchService.class);
		startServiceIntent.setAction("update_watch_sw2");
		updatePendingIntent = PendingIntent.getService(appContext, 0, startServiceIntent, 0);

		// The first trigger is rounded up to the next whole minute: at 125000 ms, 125000 % 60000 =
		// 5000, so it fires at 180000 and then every 60000 ms; exactly on a boundary it waits a
		// full minute.
		CustomWatchService.alarmManager.setRepeating(
				AlarmManager.RTC_WAKEUP, 
				System.currentTimeMillis() + (60000 - System.currentTimeMillis()%60000), 
				60000, 
				updatePendingIntent
				);
	}

	/**
	 * Turns the screen on and schedules the low power alarm if low power mode is enabled
	 */
	private void refreshState() {

		// d(2) runs on every call, and the low-power alarm is re-armed from now only when
		// low_power_mode_sw2 is on.
		d(2);
		
		if (isLowPowerMode())
			scheduleLowPowerAlarm();
	}

	/**
	 * Used for drawing the watchface
	 */
	private void drawFace() {

		if (!skipRender) {
			// Each draw works on a mutable copy of the blank template, so old frames never
			// accumulate in the template.
			Bitmap bitmap = bitmapBuffer.copy(bitmapConfig, true); 
			bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

			// use canvas as paintbrush
			Canvas canvas = new Canvas(bitmap);

			//////////////////////////////////////////////////////////// custom colors 
			// draw background
			Paint bgPaint = new Paint();

			//only update background color when not in readable mode
			if(!readableMode)
				backgroundColor = getBackgroundColor();

			// refresh canvas
			canvas.drawColor(backgroundColor);

			// setup fontpainter
			TextPaint fontPainter = new TextPaint(bgPaint);
			fontPainter.setAntiAlias(true);
			fontPainter.setTextAlign(Paint.Align.CENTER);

			// set initial color
			fontPainter.setColor(Color.BLACK);

			///////////////////////////////////////////////////////
			// Select clock renderer
			///////////////////////////////////////////////////////	

			// Select clock
			switch(selectedClock){
			// Faces 1 to 8 get a bundled font asset, 30 to 41 and 99 get no font path, and any
			// other value uses the font of face 3 while still passing its own number to the
			// renderer.
			case 1: 
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/astronaut.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 2:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/laconic.otf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 3:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/bloodwax.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 4:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/digit.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 5:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/komika.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 6:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/karnivor.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 7:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/zzyzx.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 8:
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/eurocaps.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 30:
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 31:
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 32: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 33: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 34: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 35: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 36:
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 37:
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 38: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 39: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 40: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 41: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			case 99: 
				clockRenderer = new WatchFaceRenderer2(appContext, null, selectedClock, readableMode, invertedLowPower, bgImageDisabled);
				break;
			default: // use Clock 3;
				clockRenderer = new WatchFaceRenderer2(appContext, "fonts/bloodwax.ttf", selectedClock, readableMode, invertedLowPower, bgImageDisabled );
				break;
			}

			String time;
			String amPm = "";

			// Create 24 hour time format
			if(isUse24HourFormat())
				time = timeFormat24.format(new Date());
			else
			{
				time = timeFormat12.format(new Date());
				// The AM or PM marker comes from the 24-hour hour field: 00:30 gives hour 0 and
				// AM, 13:05 gives 13 and PM.
				int hour = Integer.valueOf(timeFormat24.format(new Date()).split(":")[0]);
				if(hour<12)
					amPm = "AM";
				else
					amPm = "PM";
			}

			String date = dateFormat.format(new Date());

			// yyyy-MM-dd splits into year, month and day at indexes 0, 1 and 2; the month later
			// goes through Integer.valueOf, so "07" becomes 7.
			String[] dateParts = date.split("-");

			String day = dateParts[2];
			String month = dateParts[1];
			String year = dateParts[0];

			// draw background image
			if(shouldShowBgImage() && backgroundImage != null){
				// Needs the preferences to select and show the image without a custom clock, plus
				// a decoded bitmap; in readable mode the image is kept only if bgImageDisabled is
				// false.
				if(!readableMode)
				{
					Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
					canvas.drawBitmap(backgroundImage, 0,0, paint);
				}
				else if(!bgImageDisabled)
				{
					Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
					canvas.drawBitmap(backgroundImage, 0,0, paint);
				}
			}

			// draw text
			Bitmap watchBitmap = clockRenderer.renderWatch(time, year, Integer.valueOf(month), day, amPm, Integer.parseInt(getClockPosition()), Integer.parseInt(getClockSize()));
			// The clock image from renderWatch is layered over background and image; its position
			// and size arguments are parsed from preference strings with defaults "1" and "3", so
			// non-numeric values throw NumberFormatException.
			canvas.drawBitmap(watchBitmap, 0,0, null);

			// draw battery
			if (shouldShowBattery()){

				// Registering a null receiver for ACTION_BATTERY_CHANGED just returns the last
				// sticky battery broadcast, so nothing needs unregistering.
				Intent batteryIntent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

				int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				int batteryPct = -1;
				// Integer scaling: level 45 of scale 50 gives 4500 / 50 = 90; missing or invalid
				// extras leave -1.
				if (level >= 0 && scale > 0)
					batteryPct = (level * 100) / scale;

				// draw percentage
				if (shouldShowBatteryPercent()){
					// Text mode paints the number at x 1, baseline 10, in 10-pixel text using the
					// font colour.
					bgPaint.setColor(getFontColor());
					bgPaint.setTextSize(10f);
					canvas.drawText(batteryPct + "%", 1, 10, bgPaint);
				}

				// draw the battery 
				else{

					batteryLevel = batteryPct;

					Paint battPaint = new Paint();
					battPaint.setColor(getFontColor());
					// With batteryScale 0.2 the outline spans x 1 to 21 and y 1 to 8, the tip x 21
					// to 22, and the interior x 2 to 20 is then cleared to the background colour.
					canvas.drawRect(1, 1, batteryScale*100+1, 8, battPaint);
					canvas.drawRect(1+batteryScale*100, 3, 2+batteryScale*100, 6, battPaint);
					battPaint.setColor(backgroundColor);
					canvas.drawRect(2, 2, 2+(batteryScale*100-2), 6, battPaint);
					battPaint.setColor(getFontColor());
					// Fill width is 0.2 times the percentage minus 2: 90 percent draws x 2 to 18,
					// 100 fills to 20, and 10 or less gives no width.
					canvas.drawRect(2, 2, 2+batteryScale*batteryLevel-2, 6, battPaint);
				}
			}

			// The copy is recycled right after, so whatever a(bitmap) does with it must be
			// finished before that call returns.
			a(bitmap);
			bitmap.recycle();
		}
	}

	/**
	 * checks if low power mode is on
	 *
	 * @return boolean
	 */
	private boolean isLowPowerMode() {

		SharedPreferences preferences =  appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Reads the same key and default as isLowPowerModeEnabled.
		return preferences.getBoolean("low_power_mode_sw2", true);
	}

	/**
	 * @return the background color
	 */
	private int getBackgroundColor() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// With the custom clock on, the background is always black whatever bgcolor_sw2 holds.
		if(!preferences.getBoolean("preference_key_usecustomclock_sw2", false))
			return preferences.getInt("bgcolor_sw2", Color.BLACK);
		else
			return Color.BLACK;
	}
	
	/**
	 * @return the font color
	 */
	private int getFontColor() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// With the custom clock on, the battery colour preference replaces the font colour; both
		// default to white.
		if(!preferences.getBoolean("preference_key_usecustomclock_sw2", false))
			return preferences.getInt("fontcolor_sw2", Color.WHITE);
		else
			return preferences.getInt("battery_color_sw2", Color.WHITE);
	}

	/**
	 * @return boolean
	 */
	private boolean isUse24HourFormat() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Defaults to false, so the 12-hour path with AM or PM is used until the preference is
		// set.
		return preferences.getBoolean("preference_key_timeformat_sw2", false);
	}
	
	/**
	 * @return the selected clock
	 */
	private int getSelectedClock() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return preferences.getInt("SelectedClock_sw2", 3);
	}


	/**
	 * @return boolean
	 */
	private boolean shouldShowBattery() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Custom clock and normal faces keep separate battery switches, and the same split applies
		// to the percentage switch below.
		if(!preferences.getBoolean("preference_key_usecustomclock_sw2", false))
			return preferences.getBoolean("show_battery_sw2", false);
		else
			return preferences.getBoolean("show_battery_customclock_sw2", false);
	}

	/**
	 * @return boolean
	 */
	private boolean shouldShowBgImage() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// The background image is never shown while the custom clock is on.
		return preferences.getBoolean("image_selected_sw2", false) && preferences.getBoolean("show_bgimage_sw2", false) && !preferences.getBoolean("preference_key_usecustomclock_sw2", false);
	}
	private String getClockPosition() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return preferences.getString("clock_position_sw2", "1");
	}
	private String getClockSize() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return preferences.getString("clock_size_sw2", "3");
	}

	private boolean isLowPowerModeEnabled() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		return preferences.getBoolean("low_power_mode_sw2", true);
	}

	/**
	 * @return boolean
	 */
	private boolean shouldShowBatteryPercent() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		if(!preferences.getBoolean("preference_key_usecustomclock_sw2", false))
			return preferences.getBoolean("show_battery_percentage_sw2", false);
		else
			return preferences.getBoolean("show_battery_percentage_customclock_sw2", false);
	}
	/**
	 * @return boolean
	 */
	private boolean isReadableInLowPower() {

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// Readable low power needs both low power mode and the readable option, each counted true
		// when unset.
		return (preferences.getBoolean("low_power_mode_sw2", true) && preferences.getBoolean("low_power_readable_sw2", true));
	}

	/**
	 * Only clears inactive, so the preference listener reacts again.
	 */
	@Override
	public void a() {

		inactive = false;
	}

	/**
	 * After the superclass call, d(2) runs when low power is cached on and the face is not
	 * readable, or when fast start is on and it is; then readable mode is dropped, the update
	 * alarm armed if needed, the face redrawn and refreshState rerun.
	 */
	@Override
	public void a(int layoutReference) {

		super.a(layoutReference);

		if(refreshOnShow)
			if(!readableMode)
				d(2);

		if(fastStartReadable)
			if(readableMode)
				d(2);

		// Leaving readable mode restores the colour saved by a(true) before the redraw below uses
		// it.
		if(readableMode){
			backgroundColor = savedColor;
			readableMode = false;
		}

		if(!updateScheduled)
			scheduleUpdates(false);

		prepareBuffer(true);

		refreshState();
	}

	/**
	 * Event code 0 only runs the d(2) checks used on show, code 2 restores normal colours, arms
	 * updates, redraws and reruns refreshState, and other codes do nothing beyond the superclass
	 * call.
	 */
	@Override
	public void a(com.sonyericsson.extras.liveware.extension.util.a.d event) {

		super.a(event);
		
		if (event.a() == 0){

			if(refreshOnShow)
				if(!readableMode)
					d(2);

			if(fastStartReadable)
				if(readableMode)
					d(2);
		}

		if (event.a() == 2){

			if(readableMode){
				backgroundColor = savedColor;
				readableMode = false;
			}

			if(!updateScheduled)
				scheduleUpdates(false);

			prepareBuffer(true);

			refreshState();
		}
	}

	@Override
	public void a(boolean invert) {

		super.a(invert);

		// True saves the current background and swaps in white when invertedLowPower is set, else
		// black; false restores the saved colour.
		if (invert){
			savedColor = backgroundColor;

			if(invertedLowPower)
				backgroundColor = Color.WHITE;
			else{
				backgroundColor = Color.BLACK;
			}
			// readableMode is what keeps the swapped colour: when the preferences disable readable
			// low power, drawFace re-reads the preference colour and draws the image, so the swap
			// leaves no mark on the background.
			readableMode = isReadableInLowPower();
		}

		else{
			backgroundColor = savedColor;
			readableMode = false;
		}

		prepareBuffer(true);
	}

	/**
	 * Cancels the minute alarm, marks the instance inactive and drops the template so the next
	 * activation allocates a new bitmap.
	 */
	@Override
	public void b() {

		cancelUpdates();
		inactive = true;

		bitmapBuffer = null;
	}

	/**
	 * When autorun is enabled, schedules a one-time START_REQUEST broadcast to the package set on
	 * the intent after autostart_intervall_sw2 seconds, so the default 10 means now plus 10000 ms.
	 */
	@Override
	public void c() {
		inactive = true;

		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		if(preferences.getBoolean("preference_autorun_sw2", false)){

			// Create remote intent to be used with the alarm service.
			Intent startIntent = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
			startIntent.putExtra("aea_package_name", "com.bravoria.smartwatch.customwatch");
			startIntent.setPackage("com.sonymobile.smartconnect.smartwatch2");
			// Flags 0 and an identical intent make calls here and in e() resolve to the same
			// PendingIntent, so a later alarm replaces an earlier one.
			PendingIntent startIntentPI = PendingIntent.getBroadcast(appContext, 0, startIntent, 0);
			CustomWatchService.alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + preferences.getInt("autostart_intervall_sw2", 10)*1000 , startIntentPI);
		}
	}

	@Override
	public void d() {

		d(2);

		if(!updateScheduled)
			scheduleUpdates(false);

		inactive = false;

		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch"))
			CustomWatchExtension2.germanLanguage = 1;
		else
			CustomWatchExtension2.germanLanguage = 0;

		refreshState();

		// The clock is re-read before the redraw so a choice made while inactive is used at once.
		selectedClock = getSelectedClock();

		prepareBuffer(true);
	}

	/**
	 * Marks the instance inactive and unregisters the preference listener, which only the
	 * constructor registers, so this instance ignores later changes; then schedules the same
	 * autostart alarm as c().
	 */
	@Override
	public void e() {

		inactive = true;

		super.e();

		// If autostart is enabled -> schedule autostart 
		SharedPreferences preferences = appContext.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		if(preferences.getBoolean("preference_autorun_sw2", false)){

			// Create remote intent to be used with the alarm service.
			Intent startIntent = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
			startIntent.putExtra("aea_package_name", "com.bravoria.smartwatch.customwatch");
			startIntent.setPackage("com.sonymobile.smartconnect.smartwatch2");
			PendingIntent startIntentPI = PendingIntent.getBroadcast(appContext, 0, startIntent, 0);
			CustomWatchService.alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + preferences.getInt("autostart_intervall_sw2", 10)*1000 , startIntentPI);
		}
	}


	/**
	 * Used for updating the watchface
	 */
	public void f() {

		prepareBuffer(false);
	}


	/**
	 * Used for turning the screen off
	 */
	public void g() {

		d(0);
	}


	/**
	 * Ignored while inactive; otherwise reloads the image, handles the custom-clock and low-power
	 * toggles, refreshes cached flags and redraws.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// only react while the control is active
		if (!inactive){ 
			// Runs for every key, so the image file is decoded again on each preference write
			// while it should be shown.
			if (sharedPreferences.getBoolean("image_selected_sw2",false) && sharedPreferences.getBoolean("show_bgimage_sw2", false)) {

				if(!sharedPreferences.getBoolean("preference_key_usecustomclock_sw2", false)){
					try{
						String path = sharedPreferences.getString("image_path_sw2", "");
						backgroundImage = BitmapFactory.decodeFile(path);
						backgroundImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
					}
					catch (Throwable e) {
						e.printStackTrace();
					}
				}
			} 

			// set clock 99 to default!
			if(key.equals("preference_key_usecustomclock_sw2")){
				if(sharedPreferences.getBoolean("preference_key_usecustomclock_sw2", false)){

					// Switching the custom clock on forces face 99 and switching it off resets to
					// face 1; storing it lets getSelectedClock below read it back.
					selectedClock = 99;

					SharedPreferences.Editor editor = sharedPreferences.edit(); 
					editor.putInt("SelectedClock_sw2", selectedClock); 	
					// commit notifies registered listeners when SelectedClock_sw2 actually
					// changes, so this method runs again, nested, with that key before the outer
					// call continues.
					editor.commit();
				}
				else{
					selectedClock = 1;

					SharedPreferences.Editor editor = sharedPreferences.edit(); 
					editor.putInt("SelectedClock_sw2", selectedClock); 	
					editor.commit();
				}
			}

			// if low power alarm has already run and settings on widget are changed -> remove the old alarm!
			if(key.equals("low_power_mode_sw2")){
				if(sharedPreferences.getBoolean("low_power_mode_sw2", true)){
					// The old alarm, if one was set, is cancelled only when low power mode is
					// switched on, and refreshState below then re-arms it.
					if (lowPowerPendingIntent != null)
						CustomWatchService.alarmManager.cancel(lowPowerPendingIntent);
				}
			}

			selectedClock = getSelectedClock();

			// Set up update scheduler for screen update
			if(!updateScheduled)
				scheduleUpdates(false);

			// check if the settings should make the image/clockColor be used in readable mode
			readableMode = isReadableInLowPower();
			Log.d("customwatch", "makeReadable: " + readableMode);
			// readableMode always ends false here; when the preferences allow readable low power,
			// savedColor is restored as the background first.
			if(readableMode){
				backgroundColor = savedColor;
				readableMode = false;
			}

			// Cached flags are refreshed before the redraw so drawFace and the show paths see the
			// new settings.
			fastStartReadable = isFastStartEnabled();
			invertedLowPower = isInvertedLowPower();
			bgImageDisabled = isBgImageDisabled();
			refreshOnShow = isLowPowerModeEnabled();

			prepareBuffer(false);

			refreshState();
		}
	}
}
