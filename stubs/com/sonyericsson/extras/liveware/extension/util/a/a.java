/*
 * Stand-in for the watch maker's extension library (stubs/): the base of a control, the full
 * screen a host shows. Written from this project's callers only; frames and screen states go to
 * the host as intents.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class a {
	private final Context context;
	private final String hostAppPackageName;

	protected a(Context context, String hostAppPackageName) {
		this.context = context;
		this.hostAppPackageName = hostAppPackageName;
	}

	/** Start. */
	public void a() {
	}

	/** Resume. */
	public void d() {
	}

	/** Pause. */
	public void b() {
	}

	/** Stop. */
	public void c() {
	}

	/** Destroy. */
	public void e() {
	}

	/** A touch on the watch. */
	public void a(d event) {
	}

	/** The host's low power mode went on or off. */
	public void a(boolean lowPower) {
	}

	/** The host reports a click on the shown layout. */
	public void a(int layoutReference) {
	}

	/** Sets the watch's screen state. */
	protected void d(int screenState) {
		Intent intent = new Intent("com.sonyericsson.extras.aef.control.SET_SCREEN_STATE");
		intent.putExtra("screen_state", screenState);
		send(intent);
	}

	/** Shows a frame on the watch. */
	protected void a(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent("com.sonyericsson.extras.aef.control.DISPLAY_DATA");
		intent.putExtra("data", png.toByteArray());
		send(intent);
	}

	private void send(Intent intent) {
		intent.putExtra("aea_package_name", context.getPackageName());
		intent.setPackage(hostAppPackageName);
		context.sendBroadcast(intent);
	}
}
