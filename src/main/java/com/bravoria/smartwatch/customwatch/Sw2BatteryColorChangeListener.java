/*
 * Applies each color chosen in the picker opened by Sw2BatteryColorPickListener to the activity's
 * battery swatch, and commits it under battery_color_sw2, a key separate from the sw1
 * battery_color.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorChangeListener;

class Sw2BatteryColorChangeListener implements ColorChangeListener {
    final Sw2BatteryColorPickListener parent;
    Sw2BatteryColorChangeListener(Sw2BatteryColorPickListener parent) {
        this.parent = parent;
    }

    @Override
	public void onColorChanged(int color)
    {
        parent.activity.batteryColorView.setBackgroundColor(color);

        SharedPreferences.Editor editor = parent.activity.prefs.edit();
        editor.putInt("battery_color_sw2", color );
        editor.commit();
    }
}
