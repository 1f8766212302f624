/*
 * Sets the static CustomWatchExtension.settingsChanged flag to true on any preference change,
 * whatever key changed; this class never clears it.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;

class SettingsChangedListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  final CustomWatchPreferenceActivity_SW1 preferenceActivity;

  SettingsChangedListener(CustomWatchPreferenceActivity_SW1 preferenceActivity) {
    this.preferenceActivity = preferenceActivity;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    CustomWatchExtension.settingsChanged = true;
  }
}
