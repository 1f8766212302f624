/*
 * Flips the activity's showBatteryPercentage flag on each click, commits the new value under
 * show_battery_percentage_customclock, then sets the checkbox to match, so the flag, the stored
 * preference and the checkbox stay in step.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;

class Sw1BatteryPercentToggleListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1BatteryPercentToggleListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        activity.showBatteryPercentage = !activity.showBatteryPercentage;

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean( "show_battery_percentage_customclock", activity.showBatteryPercentage );
        editor.commit();

        activity.showBatteryPercentageCheckBox.setChecked( activity.showBatteryPercentage );
    }
}
