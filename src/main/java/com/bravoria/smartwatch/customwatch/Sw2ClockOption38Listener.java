/*
 * Sets clock 38 as the sw2 selection. It updates the static CustomWatchExtension2.selectedClock
 * and commits SelectedClock_sw2 = 38 to the private customwatchprefs. It then shows the
 * clock-changed toast and dismisses the activity's dialog 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class Sw2ClockOption38Listener implements View.OnClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockOption38Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
		// selected clock changes here
		SharedPreferences myPrefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = myPrefs.edit();
		CustomWatchExtension2.selectedClock=38;
		editor.putInt("SelectedClock_sw2",38);
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
		activity.dismissDialog(1);
	}
}
