/*
 * Acts as the watch host app through WatchHost: sends registration, control, widget and sensor
 * intents for two watch hosts, then inspects what the app sent back, the frames it drew, the
 * alarms it set and the service's foreground state. startRequests and screenStates read host.sent,
 * which keeps every intent of an action in send order, so they see all earlier requests in a test.
 * Some tests wait on the real clock with Thread.sleep because the light-sensor start needs the
 * dark reading to be held over time.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Registration, the controls, the widget and the service, through ExtensionReceiver. */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectionTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh host and its own record
	 * of sent intents.
	 */
	private final WatchHost host = new WatchHost();

	/**
	 * START then RESUME, the order in which the control reaches its running state.
	 */
	private void startControl(String watch) {
		host.send(WatchHost.CONTROL + "START", watch);
		host.send(WatchHost.CONTROL + "RESUME", watch);
	}

	/** The hosts that the app asked to start its control. */
	private List<String> startRequests() {
		List<String> hosts = new ArrayList<>();
		// Every start request must name this app's package; its target package is the host being
		// asked, and repeats are kept so counts can be checked.
		for (Intent request : host.sent(WatchHost.CONTROL + "START_REQUEST")) {
			assertEquals("com.bravoria.smartwatch.customwatch", request.getStringExtra("aea_package_name"));
			hosts.add(request.getPackage());
		}
		return hosts;
	}

	/** The screen states that the app set on a watch, oldest first. */
	private List<Integer> screenStates(String watch) {
		List<Integer> states = new ArrayList<>();
		for (Intent intent : host.sent(WatchHost.CONTROL + "SET_SCREEN_STATE")) {
			if (watch.equals(intent.getPackage())) {
				// -1 marks an intent without a screen_state extra.
				states.add(intent.getIntExtra("screen_state", -1));
			}
		}
		return states;
	}

	@Test
	public void registrationCarriesExtensionRegistrationValues() {
		host.send(WatchHost.REGISTRATION + "EXTENSION_REGISTER_REQUEST", WatchHost.SW2);
		List<Intent> registrations = host.sent(WatchHost.REGISTRATION + "EXTENSION_REGISTER");
		assertEquals(1, registrations.size());
		ContentValues values = registrations.get(0).getParcelableExtra("registration");
		assertEquals(CustomWatchMainPreferenceActivity.class.getName(), values.getAsString("configurationActivity"));
		assertEquals(host.app.getString(R.string.extension_name), values.getAsString("name"));
		assertEquals("com.bravoria.smartwatch.customwatch", values.getAsString("extension_key"));
		assertEquals("android.resource://com.bravoria.smartwatch.customwatch/" + R.drawable.icon, values.getAsString("iconLargeUri"));
		assertTrue(values.getAsBoolean("lowPowerSupport"));
		// Autorun on the registration request asks the second watch's host for the control.
		assertEquals(List.of(WatchHost.SW2), startRequests());
	}

	@Test
	public void controlsAndWidgetSendFramesOfTheirSizeAndTheMinuteAlarmRedraws() throws Exception {
		startControl(WatchHost.SW1);
		host.send(WatchHost.WIDGET + "START_REFRESH_IMAGE_REQUEST", WatchHost.SW1);
		startControl(WatchHost.SW2);
		Bitmap sw1 = host.lastFrame(WatchHost.CONTROL, WatchHost.SW1);
		Bitmap widget = host.lastFrame(WatchHost.WIDGET, WatchHost.SW1);
		Bitmap sw2 = host.lastFrame(WatchHost.CONTROL, WatchHost.SW2);
		assertEquals(128, sw1.getWidth());
		assertEquals(128, sw1.getHeight());
		assertEquals(128, widget.getWidth());
		assertEquals(110, widget.getHeight());
		assertEquals(220, sw2.getWidth());
		assertEquals(176, sw2.getHeight());

		String[][] alarms = {{"update_watch", WatchHost.CONTROL, WatchHost.SW1}, {"update_watch_sw2", WatchHost.CONTROL, WatchHost.SW2},
				{WatchHost.WIDGET + "SCHEDULED_REFRESH", WatchHost.WIDGET, WatchHost.SW1}};
		// The widget refresh repeats every 60000 ms, one minute.
		assertEquals(60000, host.scheduled(WatchHost.WIDGET + "SCHEDULED_REFRESH").interval);
		for (String[] alarm : alarms) {
			int frames = host.frames(alarm[1], alarm[2]).size();
			host.fire(alarm[0]);
			// The alarm name is the failure message, so a failing case names the alarm; each
			// firing must add exactly one frame.
			assertEquals(alarm[0], frames + 1, host.frames(alarm[1], alarm[2]).size());
		}
	}

	@Test
	public void firstWatchStandbyBlanksAndDimDims() throws Exception {
		// With save_energy on, standby must draw a fully black frame and cancel the minute alarm.
		Ui.prefs().edit().putBoolean("save_energy", true).commit();
		startControl(WatchHost.SW1);
		host.fire("standby_sw1");
		Bitmap blank = host.lastFrame(WatchHost.CONTROL, WatchHost.SW1);
		// Samples every 7th pixel on both axes, from 0 to 126.
		for (int x = 0; x < 128; x += 7) {
			for (int y = 0; y < 128; y += 7) {
				assertEquals(Color.BLACK, blank.getPixel(x, y));
			}
		}
		assertNull(host.alarm("update_watch"));

		// A touch wakes it: the screen goes on, the clock shows and the minute alarm runs again.
		Intent touch = new Intent(WatchHost.CONTROL + "TOUCH_EVENT");
		touch.putExtra("action", 2);
		host.send(touch, WatchHost.SW1);
		// The touch must make 2 the latest screen state, draw a frame different from the blank one
		// and set the minute alarm again.
		assertEquals(Integer.valueOf(2), screenStates(WatchHost.SW1).get(screenStates(WatchHost.SW1).size() - 1));
		assertFalse(host.lastFrame(WatchHost.CONTROL, WatchHost.SW1).sameAs(blank));
		assertNotNull(host.alarm("update_watch"));

		// With save_energy off and dim on, a RESUME must leave screen state 1 last, and the "dimm"
		// alarm adds one frame.
		Ui.prefs().edit().putBoolean("save_energy", false).putBoolean("dim", true).commit();
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW1);
		assertEquals(Integer.valueOf(1), screenStates(WatchHost.SW1).get(screenStates(WatchHost.SW1).size() - 1));
		int frames = host.frames(WatchHost.CONTROL, WatchHost.SW1).size();
		host.fire("dimm");
		assertEquals(frames + 1, host.frames(WatchHost.CONTROL, WatchHost.SW1).size());
	}

	@Test
	public void secondWatchLowPowerAlarmAndAutostartAfterStop() throws Exception {
		// Autorun with a 30 second interval and a 7 second low-power delay; both delays are
		// checked to within 1000 ms.
		Ui.prefs().edit().putBoolean("preference_autorun_sw2", true).putInt("autostart_intervall_sw2", 30)
				.putInt("low_power_delay_sw2", 7).commit();
		startControl(WatchHost.SW2);
		assertEquals(7000, host.delay("low_power_mode_sw2"), 1000);
		host.fire("low_power_mode_sw2");
		// Firing the low-power alarm must at some point set screen state 0.
		assertTrue(screenStates(WatchHost.SW2).contains(0));

		// No start-request alarm exists while the control runs; STOP arms one as a broadcast to
		// the second watch's host.
		assertNull(host.alarm(WatchHost.CONTROL + "START_REQUEST"));
		host.send(WatchHost.CONTROL + "STOP", WatchHost.SW2);
		PendingIntent autostart = host.alarm(WatchHost.CONTROL + "START_REQUEST");
		assertNotNull(autostart);
		assertEquals(30000, host.delay(WatchHost.CONTROL + "START_REQUEST"), 1000);
		assertTrue(shadowOf(autostart).isBroadcastIntent());
		assertEquals("com.bravoria.smartwatch.customwatch", shadowOf(autostart).getSavedIntent().getStringExtra("aea_package_name"));
		assertEquals(WatchHost.SW2, shadowOf(autostart).getSavedIntent().getPackage());
	}

	@Test
	public void lowPowerModeSwitchedOnWhileTheSecondWatchRunsArmsItsAlarm() {
		// Switching low_power_mode_sw2 on while the control runs must arm its alarm at once, with
		// no restart.
		Ui.prefs().edit().putBoolean("low_power_mode_sw2", false).commit();
		startControl(WatchHost.SW2);
		assertNull(host.alarm("low_power_mode_sw2"));
		Ui.prefs().edit().putBoolean("low_power_mode_sw2", true).commit();
		assertNotNull(host.alarm("low_power_mode_sw2"));
	}

	@Test
	public void widgetTapAsksHostToStartTheControl() {
		host.send(WatchHost.WIDGET + "START_REFRESH_IMAGE_REQUEST", WatchHost.SW1);
		Intent tap = new Intent(WatchHost.WIDGET + "ONTOUCH");
		// A tap at (60, 50) on the widget must ask the first watch's host to start the control.
		tap.putExtra("x", 60);
		tap.putExtra("y", 50);
		host.send(tap, WatchHost.SW1);
		assertEquals(List.of(WatchHost.SW1), startRequests());
	}

	@Test
	public void resumeGoesForegroundOnlyWhenStartForegroundIsOn() {
		// RESUME with start_foreground at its default shows a foreground notification, and PAUSE
		// stops foreground.
		startControl(WatchHost.SW1);
		assertNotNull(shadowOf(host.service.get()).getLastForegroundNotification());
		assertFalse(shadowOf(host.service.get()).isForegroundStopped());
		host.send(WatchHost.CONTROL + "PAUSE", WatchHost.SW1);
		assertTrue(shadowOf(host.service.get()).isForegroundStopped());

		Ui.prefs().edit().putBoolean("start_foreground", false).commit();
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW1);
		// With start_foreground off, RESUME must leave the service out of the foreground.
		assertTrue(shadowOf(host.service.get()).isForegroundStopped());
	}

	@Test
	public void accessoryConnectionStartsControlsPerAutorunSettings() {
		host.send(WatchHost.REGISTRATION + "ACCESSORY_CONNECTION", WatchHost.SW1);
		// By default an accessory connection asks the second watch's host and then the first.
		assertEquals(List.of(WatchHost.SW2, WatchHost.SW1), startRequests());

		Ui.prefs().edit().putBoolean("preference_autorun_connection_sw1", false).commit();
		host.send(WatchHost.REGISTRATION + "ACCESSORY_CONNECTION", WatchHost.SW1);
		// startRequests returns all requests so far, so only one new SW2 entry is added once the
		// first watch's connection autorun is off.
		assertEquals(List.of(WatchHost.SW2, WatchHost.SW1, WatchHost.SW2), startRequests());
	}

	/**
	 * A light reading of 0, sent as a sensor DATA intent with the sensor_type and values extras.
	 */
	private static Intent darkReading() {
		Intent dark = new Intent("com.sonyericsson.extras.aef.sensor.DATA");
		dark.putExtra("sensor_type", "Light");
		dark.putExtra("values", new float[] {0});
		return dark;
	}

	@Test
	public void darkReadingHeldPast600msStartsSecondWatch() throws Exception {
		Ui.prefs().edit().putBoolean("preference_autorun_sensor_sw2", true).commit();
		startControl(WatchHost.SW2);
		host.send(WatchHost.CONTROL + "PAUSE", WatchHost.SW2);
		host.send(darkReading(), WatchHost.SW2);
		assertTrue(startRequests().isEmpty());
		// The first dark reading starts nothing; a second one 700 ms later, past 600 ms, must
		// start the control.
		Thread.sleep(700);
		host.send(darkReading(), WatchHost.SW2);
		assertEquals(List.of(WatchHost.SW2), startRequests());
		// The sensor is released once it has started the control.
		Thread.sleep(700);
		host.send(darkReading(), WatchHost.SW2);
		// After the start the sensor is released, so a later dark reading adds no request.
		assertEquals(1, startRequests().size());
	}

	@Test
	public void lightSensorIsReleasedOnResumeAndWhenTheServiceEnds() throws Exception {
		Ui.prefs().edit().putBoolean("preference_autorun_sensor_sw2", true).commit();
		startControl(WatchHost.SW2);
		// Pause and stop each take the sensor; one resume releases it.
		host.send(WatchHost.CONTROL + "PAUSE", WatchHost.SW2);
		host.send(WatchHost.CONTROL + "STOP", WatchHost.SW2);
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW2);
		host.send(WatchHost.CONTROL + "PAUSE", WatchHost.SW2);
		// After stopService, dark readings 700 ms apart must not ask for a start, because the
		// service's end releases the sensor.
		host.stopService();
		host.send(darkReading(), WatchHost.SW2);
		Thread.sleep(700);
		host.send(darkReading(), WatchHost.SW2);
		assertTrue(startRequests().isEmpty());
	}
}
