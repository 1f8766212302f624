package com.bravoria.smartwatch.customwatch;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import java.util.Iterator;

/**
 * This is the service class does the heavy lifting, includes the WatchFaceExtension and CustomWatchExtension classes.
 * 
 * @see WatchFaceExtension
 * @see CustomWatchExtension
 */
public class CustomWatchService extends b_2 {
	
	/**
	 * static watch face class of the second watch. Static as it can only be one simultaneously, used
	 * to send parameters/messages to the correct class object.
	 * 
	 * @see WatchFaceExtension
	 */
	public static WatchFaceExtension activeWatchFace;

	/**
	 * static AlarmManager object so we can access it outside of the CustomWatchExtension or WatchFaceExtension classes.
	 * 
	 * @see CustomWatchExtension
	 * @see WatchFaceExtension
	 */
	static AlarmManager alarmManager;

	
	/**
	 * The string passed on is the application's package name.
	 */
	public CustomWatchService() {
		super("com.bravoria.smartwatch.customwatch");
	}
	
	/**
	 * Listener for light sensor readings.
	 */
	private final com.sonyericsson.extras.liveware.extension.util.d.e lightSensorListener = new SensorGestureListener(this);

	/**
	 * Light sensor object.
	 */
	com.sonyericsson.extras.liveware.extension.util.d.a lightSensor = null;
	
	@Override
	protected com.sonyericsson.extras.liveware.extension.util.c.i a() {
		return new ExtensionRegistration(this);
	}
	
	/**
	 * Method to activate the lightSensor if enabled in options menu.
	 */
	private void startLightSensor() {
		final SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		// A sensor that an earlier pause or stop started is released first.
		if (lightSensor != null)
			lightSensor.a();
		// The sensor starts only if the sensor autostart option is on; otherwise any previous
		// reference is dropped.
		if (prefs.getBoolean("preference_autorun_sensor_sw2", false)){
			try {
				// A missing light sensor surfaces here as a NullPointerException, which is caught
				// so the service keeps running.
				lightSensor = new com.sonyericsson.extras.liveware.extension.util.d.g(this, "com.sonymobile.smartconnect.smartwatch2").a("Light");
			} catch (NullPointerException ex){
				Log.e("customwatch", "no lightsensor");
				ex.printStackTrace();
			}
			if (lightSensor != null) {
				try {
					// The listener is attached only when a sensor was found.
					lightSensor.a(lightSensorListener, 4);
				} catch (com.sonyericsson.extras.liveware.extension.util.d.f ex) {
					ex.printStackTrace();
				}
			}
		} else
			lightSensor = null;
	}

	@Override
	public com.sonyericsson.extras.liveware.extension.util.e.a a(String hostAppXmppId) {
		return new CustomWatchExtension2(this, hostAppXmppId);
	}

	public static CustomWatchExtension activeControl;

	@Override
	public com.sonyericsson.extras.liveware.extension.util.a.a b(String hostAppPackageName) {
	
		// Hosts that pass this check get a watch face control, stored statically so later intents
		// can reach it.
		if (com.sonyericsson.extras.liveware.extension.util.c.b.a(this, hostAppPackageName)) {
			WatchFaceExtension extension = new WatchFaceExtension(this,
					hostAppPackageName);
			activeWatchFace = extension;
			return extension;
		} else {
			int widthPx = CustomWatchExtension.getControlWidth(this);
			int heightPx = CustomWatchExtension.getControlHeight(this);
			// Otherwise a control is created only if some host display supports this control's
			// width and height.
			Iterator<com.sonyericsson.extras.liveware.extension.util.c.a> iterator = com.sonyericsson.extras.liveware.extension.util.c.h
					.a(this, hostAppPackageName).a()
					.iterator();
			while (iterator.hasNext()) {
				com.sonyericsson.extras.liveware.extension.util.c.a res = iterator.next();
				Iterator<com.sonyericsson.extras.liveware.extension.util.c.c> iterator2 = res
						.c().iterator();
				while (iterator2.hasNext()) {
					com.sonyericsson.extras.liveware.extension.util.c.c size = iterator2.next();
					if (size.a(widthPx, heightPx)) {
						activeControl = new CustomWatchExtension(this,
								hostAppPackageName);
						
						return activeControl;
					}
				}
			}

			// Reached when no display on the host fits the control size.
			throw new IllegalArgumentException("No control for: "
					+ hostAppPackageName);
		}
	}

	@Override
	protected boolean b() {
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
	};
	
	@Override
	public void onDestroy() {
		stopForeground(true);
		if (lightSensor != null)
			lightSensor.a();
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		// Handles lifecycle of the service extension.

		final int returnValue = super.onStartCommand(intent, flags, startId);

		// With the extension not running, every action below is skipped and the service only
		// leaves the foreground.
		if (!i()) {
			// Service is stopped.
			// So is the extension. Make sure we're not in foreground anymore.

			stopForeground(true);

		} else {
			// Service is running.

			if (intent != null) {

				// getAction() is dereferenced without a null check, so every intent reaching this
				// point must carry an action.
				if (intent.getAction().equals("update_watch_sw2")) {
					// Please try and draw yourself.

					if (activeWatchFace != null)
					activeWatchFace.f();
				} else if (intent.getAction().equals("update_watch")) {
					// Please, try and redraw yourself.

					if (activeControl != null)
						activeControl.updateClock();
				}
				
				if (intent.getAction().equals("low_power_mode_sw2")) {
					// Please reset your display.

					if (activeWatchFace != null)
					activeWatchFace.g();
				}

				if (intent.getAction().equals("standby_sw1")) {
					// Please go into standby

					if (activeControl != null)
					activeControl.blankDisplay();
				}
				
				if (intent.getAction().equals("dimm")) {
					if (activeControl != null)
						activeControl.dimDisplay();
				}

				// Pausing and stopping leave the foreground and hand control to the light sensor,
				// if enabled, for a later wake-up.
				if (intent.getAction().equals("com.sonyericsson.extras.aef.control.PAUSE")) {
					// When pausing the extension, leave foreground.
					stopForeground(true);
					startLightSensor();
				}

				if (intent.getAction().equals("com.sonyericsson.extras.aef.control.STOP")) {
					// When stopping, leave foreground.

					stopForeground(true);
					startLightSensor();
				}
				
				// Autorun on accessory connection
				if (intent.getAction().equals("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")) {
					final SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
					
					// Both autorun options default to true, so with no stored value a connection
					// starts both watches.
					if (prefs.getBoolean("preference_autorun_connection_sw2", true)) {
						c("com.sonymobile.smartconnect.smartwatch2");
					}
					if (prefs.getBoolean("preference_autorun_connection_sw1", true)) {
						c("com.sonyericsson.extras.smartwatch");
					}
				}
				
				// A registration request starts only the SmartWatch 2 extension.
				if (intent.getAction().equals("com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST")) {
					// Autorun on registration request
					final SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
					if (prefs.getBoolean("preference_autorun_connection_sw2", true)) {
						c("com.sonymobile.smartconnect.smartwatch2");
				}
					
				}

				if (intent.getAction().equals("com.sonyericsson.extras.aef.control.RESUME")) {
					// When starting / resuming the extension, start
					// foreground!
					if (lightSensor != null) {
						lightSensor.a();
						lightSensor = null;
					}
					final SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
					// Foreground defaults to true, so it applies unless the user turned it off.
					if (prefs.getBoolean("start_foreground", true)) {
						
						// Setup intent needed for foreground notification
						final Intent foreground = new Intent(this,
								CustomWatchMainPreferenceActivity.class);
	
						PendingIntent pluginIntent = PendingIntent.getActivity(this, 0,
								foreground, PendingIntent.FLAG_UPDATE_CURRENT);
						// Create notification to be shown when running in
						// foreground
						Notification notification = new NotificationCompat.Builder(
								this)
								.setSmallIcon(R.drawable.icon_extension)
								.setContentTitle("CustomWatch")
								.setContentText(getString(R.string.foreground_notification))
								.setContentIntent(pluginIntent).build();
	
						// 1480 is the notification id; the stopForeground calls above remove the
						// same notification.
						startForeground(1480, notification);
					}
				}
				
			}
		}

		return returnValue;
	}

}
