/*
 * Stand-in for the watch maker's extension library (stubs/): a sensor of a watch. Readings that
 * the host sends reach the registered listener. Written from this project's callers only.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

import java.util.ArrayList;
import java.util.List;

public class a {
	public static final String DATA = "com.sonyericsson.extras.aef.sensor.DATA";
	private static final List<a> registered = new ArrayList<>();

	private final String hostAppPackageName;
	private final String type;
	private e listener;

	a(String hostAppPackageName, String type) {
		this.hostAppPackageName = hostAppPackageName;
		this.type = type;
	}

	/** Registers the listener for readings at the given rate. */
	public void a(e listener, int rate) throws f {
		if (listener == null) {
			throw new f("no listener");
		}
		this.listener = listener;
		synchronized (registered) {
			registered.add(this);
		}
	}

	/** Unregisters the listener. */
	public void a() {
		synchronized (registered) {
			registered.remove(this);
		}
	}

	/** Hands a reading that the host sent to the listeners of that sensor. */
	public static void deliver(String hostAppPackageName, String type, float[] values) {
		List<a> sensors;
		synchronized (registered) {
			sensors = new ArrayList<>(registered);
		}
		for (a sensor : sensors) {
			if (sensor.hostAppPackageName.equals(hostAppPackageName) && sensor.type.equals(type)) {
				sensor.listener.a(new d(values));
			}
		}
	}
}
