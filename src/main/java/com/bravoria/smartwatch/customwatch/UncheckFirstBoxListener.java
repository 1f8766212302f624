/*
 * Click handler for a preference that clears the activity's autorunPreference checkbox on every
 * click, leaving the clicked preference's own state to its normal click handling.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

class UncheckFirstBoxListener implements Preference.OnPreferenceClickListener {

	final CustomWatchPreferenceAutostart_SW2 activity;
	UncheckFirstBoxListener(CustomWatchPreferenceAutostart_SW2 activity){
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		// Uncheck first checkbox
		activity.autorunPreference.setChecked(false);

		// click is not consumed here
		return false;
	}
}
