/*
 * Keeps the autostart activity it was built with and receives shared-preference change callbacks,
 * but its handler does nothing, so changes pass through unhandled.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;

class AutostartPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final CustomWatchPreferenceAutostart_SW2 activity; 

	AutostartPreferenceListener(CustomWatchPreferenceAutostart_SW2 activity){
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// nothing to do
	}
}
