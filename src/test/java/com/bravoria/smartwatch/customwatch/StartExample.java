/*
 * Renders the main settings activity under Robolectric and saves a screenshot, then drives a
 * WatchHost through registration, control start and resume on both watches, a widget refresh,
 * three alarms, and a touch, pause and stop per watch. Every frame recorded for three channel and
 * watch pairs is then written as a numbered PNG. Frames are collected only after the whole
 * session, so each file sequence follows the order in which WatchHost kept them. The output folder
 * is a relative path, so the files land under the working directory of the run.
 */
package com.bravoria.smartwatch.customwatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The start: opens the main settings screen, then plays the host app and the watches (WatchHost)
 * and writes the screen and every frame that reaches a watch to target/start/ as PNG files.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	/**
	 * Relative to the working directory, so target/start is created wherever the runner starts.
	 */
	private final File out = new File("target/start");

	/**
	 * Calls mkdirs on every write; it does nothing once the folder exists. The stream is closed by
	 * try-with-resources even if compress throws, and the quality value 100 has no effect on
	 * lossless PNG.
	 */
	private void write(Bitmap bitmap, String name) throws IOException {
		out.mkdirs();
		try (FileOutputStream file = new FileOutputStream(new File(out, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		System.out.println("wrote " + new File(out, name + ".png"));
	}

	@Test
	public void start() throws Exception {
		CustomWatchMainPreferenceActivity activity = Robolectric.setupActivity(CustomWatchMainPreferenceActivity.class);
		// Runs posted main-thread work so the preference list is laid out and the decor view has
		// its final size before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size; a zero width or height would make createBitmap
		// throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		write(shot, "main_screen");

		WatchHost host = new WatchHost();
		// Registration requests and accessory connection come before any control starts, so any
		// autorun start requests they trigger happen first.
		host.send(WatchHost.REGISTRATION + "EXTENSION_REGISTER_REQUEST", WatchHost.SW2);
		host.send(WatchHost.REGISTRATION + "ACCESSORY_CONNECTION", WatchHost.SW1);
		host.send(WatchHost.CONTROL + "START", WatchHost.SW1);
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW1);
		host.send(WatchHost.WIDGET + "START_REFRESH_IMAGE_REQUEST", WatchHost.SW1);
		host.send(WatchHost.CONTROL + "START", WatchHost.SW2);
		host.send(WatchHost.CONTROL + "RESUME", WatchHost.SW2);
		// Fires the minute alarms of both controls and the widget's scheduled refresh;
		// WatchConnectionTest expects each to add one frame.
		host.fire("update_watch");
		host.fire("update_watch_sw2");
		host.fire("com.sonyericsson.extras.aef.widget.SCHEDULED_REFRESH");
		for (String watch : new String[] {WatchHost.SW1, WatchHost.SW2}) {
			Intent touch = new Intent(WatchHost.CONTROL + "TOUCH_EVENT");
			// Same touch action value that WatchConnectionTest uses to wake the first watch from
			// standby.
			touch.putExtra("action", 2);
			host.send(touch, watch);
			host.send(WatchHost.CONTROL + "PAUSE", watch);
			host.send(WatchHost.CONTROL + "STOP", watch);
		}

		// Each row gives the channel, the watch and the file prefix; frames are numbered from 1,
		// so the first file is sw1_control_frame1.png.
		String[][] watches = {{WatchHost.CONTROL, WatchHost.SW1, "sw1_control"}, {WatchHost.WIDGET, WatchHost.SW1, "sw1_widget"},
				{WatchHost.CONTROL, WatchHost.SW2, "sw2_control"}};
		for (String[] watch : watches) {
			List<Bitmap> frames = host.frames(watch[0], watch[1]);
			for (int i = 0; i < frames.size(); i++) {
				write(frames.get(i), watch[2] + "_frame" + (i + 1));
			}
		}
	}
}
