/*
 * Preference click handler that starts CustomWatchPreferenceActivityCustomClock_SW1 with an
 * explicit intent from the held activity. It returns true, so the click counts as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class OpenCustomClockSw1Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW1 activity;
	
	OpenCustomClockSw1Listener(
			CustomWatchPreferenceActivity_SW1 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity,
				CustomWatchPreferenceActivityCustomClock_SW1.class);
		activity.startActivity(intent);
		return true;
	}
}
