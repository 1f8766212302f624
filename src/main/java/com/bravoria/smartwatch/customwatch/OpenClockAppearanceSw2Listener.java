/*
 * Preference click handler that starts CustomWatchPreferenceActivityClockappearance_SW2 with an
 * explicit intent from the held activity. It returns true, so the click counts as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class OpenClockAppearanceSw2Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW2 activity;
	
	OpenClockAppearanceSw2Listener(
			CustomWatchPreferenceActivity_SW2 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity,
				CustomWatchPreferenceActivityClockappearance_SW2.class);
		activity.startActivity(intent);
		return true;
	}
}
