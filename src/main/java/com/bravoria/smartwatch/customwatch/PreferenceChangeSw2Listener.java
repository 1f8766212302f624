/*
 * Shared-preference listener that raises the static CustomWatchExtension.settingsChanged flag
 * whenever a preference it is registered on changes.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

class PreferenceChangeSw2Listener implements
		OnSharedPreferenceChangeListener {
	
	final CustomWatchPreferenceActivity_SW2 activity;
	
	PreferenceChangeSw2Listener(
			CustomWatchPreferenceActivity_SW2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Set for every key and never reset here, so one write to any preference is enough to mark
		// the settings as changed.
		CustomWatchExtension.settingsChanged = true;
	}
}
