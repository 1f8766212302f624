package com.bravoria.smartwatch.customwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host app and the watches for tests and the start example: sends the host's
 * broadcasts to the app, runs the service for every intent that reaches it, fires alarms and
 * reads the frames and requests that the app sends to the hosts.
 */
class WatchHost {
	/**
	 * These host package names and action prefixes must match the strings that the service and the
	 * watch classes compare against.
	 */
	static final String SW1 = "com.sonyericsson.extras.smartwatch";
	static final String SW2 = "com.sonymobile.smartconnect.smartwatch2";
	static final String CONTROL = "com.sonyericsson.extras.aef.control.";
	static final String WIDGET = "com.sonyericsson.extras.aef.widget.";
	static final String REGISTRATION = "com.sonyericsson.extras.liveware.aef.registration.";

	final Application app = RuntimeEnvironment.getApplication();
	ServiceController<CustomWatchService> service;
	private int startId;

	/** Sends a host broadcast to the app and runs what it starts. */
	void send(Intent intent, String host) {
		// The service drops control and widget intents that lack this host extra.
		intent.putExtra("aha_package_name", host);
		app.sendBroadcast(intent);
		run();
	}

	void send(String action, String host) {
		send(new Intent(action), host);
	}

	/** Runs the main looper and hands every started service intent to the service. */
	void run() {
		// Each idle may start more service intents, so the loop repeats until none is left.
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			if (started == null) {
				return;
			}
			if (service == null) {
				// One service is built on the first intent and kept for later ones, as the system
				// does; stopService() clears it.
				service = Robolectric.buildService(CustomWatchService.class, started).create();
			}
			// Each command gets a new, increasing start id, as the system gives.
			service.withIntent(started).startCommand(0, ++startId);
		}
	}

	/** Ends the service, as the system does; the next intent starts a new one. */
	void stopService() {
		// Throws NullPointerException when no service is running. destroy() runs onDestroy, which
		// destroys every control and widget.
		service.destroy();
		service = null;
	}

	/** The scheduled alarm whose intent has this action, or null. */
	ShadowAlarmManager.ScheduledAlarm scheduled(String action) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Gives the first alarm whose saved intent has this action.
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
	}

	/** The PendingIntent of the scheduled alarm with this action, or null. */
	PendingIntent alarm(String action) {
		ShadowAlarmManager.ScheduledAlarm alarm = scheduled(action);
		return alarm == null ? null : alarm.operation;
	}

	/** How long from now the alarm with this action goes off, in ms. */
	long delay(String action) {
		// Throws NullPointerException when no alarm has this action. The delay is negative once
		// the trigger time has passed.
		return scheduled(action).triggerAtTime - System.currentTimeMillis();
	}

	/** Lets the alarm with this action go off. */
	void fire(String action) throws PendingIntent.CanceledException {
		// Throws NullPointerException when no alarm has this action. run() is what hands the fired
		// intent to the service.
		alarm(action).send();
		run();
	}

	/** The intents that the app sent with this action. */
	List<Intent> sent(String action) {
		List<Intent> found = new ArrayList<>();
		// This covers every broadcast the app has sent in this test, so the list only grows.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	/** The frames that reached a host's control (CONTROL) or widget (WIDGET), oldest first. */
	List<Bitmap> frames(String kind, String host) {
		List<Bitmap> frames = new ArrayList<>();
		String action = kind.equals(CONTROL) ? CONTROL + "DISPLAY_DATA" : WIDGET + "IMAGE_UPDATE";
		for (Intent intent : sent(action)) {
			// The watch classes address each frame to its host by package name.
			if (host.equals(intent.getPackage())) {
				byte[] png = intent.getByteArrayExtra("data");
				// Assumes every frame intent carries PNG bytes under "data"; a missing extra
				// throws.
				frames.add(BitmapFactory.decodeByteArray(png, 0, png.length));
			}
		}
		return frames;
	}

	Bitmap lastFrame(String kind, String host) {
		List<Bitmap> frames = frames(kind, host);
		return frames.isEmpty() ? null : frames.get(frames.size() - 1);
	}
}
