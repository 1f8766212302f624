package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

/**
 * Shows the main preference activity's dialog when the preference is clicked.
 */
class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener {

    final CustomWatchMainPreferenceActivity activity;

    ShowDialogPreferenceListener(final CustomWatchMainPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Dialog id 1 must match the id the activity creates in its dialog handling.
        activity.showDialog(1);
        return true;
    }
}
