/*
 * Chooses clock 39 for sw2. The value 39 goes both into the static
 * CustomWatchExtension2.selectedClock and into SelectedClock_sw2 in customwatchprefs, which is
 * committed at once. A confirmation toast follows and dialog 1 is dismissed.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class Sw2ClockOption39Listener implements View.OnClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockOption39Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
		// selected clock changes here
		SharedPreferences myPrefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = myPrefs.edit();
		CustomWatchExtension2.selectedClock=39;
		editor.putInt("SelectedClock_sw2",39);
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
		activity.dismissDialog(1);
	}
}
