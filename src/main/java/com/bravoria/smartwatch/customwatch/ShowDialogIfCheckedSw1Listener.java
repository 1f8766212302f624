/*
 * Preference click handler that asks the activity to show dialog 3, but only while the checkbox
 * passed in at construction is ticked.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class ShowDialogIfCheckedSw1Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW1 activity;
	
	private final CheckBoxPreference checkBox;
	
	ShowDialogIfCheckedSw1Listener(
			CustomWatchPreferenceActivity_SW1 activity,
					CheckBoxPreference checkBox) {
		this.activity = activity;
		
		this.checkBox = checkBox;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The test reads the stored checkbox, which need not be the clicked preference. An
		// unticked box returns false and leaves the click to normal handling.
		if (checkBox.isChecked()) {
			activity.showDialog(3);
			return true;
		}
		return false;
	}
}
