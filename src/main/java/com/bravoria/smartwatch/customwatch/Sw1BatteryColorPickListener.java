/*
 * Opens a ColorPickerDialog that starts at the stored battery_color, or white when nothing is
 * saved, and attaches a Sw1BatteryColorChangeListener holding this listener so the change handler
 * can reach the same activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.graphics.Color;
import android.view.View;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerDialog;

class Sw1BatteryColorPickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1BatteryColorPickListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, activity.preferences.getInt("battery_color", Color.WHITE) );
        colorPickerDialog.setOnColorChangedListener( new Sw1BatteryColorChangeListener(this) );
        colorPickerDialog.show();
    }
}
