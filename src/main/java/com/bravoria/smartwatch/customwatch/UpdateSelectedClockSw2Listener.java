/*
 * Preference click handler that enables the clock appearance preference only while the checkbox is
 * unticked. It then writes the selected clock id to shared preferences, choosing the id from the
 * stored usecustomclock_sw2 flag.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class UpdateSelectedClockSw2Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW2 activity;
	
	private final Preference clockAppearancePreference;
	private final CheckBoxPreference checkBox;
	private final SharedPreferences prefs;
	
	UpdateSelectedClockSw2Listener(
			CustomWatchPreferenceActivity_SW2 activity,
					Preference clockAppearancePreference, CheckBoxPreference checkBox, SharedPreferences prefs) {
		this.activity = activity;
		
		this.clockAppearancePreference = clockAppearancePreference;
		this.checkBox = checkBox;
		this.prefs = prefs;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The enabled state is the inverse of the checkbox: ticked gives setEnabled(false),
		// unticked gives setEnabled(true).
		clockAppearancePreference.setEnabled(!checkBox.isChecked());
		
		// 99 selects the custom clock, 1 the standard one
		if (prefs.getBoolean("preference_key_usecustomclock_sw2", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("SelectedClock_sw2", 99);
			// commit writes synchronously, so the new id is saved before the handler returns.
			editor.commit();
		}
		else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("SelectedClock_sw2", 1);
			editor.commit();
		}
		// Returning false lets the enclosing preference screen continue its own click handling.
		return false;
	}
}
