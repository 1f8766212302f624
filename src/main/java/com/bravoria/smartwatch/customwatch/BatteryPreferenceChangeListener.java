/*
 * Clears a given checkbox preference each time the preference this listener is attached to
 * changes, and always accepts the change.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Preference change listener.
 */
class BatteryPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final CustomWatchPreferenceActivityBattery_SW1 activity;
    private final CheckBoxPreference checkBox;

    BatteryPreferenceChangeListener(final CustomWatchPreferenceActivityBattery_SW1 activity,
                                    final CheckBoxPreference newCheckBox) {
        this.activity = activity;
        this.checkBox = newCheckBox;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // Returning true lets the new value be stored; only a checked box is changed, so an
        // unchecked one is left as it is.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        return true;
    }
}
