/*
 * Clears a given checkbox preference each time the preference this listener is attached to
 * changes, with the same behaviour as BatteryPreferenceChangeListener.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Preference change listener, alternative.
 */
class BatteryPreferenceChangeListenerAlt implements Preference.OnPreferenceChangeListener {
    final CustomWatchPreferenceActivityBattery_SW1 activity;
    private final CheckBoxPreference checkBox;

    BatteryPreferenceChangeListenerAlt(final CustomWatchPreferenceActivityBattery_SW1 activity,
                                       final CheckBoxPreference newCheckBox) {
        this.activity = activity;
        this.checkBox = newCheckBox;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // Returning true lets the new value be stored; setChecked(false) runs only when the box is
        // checked, so an already clear box is left as it is.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        return true;
    }
}
