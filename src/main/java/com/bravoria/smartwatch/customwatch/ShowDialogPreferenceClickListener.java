/*
 * Shows the settings activity's managed dialog with id 1 when its preference is clicked. It
 * returns true, so the click counts as handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

class ShowDialogPreferenceClickListener implements Preference.OnPreferenceClickListener {

  final CustomWatchPreferenceActivity_SW1 preferenceActivity;

  ShowDialogPreferenceClickListener(CustomWatchPreferenceActivity_SW1 preferenceActivity) {
    this.preferenceActivity = preferenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    preferenceActivity.showDialog(1);
    return true;
  }
}
