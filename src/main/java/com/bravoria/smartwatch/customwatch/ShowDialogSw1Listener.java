/*
 * Preference click handler that asks the activity to show dialog 4 through Activity.showDialog on
 * every click and reports the click as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class ShowDialogSw1Listener implements OnPreferenceClickListener {
	
	final CustomWatchPreferenceActivity_SW1 activity;
	
	ShowDialogSw1Listener(
			CustomWatchPreferenceActivity_SW1 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// dialog id as handled by the activity
		activity.showDialog(4);
		return true;
	}
}
