/*
 * Stand-in for the watch maker's extension library (stubs/): the base of a widget that a host
 * shows on its idle screen. Written from this project's callers only; scheduled refreshes use
 * AlarmManager, frames go to the host as intents.
 */
package com.sonyericsson.extras.liveware.extension.util.e;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class a {
	public static final String SCHEDULED_REFRESH = "SCHEDULED_REFRESH";

	protected Context g;
	private final String hostAppPackageName;

	protected a(Context context, String hostAppPackageName) {
		this.g = context;
		this.hostAppPackageName = hostAppPackageName;
	}

	/** Start refreshing. */
	public void a() {
	}

	/** Stop refreshing. */
	public void b() {
	}

	/** A scheduled refresh. */
	public void c() {
	}

	/** Destroy. */
	public void d() {
	}

	/** A touch on the widget. */
	public void a(int type, int x, int y) {
	}

	/** Schedules a repeating refresh. */
	protected void a(long triggerAtMillis, long intervalMillis, String key) {
		alarmManager().setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, refresh(key));
	}

	/** Cancels the scheduled refresh. */
	protected void a(String key) {
		alarmManager().cancel(refresh(key));
	}

	/** Sends an intent to the host. */
	protected void a(Intent intent) {
		intent.setPackage(hostAppPackageName);
		g.sendBroadcast(intent);
	}

	/** Shows a frame on the widget. */
	protected void a(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent("com.sonyericsson.extras.aef.widget.IMAGE_UPDATE");
		intent.putExtra("data", png.toByteArray());
		intent.putExtra("aea_package_name", g.getPackageName());
		a(intent);
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) g.getSystemService(Context.ALARM_SERVICE);
	}

	private PendingIntent refresh(String key) {
		Intent intent = new Intent("com.sonyericsson.extras.aef.widget." + SCHEDULED_REFRESH);
		intent.setPackage(g.getPackageName());
		intent.putExtra("aha_package_name", hostAppPackageName);
		intent.putExtra("extension_key", key);
		return PendingIntent.getBroadcast(g, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
