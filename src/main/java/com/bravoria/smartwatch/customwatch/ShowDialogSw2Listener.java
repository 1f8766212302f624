/*
 * Preference click handler that asks the activity to show dialog 1 through Activity.showDialog on
 * every click and reports the click as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class ShowDialogSw2Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW2 activity;
	
	ShowDialogSw2Listener(
			CustomWatchPreferenceActivity_SW2 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// dialog id as handled by the activity
		activity.showDialog(1);
		return true;
	}
}
