/*
 * Decides whether to accept a preference change by reading the static bgImagePreference checkbox
 * of the clock appearance activity. If it is checked, image_selected_sw2 is committed as false in
 * customwatchprefs and true is returned, accepting the change. Otherwise nothing is written and
 * false rejects the change.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

class Sw2ImageSelectedResetListener implements Preference.OnPreferenceChangeListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ImageSelectedResetListener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    @Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean result = false;
		if (CustomWatchPreferenceActivityClockappearance_SW2.bgImagePreference.isChecked()) {
			// set the image selected flag to false
			SharedPreferences prefsRead = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefsRead.edit();
			editor.putBoolean("image_selected_sw2", false);
			editor.commit();
			result = true;
		}
		return result;
	}
}
