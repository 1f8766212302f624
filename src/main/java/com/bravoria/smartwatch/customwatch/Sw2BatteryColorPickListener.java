/*
 * Opens a ColorPickerDialog that starts at the saved battery_color_sw2 value, or white when
 * nothing is saved. It wires the dialog to a Sw2BatteryColorChangeListener, which reaches this
 * listener's activity through its parent reference.
 */
package com.bravoria.smartwatch.customwatch;

import android.graphics.Color;
import android.view.View;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerDialog;

class Sw2BatteryColorPickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW2 activity;
    Sw2BatteryColorPickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
        this.activity = activity;
    }

    public void onClick( View v )
    {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, activity.prefs.getInt("battery_color_sw2", Color.WHITE) );
        colorPickerDialog.setOnColorChangedListener(new Sw2BatteryColorChangeListener(this));
        colorPickerDialog.show();
    }
}
