/*
 * Opens CustomWatchPreferenceActivityClockappearance_SW1 when its preference is clicked. It
 * returns true, which marks the click as handled, so the preference's default click handling does
 * not run.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;

class OpenAppearancePreferenceClickListener implements Preference.OnPreferenceClickListener {

  final CustomWatchPreferenceActivity_SW1 preferenceActivity;

  OpenAppearancePreferenceClickListener(CustomWatchPreferenceActivity_SW1 preferenceActivity) {
    this.preferenceActivity = preferenceActivity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    Intent intent = new Intent(preferenceActivity, CustomWatchPreferenceActivityClockappearance_SW1.class);
    preferenceActivity.startActivity(intent);
    return true;
  }
}
