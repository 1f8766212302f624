/*
 * Inverts batteryPercentageEnabled on the activity each time it is clicked, commits the result
 * under show_battery_percentage_customclock_sw2, then sets the percentage checkbox to that value,
 * keeping field, preference and checkbox aligned.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;

class Sw2BatteryPercentToggleListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW2 activity;
    Sw2BatteryPercentToggleListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.batteryPercentageEnabled = !activity.batteryPercentageEnabled;

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("show_battery_percentage_customclock_sw2", activity.batteryPercentageEnabled);
        editor.commit();

        activity.batteryPercentageCheckBox.setChecked(activity.batteryPercentageEnabled);
    }
}
