/*
 * Toggles the activity's batteryEnabled flag and makes the percentage and color rows follow it.
 * Enabled rows get white text, an enabled percentage checkbox and listeners from the activity's
 * factory methods. Disabled rows turn dark gray and lose each of those click listeners. The
 * battery checkbox is then set to the flag and the value is committed under
 * show_battery_customclock_sw2.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

class Sw2BatteryToggleListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW2 activity;
    Sw2BatteryToggleListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        activity.batteryEnabled = !activity.batteryEnabled;

        if( activity.batteryEnabled )
        {
            activity.batteryPercentageTextView.setTextColor( Color.WHITE );

            activity.batteryPercentageCheckBox.setEnabled(true);

            // Setting a listener on the layout, the label and the checkbox lets a tap anywhere on
            // the percentage row toggle the setting.
            activity.batteryPercentageLayout.setOnClickListener( activity.createBatteryPercentageListener() );
            activity.batteryPercentageTextView.setOnClickListener( activity.createBatteryPercentageListener() );
            activity.batteryPercentageCheckBox.setOnClickListener( activity.createBatteryPercentageListener() );

            activity.batteryColorTextView.setTextColor(Color.WHITE);

            activity.batteryColorView.setOnClickListener( activity.createBatteryColorListener() );
            activity.batteryColorTextView.setOnClickListener( activity.createBatteryColorListener() );
            activity.batteryColorLayout.setOnClickListener( activity.createBatteryColorListener() );
        }
        else
        {
            activity.batteryPercentageTextView.setTextColor( Color.DKGRAY );

            activity.batteryPercentageCheckBox.setEnabled(false);

            // Null listeners switch these rows off, so taps do nothing until battery display is
            // enabled again; the gray text and disabled checkbox only show that state.
            activity.batteryPercentageLayout.setOnClickListener( null );
            activity.batteryPercentageTextView.setOnClickListener( null );
            activity.batteryPercentageCheckBox.setOnClickListener( null );

            activity.batteryColorTextView.setTextColor( Color.DKGRAY );

            activity.batteryColorView.setOnClickListener( null );
            activity.batteryColorTextView.setOnClickListener( null );
            activity.batteryColorLayout.setOnClickListener( null );
        }

        activity.batteryCheckBox.setChecked(activity.batteryEnabled);

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("show_battery_customclock_sw2",activity.batteryEnabled);
        editor.commit();
    }
}
