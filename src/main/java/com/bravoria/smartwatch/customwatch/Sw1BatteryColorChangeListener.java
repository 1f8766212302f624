/*
 * Receives each color picked in the dialog opened by Sw1BatteryColorPickListener, paints the
 * activity's battery color swatch with it, and commits it under battery_color, reaching the
 * activity through the parent listener.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorChangeListener;

class Sw1BatteryColorChangeListener implements ColorChangeListener {
    final Sw1BatteryColorPickListener parent;
    Sw1BatteryColorChangeListener(Sw1BatteryColorPickListener parent) {
        this.parent = parent;
    }

    @Override
	public void onColorChanged(int color)
    {
        parent.activity.batteryColorView.setBackgroundColor(color);

        SharedPreferences.Editor editor = parent.activity.preferences.edit();
        editor.putInt("battery_color", color );
        editor.commit();
    }
}
