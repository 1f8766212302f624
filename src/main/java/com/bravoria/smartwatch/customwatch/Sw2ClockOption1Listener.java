/*
 * Selects clock 1 for sw2 by doing three things: it sets the shared static
 * CustomWatchExtension2.selectedClock in memory, and it commits SelectedClock_sw2 = 1 to the
 * private customwatchprefs file. It then shows the clock-changed toast and dismisses the
 * activity's dialog with id 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class Sw2ClockOption1Listener implements View.OnClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockOption1Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    public void onClick(View view)
    {
		// selected clock changes here
		SharedPreferences myPrefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = myPrefs.edit();
		CustomWatchExtension2.selectedClock=1;
		editor.putInt("SelectedClock_sw2",1);
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
		activity.dismissDialog(1);
	}
}
