/*
 * Flips the activity's showBattery flag and makes the dependent percentage and color rows follow
 * it. When enabled, their text turns white, the percentage checkbox is enabled and listeners from
 * the activity are attached. When disabled, the text turns dark gray and every one of those click
 * listeners is cleared. The battery checkbox is then set to the flag and the value is committed
 * under show_battery_customclock.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

class Sw1BatteryToggleListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1BatteryToggleListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        activity.showBattery = !activity.showBattery;

        if( activity.showBattery )
        {
            activity.showBatteryPercentageText.setTextColor( Color.WHITE );
            activity.showBatteryPercentageCheckBox.setEnabled( true );
            // Setting a listener on the layout, the label and the checkbox lets a tap anywhere on
            // the percentage row toggle the setting.
            activity.showBatteryPercentageLayout.setOnClickListener( activity.createBatteryPercentageListener() );
            activity.showBatteryPercentageText.setOnClickListener( activity.createBatteryPercentageListener() );
            activity.showBatteryPercentageCheckBox.setOnClickListener( activity.createBatteryPercentageListener() );

            activity.batteryColorText.setTextColor( Color.WHITE );
            activity.batteryColorView.setOnClickListener( activity.createBatteryColorListener() );
            activity.batteryColorText.setOnClickListener( activity.createBatteryColorListener() );
            activity.batteryColorLayout.setOnClickListener( activity.createBatteryColorListener() );
        }
        else
        {
            activity.showBatteryPercentageText.setTextColor( Color.DKGRAY );
            activity.showBatteryPercentageCheckBox.setEnabled( false );
            // Null listeners switch the rows off, so taps do nothing until battery display is
            // turned back on; the gray text and disabled checkbox only show that state.
            activity.showBatteryPercentageLayout.setOnClickListener( null );
            activity.showBatteryPercentageText.setOnClickListener( null );
            activity.showBatteryPercentageCheckBox.setOnClickListener( null );

            activity.batteryColorText.setTextColor( Color.DKGRAY );
            activity.batteryColorView.setOnClickListener( null );
            activity.batteryColorText.setOnClickListener( null );
            activity.batteryColorLayout.setOnClickListener( null );
        }

        activity.showBatteryCheckBox.setChecked( activity.showBattery );

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean( "show_battery_customclock", activity.showBattery );
        editor.commit();
    }
}
