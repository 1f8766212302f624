/*
 * Makes clock 2 the sw2 choice. It writes 2 to the static CustomWatchExtension2.selectedClock and
 * commits the same value as SelectedClock_sw2 in customwatchprefs. It then confirms with a toast
 * and closes dialog 1 on the activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class Sw2ClockOption2Listener implements View.OnClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockOption2Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    public void onClick(View view)
    {
		SharedPreferences myPrefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = myPrefs.edit();
		CustomWatchExtension2.selectedClock=2;
		editor.putInt("SelectedClock_sw2",2);
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
		activity.dismissDialog(1);
	}
}
