/*
 * Starts CustomWatchPreferenceActivity_SW2 from the main preference activity when the attached
 * preference is clicked.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the SW2 preference activity when the preference is clicked.
 */
class OpenSw2PreferenceListener implements Preference.OnPreferenceClickListener {
    final CustomWatchMainPreferenceActivity activity;

    OpenSw2PreferenceListener(final CustomWatchMainPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // An explicit intent with the activity as context; returning true tells the preference
        // framework that the click was handled.
        Intent intent = new Intent(activity, CustomWatchPreferenceActivity_SW2.class);
        activity.startActivity(intent);
        return true;
    }
}
