/*
 * Draws a clock face, an optional background image and an optional battery indicator into a bitmap
 * the size of the watch control, then passes it to the inherited a(Bitmap). Three AlarmManager
 * alarms start CustomWatchService with the actions "update_watch", "standby_sw1" and "dimm" to
 * drive redraws. The overrides a(event), d() and onSharedPreferenceChanged start alarms, reread
 * the "customwatchprefs" settings and call updateDisplay. updateDisplay creates clockBitmap when
 * needed and calls drawClock. The static fields clockIndex, backgroundBitmap and inactive are
 * shared by all instances; while inactive is set, preference changes are ignored.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomWatchExtension extends com.sonyericsson.extras.liveware.extension.util.a.a
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  
  /**
   * Fixed at construction from dimension resources; every bitmap drawn here has this size.
   */
  private final int controlWidth;
  private final int controlHeight;
  
  /** Context */
  private Context context;
  
  /** time to hold the clock */
  private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", new Locale("se"));
  
  /** time to hold the clock with 12h format*/
  private static final SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm", new Locale("se"));
  
  /** time to hold the date */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
  
  /*
   * configuration items
   */
  private boolean hideClock = false;     // flag, hide the clock
  /**
   * Static, so every instance shares it. The constructor, d() and onSharedPreferenceChanged set it
   * from the SelectedClock preference, and drawClock's switch reads it.
   */
  private static int clockIndex = 3;           // what clockface to use
  /**
   * Overwritten on each draw in bar mode; it may hold -1 when no battery reading is available.
   */
  private int batteryLevel = 100;        // state of battery
  /**
   * With 0.12, a 100% bar is 12 px wide and a 50% bar is 6 px.
   */
  private float batteryWidthFactor = 0.12F; // width of the battery bar per percent
  
  /**
   * Static; the constructor and onSharedPreferenceChanged decode it from image_path, and drawClock
   * reuses it on every draw.
   */
  public static Bitmap backgroundBitmap = null;
  
  /** refresh time in ms */
  private long refreshIntervalMs = 10000L;
  
  /** holds time of last update */
  private long lastUpdateTime = 0L;
  
  /** dim the display once the refresh interval has passed? */
  private boolean lcdOn = false;
  
  /** force redraw? */
  private boolean forceRedraw = false;
  
  /** hold the clock image between redraws */
  private Bitmap clockBitmap;

  /** internal representation of the clock face */
  private WatchFaceRenderer clockFace;
  
  /** screen blanking */
  private boolean blankScreen = false;
  
  /**
   * Used both to create clockBitmap and for every copy of it, so all copies share one pixel
   * format.
   */
  private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
  
  /** PendingIntent for update alarm */
  private PendingIntent updateAlarmIntent = null;
  
  /** update alarm has been set */
  private boolean updateAlarmSet = false;

  /** PendingIntent for standby alarm */
  private PendingIntent standbyAlarmIntent = null;

  /** standby alarm has been set */
  private boolean standbyAlarmSet = false;

  /** PendingIntent for dim alarm */
  private PendingIntent dimAlarmIntent = null;
  
  /**
   * SettingsChangedListener sets this to true on any preference change.
   */
  public static boolean settingsChanged = false;
  public static boolean ready = false;
  /**
   * Set by b(), c() and e(). Cleared by the constructor, a() and d(). While it is set,
   * onSharedPreferenceChanged returns at once.
   */
  public static boolean inactive = false;
  
  
  /**
   * A nonzero lastUpdateTime must be stored before any redraw, and the listener is registered here
   * and removed again in e().
   */
  public CustomWatchExtension(final Context context, final String hostAppPackageName) {
    super(context, hostAppPackageName);
    this.context = context;
    
    
    // getDisplayLanguage names the language in the default locale itself, so "Deutsch" matches
    // only when the device language is German.
    if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
      CustomWatchExtension2.germanLanguage = 1;
    } else {
      CustomWatchExtension2.germanLanguage = 0;
    }
    
    controlWidth = getControlWidth(context);
    controlHeight = getControlHeight(context);
    lastUpdateTime = System.currentTimeMillis();
    updateLcdState();
    clockIndex = getSelectedClock();
    
    SharedPreferences sp = this.context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    sp.registerOnSharedPreferenceChangeListener(this);
    
    inactive = false;
    
    // Same three-part test as isBackgroundImageShown: an image is selected, showing it is enabled,
    // and the custom clock is off.
    if(sp.getBoolean("image_selected", false) && sp.getBoolean("show_bgimage", false) && !sp.getBoolean("preference_key_usecustomclock", false)){
    	try{
    		// decodeFile returns null when the path cannot be decoded. setDensity then throws, and
    		// the catch only logs it, so backgroundBitmap stays null and drawClock skips the
    		// image.
    		backgroundBitmap = BitmapFactory.decodeFile(sp.getString("image_path", ""));
			backgroundBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
    	}catch(Throwable t){
    		t.printStackTrace();
    	}
    }
    
  }
  
  /**
   * The custom clock mode reads its own percentage key; the default for both keys is false, which
   * gives the bar.
   */
  private boolean isBatteryPercentageShown(){
	  SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
	  if(!sp.getBoolean("preference_key_usecustomclock", false))
		  return sp.getBoolean("show_battery_percentage", false);
	  else
		  return sp.getBoolean("show_battery_percentage_customclock", false);  
  }
  
  /**
   * Starts a repeating alarm that runs once a minute and
   * starts the service to display the clock.
   */
  private void startUpdateAlarm() {
    // Set before the alarm is created, so callers that test updateAlarmSet do not start a second
    // one.
    updateAlarmSet = true;
    Intent i = new Intent(context, CustomWatchService.class);
    i.setAction("update_watch");
    // The standby and dim alarms also use request code 0. Their different actions keep the
    // PendingIntents separate, so cancelling one leaves the others alone.
    updateAlarmIntent = PendingIntent.getService(context, 0, i, 0);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // First trigger is the next whole minute. Example: 45300 ms past the minute gives 60000 -
    // 45300 = 14700 ms, so it fires exactly on the minute, then every 60000 ms.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60000L - System.currentTimeMillis() % 60000L),
                              60000L, updateAlarmIntent);
  }
  
   /**
   * stops the update alarm
   */
  private void stopUpdateAlarm() {
    // The flag is cleared even when no intent exists yet, so the next activation starts a fresh
    // alarm.
    updateAlarmSet = false;
    if (updateAlarmIntent != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(updateAlarmIntent);
    }
  }
  
  /** Starts standby alarm */
  private void startStandbyAlarm() {
    standbyAlarmSet = true;
    Intent i = new Intent(context, CustomWatchService.class);
    i.setAction("standby_sw1");
    standbyAlarmIntent = PendingIntent.getService(context, 0, i, 0);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // One-shot alarm, 10000 ms after now. blankDisplay clears standbyAlarmSet when it runs so it
    // can be armed again.
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000L, standbyAlarmIntent);
  }
  
   /**
   * stops the standby alarm
   */
  private void stopStandbyAlarm() {
    standbyAlarmSet = false;
    // Clearing blankScreen makes the next drawClock draw the face instead of a black screen.
    blankScreen = false;
    if (standbyAlarmIntent != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(standbyAlarmIntent);
    }
  }
  
  /**
   * Starts dim alarm
   */
  private void startDimAlarm() {
    Intent i = new Intent(context, CustomWatchService.class);
    i.setAction("dimm");
    dimAlarmIntent = PendingIntent.getService(context, 0, i, 0);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // One-shot alarm 10 s after now; a new call replaces the earlier PendingIntent with the same
    // action.
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000L, dimAlarmIntent);
  }
   
  /**
  * stops the dim alarm
  */
  private void stopDimAlarm() {
    // With lcdOn false, the timed branch of updateDisplay no longer runs.
    lcdOn = false;
    if (dimAlarmIntent != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(dimAlarmIntent);
    }
  }

  /**
   * Returns the extensions control width.
   * 
   * @param context The context.
   * @return The control width of the extension.
   */
  public static int getControlWidth(final Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_width);
  }

  /**
   * Returns the extensions control height.
   * 
   * @param context The context.
   * @return The control height of the extension.
   */
  public static int getControlHeight(final Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_height);
  }

  /**
   * Update display.
   */
  private void updateDisplay(boolean forceRedraw) {
    // Tests the field this.forceRedraw, not the parameter. Example: last update at t, call at t +
    // 12000 ms gives 12000 >= 10000, so the branch runs when lcdOn is true.
    if (lcdOn && lastUpdateTime >0 && (System.currentTimeMillis()-lastUpdateTime>=refreshIntervalMs || this.forceRedraw)) {
      this.forceRedraw = false;

      // Zeroing the time makes the branch run only once, until a(event), d() or
      // onSharedPreferenceChanged store a fresh time.
      lastUpdateTime = 0;

      d(1);
    }

    // Created lazily. b() sets it to null, so the next display after b() rebuilds it at control
    // size.
    if (clockBitmap == null) {

      clockBitmap = Bitmap.createBitmap(controlWidth, controlHeight, bitmapConfig);
      clockBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
    }
    
    drawClock();
            
  }
  
  /**
   * Apply the LCD on and dim preferences to the screen state.
   */
  private void updateLcdState() {
    // Three cases: LCD-on with dim sets lcdOn true; LCD-on without dim calls d(2); LCD-off calls
    // d(3). Only the first case leaves lcdOn true.
    if (isLcdOn() && isDimEnabled()) {
      lcdOn = true;

    } else if (isLcdOn() && !isDimEnabled()) {
      d(2);
      lcdOn = false;

    } else {
      lcdOn = false;
      d(3);
    }

  }
  
  /**
   * Requires clockBitmap to be non-null. updateDisplay creates it before calling here, but
   * blankDisplay calls this directly.
   */
  private void drawClock() {
    // The blank path draws a black frame and stops the minute alarm. Redraws resume only after
    // a(event), d() or a preference change starts the alarm again.
    if (blankScreen) {
      
      d(1);

      Bitmap bitmap = clockBitmap.copy(bitmapConfig, true);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLACK);

      a(bitmap);
      bitmap.recycle();
      
      stopUpdateAlarm();
      return;
    }
    
    if (hideClock)
      return;
    
    // Drawing goes onto a copy so clockBitmap itself is never painted. The copy is recycled right
    // after a(bitmap) takes it.
    Bitmap bitmap = clockBitmap.copy(bitmapConfig, true);
    bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
    Canvas c = new Canvas(bitmap);
    Paint p = new Paint();           
    c.drawColor(getBackgroundColor());        
    TextPaint paint = new TextPaint(p);
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(Color.BLACK);
    
    // Indices 1 to 8 each load a font asset. Indices 30 to 41 and 99 pass a null font. Any other
    // value falls back to the same font as index 3. A new renderer is built on every draw.
    switch(clockIndex) {
      case 1:
        clockFace = new WatchFaceRenderer(context,"fonts/astronaut.ttf",clockIndex);
      break;

      case 2:
        clockFace = new WatchFaceRenderer(context,"fonts/laconic.otf",clockIndex);
      break;
      
      case 3:
        clockFace = new WatchFaceRenderer(context,"fonts/bloodwax.ttf",clockIndex);
      break;
      
      case 4:
        clockFace = new WatchFaceRenderer(context,"fonts/digit.ttf",clockIndex);
      break;
        
      case 5:
        clockFace = new WatchFaceRenderer(context,"fonts/komika.ttf",clockIndex);
      break;
      
      case 6:
        clockFace = new WatchFaceRenderer(context,"fonts/karnivor.ttf",clockIndex);
      break;
      
      case 7:
        clockFace = new WatchFaceRenderer(context,"fonts/zzyzx.ttf",clockIndex);
      break;
      
      case 8:
        clockFace = new WatchFaceRenderer(context,"fonts/eurocaps.ttf",clockIndex);
      break;
      
      case 30:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 31:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 32:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 33:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 34:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 35:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 36:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 37:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 38:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 39:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 40:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 41:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;
      
      case 99:
        clockFace = new WatchFaceRenderer(context,null,clockIndex);
      break;

      default:
        clockFace = new WatchFaceRenderer(context,"fonts/bloodwax.ttf",clockIndex);
      break;

  }
    
    String timeString = "";
    String amPm = "";
    
    // In 12-hour mode the hour comes from hh, and AM or PM is decided from the 24-hour hour.
    // Example: 13:05 gives "01:05", and 13 >= 12 gives PM.
    if(is24HourFormat())
        timeString = hourMinuteFormat.format(new Date());
    else{
        timeString = hour12Format.format(new Date());
        if(Integer.valueOf(hourMinuteFormat.format(new Date()).split(":")[0]) < 12)
            amPm = "AM";
        else
            amPm = "PM";
    }
    
    // yyyy-MM-dd splits into year, month and day. Integer.valueOf turns a month such as "07" into
    // 7.
    String[] dateParts = dateFormat.format(new Date()).split("-");
    String day = dateParts[2];
    String month = dateParts[1];
    String year = dateParts[0];
    
    // The background is drawn before the face so that the face lies on top of it.
    if(isBackgroundImageShown() && backgroundBitmap != null)
      c.drawBitmap(backgroundBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

   // getClockPosition and getClockSize return strings, with defaults "1" and "3". parseInt throws
   // NumberFormatException if a stored value is not an integer.
   c.drawBitmap(clockFace.renderFace(timeString,year,Integer.valueOf(month),day,amPm,Integer.parseInt(getClockPosition()), Integer.parseInt(getClockSize())), 0, 0, null);
   
    if(isBatteryShown()) {
      IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      // Registering a null receiver for the sticky battery broadcast returns the last battery
      // intent without subscribing.
      Intent batteryStatus = context.registerReceiver(null, ifilter);
      int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
      
      int battery = -1;
      
      // battery stays -1 when level or scale is missing. Example: level 150, scale 200 gives 15000
      // / 200 = 75.
      if (level >= 0 && scale > 0) {
        battery = (level * 100) / scale;
      }
      
      // battery
      if(isBatteryPercentageShown()) {
        p.setColor(getFontColor());
        p.setTextSize(9);
        // The percentage is drawn as 9 px text at (1, 9) in the font color, through the plain
        // Paint p.
        c.drawText(battery+"%", 1, 9, p);
      }
      else {
        batteryLevel = battery;
        
        Paint batteryPaint = new Paint();
        batteryPaint.setColor(getFontColor());
        // Outline from x = 1 to 13 and y = 1 to 6. The next rect is a 1 px tip at x = 13 to 14.
        // Then the inside, x = 2 to 12, is cleared to the background color.
        c.drawRect(1, 1, 1 + 100 * batteryWidthFactor, 6, batteryPaint);
        c.drawRect(1 + 100 * batteryWidthFactor, 3, 2 + 100 * batteryWidthFactor, 4, batteryPaint);
        batteryPaint.setColor(getBackgroundColor());
        c.drawRect(2, 2, 1 + 100 * batteryWidthFactor - 1, 5, batteryPaint);
        batteryPaint.setColor(getFontColor());
        // The fill width scales with the level. Example: 50% gives a right edge of 1 + 6 - 1 = 6,
        // so the fill runs from x = 2 to 6.
        c.drawRect(2, 2, 1 + batteryWidthFactor * batteryLevel - 1, 5, batteryPaint);
      }
    }
    a(bitmap);
    bitmap.recycle();
  }
  
  /**
   * Return whether the LCD on preference is set.
   * 
   * @return true if LCD is on.
   */
  private boolean isLcdOn() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    // Defaults to true, so the LCD-on setting counts as on until it is stored.
    return sp.getBoolean(context.getString(R.string.preference_key_lcdon), true);

  } 
  
  /**
   * Return whether the LCD dim is enabled.
   * 
   * @return true if the LCD dim is enabled.
   */
  private boolean isDimEnabled() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    return sp.getBoolean("dim", false);
  } 
  
  
    /**
   * Return whether energy save (in form of standby mode) is enabled.
   * 
   * @return true if energy save is enabled.
   */
  private boolean isEnergySaveEnabled() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    return sp.getBoolean("save_energy", false);
  }
  
  /**
   * In custom clock mode the background is always black, whatever bgcolor holds.
   */
  private int getBackgroundColor() {
	  SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
	  if(!sp.getBoolean("preference_key_usecustomclock", false))
		  return sp.getInt("bgcolor", Color.BLACK);
	  else
		  return Color.BLACK;
  }
  
  /**
   * In custom clock mode the battery indicator uses battery_color instead of fontcolor_sw1.
   */
  private int getFontColor() {
	  SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
	  if(!sp.getBoolean("preference_key_usecustomclock", false))
		  return sp.getInt("fontcolor_sw1", Color.WHITE);
	  else
		  return sp.getInt("battery_color", Color.WHITE);
  }

  /**
   * Return preference for format of time display.
   * 
   * @return true if 24h clock should be used.
   */
  private boolean is24HourFormat() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    // Defaults to false, which selects 12-hour time with AM/PM.
    return sp.getBoolean(context.getString(R.string.preference_key_timeformat), false);
  } 

  /**
   * Return current selected clock Index.
   * 
   * @return index of the selected clock
   */
  private int getSelectedClock() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    // Defaults to 1 when nothing is stored; the switch in drawClock maps this value to a face.
    return sp.getInt("SelectedClock", 1);
  } 
  
  /**
   * Return whether the battery should be shown.
   * 
   * @return true if the battery is shown
   */
  private boolean isBatteryShown() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    if(!sp.getBoolean("preference_key_usecustomclock", false))
      return sp.getBoolean("show_battery", false);
    else
      return sp.getBoolean("show_battery_customclock", false); 
  } 
  
  
  private boolean isBackgroundImageShown(){
	SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
	return sp.getBoolean("image_selected", false) && sp.getBoolean("show_bgimage", false) && !sp.getBoolean("preference_key_usecustomclock", false);
  }
  
  private String getClockPosition() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    return sp.getString("clock_position", "1");
  } 
  
  private String getClockSize() {
    SharedPreferences sp = context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
    return sp.getString("clock_size", "3");
  } 
    
  
  /**
   * Only clears inactive, so onSharedPreferenceChanged handles changes again.
   */
  @Override
  public void a() {
        
    inactive = false;
  }

  @Override
  public void a(com.sonyericsson.extras.liveware.extension.util.a.d sensorEvent) {
    // Acts only when sensorEvent.a() returns 2. It starts the minute alarm if needed, stores the
    // time, calls d(2) or d(3) depending on the LCD-on setting, then arms the dim or standby alarm
    // and redraws.
    if (sensorEvent.a() == 2) {
      
      if (!updateAlarmSet) {
        startUpdateAlarm();
      }
 
      lastUpdateTime = System.currentTimeMillis();

      if (isLcdOn()) {
        d(2);
      } else {
        d(3);
      }
      
      // Dim takes precedence: energy save is checked only when dim is off.
      if (isDimEnabled()) {
        lcdOn = false;
        startDimAlarm();
      } else {    
      
        if (isEnergySaveEnabled()) {
          blankScreen = false;
          
          if (!standbyAlarmSet) {
            startStandbyAlarm();
          }
        }
      }
            
      updateDisplay(true);

    }    
  }

  @Override
  public void b() {
    // Cancels all three alarms. Dropping clockBitmap makes the next updateDisplay rebuild it.
    stopUpdateAlarm(); 
    stopStandbyAlarm();
    stopDimAlarm();
    
    inactive = true;
    
    clockBitmap = null;
    
  }

  @Override
  public void c() {
    inactive = true;
  }

  @Override
  public void d() {

    // Same alarm setup as a(event), but it also refreshes the language flag and the clock index
    // before redrawing.
    d(2);
    
    if (!updateAlarmSet) {
      startUpdateAlarm();
    }
    
    if (isDimEnabled()) {
      lcdOn = false;
      startDimAlarm();
    }
    
    // blankScreen is used only to decide whether to start the standby alarm. It is reset before
    // drawing, so the face is drawn instead of a black frame.
    blankScreen = isEnergySaveEnabled();
        
    if (blankScreen) {
      blankScreen = false;

      startStandbyAlarm();
    }

    inactive = false;
    
    if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
      CustomWatchExtension2.germanLanguage = 1;
    } else {
      CustomWatchExtension2.germanLanguage = 0;
    }
    
    lastUpdateTime = System.currentTimeMillis();
    // A fresh time plus forceRedraw lets updateDisplay's timed branch run on this call if
    // updateLcdState sets lcdOn.
    forceRedraw = true;
      
    updateLcdState();
    clockIndex = getSelectedClock();
    updateDisplay(true);
  }

  @Override
  public void e() {
    inactive = true;
    super.e();
    // Removes the listener registered in the constructor, after marking the extension inactive.
    context.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	  
	  if(inactive) return;

    // The background is reloaded on every key change while the test holds, not only when
    // image_path changes.
    if(sharedPreferences.getBoolean("image_selected", false) && sharedPreferences.getBoolean("show_bgimage", false) && !sharedPreferences.getBoolean("preference_key_usecustomclock", false)){
	    	try{
	    		backgroundBitmap = BitmapFactory.decodeFile(sharedPreferences.getString("image_path", ""));
	    		backgroundBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
	    	}catch(Throwable t){
	    		t.printStackTrace();
	    	}
	    }
    
    // Turning the custom clock on or off stores SelectedClock 99 or 1. commit is synchronous, so
    // getSelectedClock below reads the new value.
    if(key.equals("preference_key_usecustomclock")){
        if(sharedPreferences.getBoolean("preference_key_usecustomclock", false)){
          clockIndex = 99;
        
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putInt("SelectedClock", 99);
          editor.commit();
        }
        else{
          clockIndex = 1;
          
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putInt("SelectedClock", 1);
          editor.commit();
        }
    }
    lastUpdateTime = System.currentTimeMillis();
    // Always reread from preferences, so a SelectedClock value written elsewhere also takes effect
    // here.
    clockIndex = getSelectedClock();

    updateLcdState();

    // lastUpdateTime was just set to now and forceRedraw is cleared, so updateDisplay's timed
    // branch does not run on this call.
    forceRedraw = false;
  
    if (!updateAlarmSet) {
      startUpdateAlarm();
    }
    
    // Only the key that changed is handled: dim starts or stops the dim alarm, and save_energy
    // starts or stops the standby alarm.
    if (key.equals("dim")) {
      if (isDimEnabled()) {
        startDimAlarm();
      }
      else {
        stopDimAlarm();
      }
    }
    
    if (key.equals("save_energy")) {
      if (isEnergySaveEnabled()) {
        if (!standbyAlarmSet) {
          startStandbyAlarm();
        }
      }
      else {
        stopStandbyAlarm();
      }
    }
    
    updateDisplay(false);
  }
  
  /**
   * Redraws the clock.
   */
  public void updateClock() {
      // Redraws without forcing; the timed branch still runs if 10 s have passed with lcdOn true.
      updateDisplay(false);
  }
  
  /**
   * Switches to the blank standby screen.
   */
  public void blankDisplay() {
    
    blankScreen = true;
    // The one-shot standby alarm has fired, so clearing the flag lets a later call arm it again.
    standbyAlarmSet = false;
    drawClock();
  }
  
  /**
   * Enables dimming and redraws the clock.
   */
  public void dimDisplay() {
    // Setting lcdOn allows updateDisplay's timed branch to run once 10 s have passed since
    // lastUpdateTime.
    lcdOn = true;
      updateDisplay(true);
  }
}
