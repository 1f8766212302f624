/*
 * Picks clock 37 for sw2. The shared static CustomWatchExtension2.selectedClock and the persisted
 * SelectedClock_sw2 in customwatchprefs both get 37, so memory and storage agree. A toast then
 * confirms the change and dialog 1 is dismissed.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class Sw2ClockOption37Listener implements View.OnClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockOption37Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
		//selected clock changes here
		SharedPreferences myPrefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = myPrefs.edit();
		CustomWatchExtension2.selectedClock=37;
		editor.putInt("SelectedClock_sw2",37);
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
		activity.dismissDialog(1);							
	}
}
