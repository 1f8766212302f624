/*
 * Stand-in for the watch maker's extension library (stubs/): the base Service of an extension.
 * Written from this project's callers only. It turns the host's intents into calls on the
 * extension's control and widget objects and answers the host's registration request.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 extends Service {
	static final String CONTROL = "com.sonyericsson.extras.aef.control.";
	static final String WIDGET = "com.sonyericsson.extras.aef.widget.";
	static final String REGISTRATION = "com.sonyericsson.extras.liveware.aef.registration.";
	static final String HOST = "aha_package_name";

	private final String extensionKey;
	private final Map<String, com.sonyericsson.extras.liveware.extension.util.a.a> controls = new HashMap<>();
	private final Map<String, com.sonyericsson.extras.liveware.extension.util.e.a> widgets = new HashMap<>();
	private boolean running;

	protected b_2(String extensionKey) {
		this.extensionKey = extensionKey;
	}

	/** The registration information sent to the hosts. */
	protected abstract com.sonyericsson.extras.liveware.extension.util.c.i a();

	/** The widget for a host. */
	public abstract com.sonyericsson.extras.liveware.extension.util.e.a a(String hostAppPackageName);

	/** The control for a host. */
	public abstract com.sonyericsson.extras.liveware.extension.util.a.a b(String hostAppPackageName);

	/** Whether the service is restarted after the system kills it. */
	protected abstract boolean b();

	/** Whether the extension is running. */
	public boolean i() {
		return running;
	}

	/** Asks the host to start this extension's control. */
	public void c(String hostAppPackageName) {
		Intent intent = new Intent(CONTROL + "START_REQUEST");
		intent.putExtra("aea_package_name", getPackageName());
		intent.setPackage(hostAppPackageName);
		sendBroadcast(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
	}

	@Override
	public void onDestroy() {
		for (com.sonyericsson.extras.liveware.extension.util.a.a control : controls.values()) {
			control.e();
		}
		for (com.sonyericsson.extras.liveware.extension.util.e.a widget : widgets.values()) {
			widget.d();
		}
		controls.clear();
		widgets.clear();
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (action != null) {
			String host = intent.getStringExtra(HOST);
			if (action.equals(REGISTRATION + "EXTENSION_REGISTER_REQUEST")) {
				register();
			} else if (action.startsWith(CONTROL) && host != null) {
				control(action.substring(CONTROL.length()), host, intent);
			} else if (action.startsWith(WIDGET) && host != null) {
				widget(action.substring(WIDGET.length()), host, intent);
			} else if (action.equals(com.sonyericsson.extras.liveware.extension.util.d.a.DATA)) {
				com.sonyericsson.extras.liveware.extension.util.d.a.deliver(host, intent.getStringExtra("sensor_type"),
						intent.getFloatArrayExtra("values"));
			}
		}
		return b() ? START_STICKY : START_NOT_STICKY;
	}

	private void register() {
		Intent intent = new Intent(REGISTRATION + "EXTENSION_REGISTER");
		intent.putExtra("extension_key", extensionKey);
		intent.putExtra("registration", a().a());
		sendBroadcast(intent);
	}

	private void control(String command, String host, Intent intent) {
		com.sonyericsson.extras.liveware.extension.util.a.a control = controls.get(host);
		if (command.equals("START")) {
			if (control == null) {
				control = b(host);
				controls.put(host, control);
			}
			control.a();
		} else if (control == null) {
			return;
		} else if (command.equals("RESUME")) {
			control.d();
		} else if (command.equals("PAUSE")) {
			control.b();
		} else if (command.equals("STOP")) {
			control.c();
			control.e();
			controls.remove(host);
		} else if (command.equals("TOUCH_EVENT")) {
			control.a(new com.sonyericsson.extras.liveware.extension.util.a.d(intent.getIntExtra("action", 0)));
		} else if (command.equals("LOW_POWER_MODE")) {
			control.a(intent.getBooleanExtra("low_power", false));
		} else if (command.equals("OBJECT_CLICK_EVENT")) {
			control.a(intent.getIntExtra("layout_reference", 0));
		}
	}

	private void widget(String command, String host, Intent intent) {
		com.sonyericsson.extras.liveware.extension.util.e.a widget = widgets.get(host);
		if (command.equals("START_REFRESH_IMAGE_REQUEST")) {
			if (widget == null) {
				widget = a(host);
				widgets.put(host, widget);
			}
			widget.a();
		} else if (widget == null) {
			return;
		} else if (command.equals("STOP_REFRESH_IMAGE_REQUEST")) {
			widget.b();
		} else if (command.equals("ONTOUCH")) {
			widget.a(intent.getIntExtra("type", 0), intent.getIntExtra("x", 0), intent.getIntExtra("y", 0));
		} else if (command.equals(com.sonyericsson.extras.liveware.extension.util.e.a.SCHEDULED_REFRESH)) {
			widget.c();
		}
	}
}
