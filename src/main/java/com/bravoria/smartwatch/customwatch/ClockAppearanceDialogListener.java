/*
 * Opens dialog 1 of the clock appearance activity when the attached preference is clicked;
 * returning true marks the click as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

/**
 * Show dialog listener for the watch appearance Pref.
 */
class ClockAppearanceDialogListener implements Preference.OnPreferenceClickListener {

    final CustomWatchPreferenceActivityClockappearance_SW1 activity;

    ClockAppearanceDialogListener(final CustomWatchPreferenceActivityClockappearance_SW1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Dialog 1 is the same id that the SelectClock listeners close after a clock is chosen.
        activity.showDialog(1);
        return true;
    }
}
