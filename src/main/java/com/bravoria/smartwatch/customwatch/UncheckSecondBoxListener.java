/*
 * Click handler for a preference that clears the activity's autorunSensorPreference checkbox on
 * every click, leaving the clicked preference's own state to its normal click handling.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

class UncheckSecondBoxListener implements Preference.OnPreferenceClickListener {

	final CustomWatchPreferenceAutostart_SW2 activity;

	UncheckSecondBoxListener(CustomWatchPreferenceAutostart_SW2 activity){
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		// Uncheck second checkbox
		activity.autorunSensorPreference.setChecked(false);

		// click is not consumed here
		return false;
	}
}
