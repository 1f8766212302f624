/*
 * Handles clicks on a preference and makes the stored clock selection follow the custom clock
 * setting. It enables or disables the clock choice, then writes SelectedClock and
 * CustomWatchExtension2.selectedClock together, so the stored and static values agree.
 * CustomWatchExtension reads SelectedClock when it picks a face.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ClockPreferenceToggleListener implements Preference.OnPreferenceClickListener {
  
  final CustomWatchPreferenceActivity_SW1 preferenceActivity;private final Preference clockPreference;
  private final CheckBoxPreference useCustomClockPreference;
  private final SharedPreferences sharedPrefs;

  ClockPreferenceToggleListener(CustomWatchPreferenceActivity_SW1 preferenceActivity, Preference clockPreference,
      CheckBoxPreference useCustomClockPreference, SharedPreferences sharedPrefs) {
    this.preferenceActivity = preferenceActivity;
    this.clockPreference = clockPreference;
    this.useCustomClockPreference = useCustomClockPreference;
    this.sharedPrefs = sharedPrefs;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {

    // The clock choice is enabled only while the custom clock checkbox is unchecked.
    clockPreference.setEnabled(!useCustomClockPreference.isChecked());
    // When the custom clock flag is set, both values become 99, the index CustomWatchExtension
    // maps to a face with no font file. Otherwise they become 1. commit writes synchronously.
    if (sharedPrefs.getBoolean("preference_key_usecustomclock", false)) {
      SharedPreferences.Editor editor = sharedPrefs.edit();
      CustomWatchExtension2.selectedClock = 99;
      editor.putInt("SelectedClock", 99);
      editor.commit();
    }
    else {
      SharedPreferences.Editor editor = sharedPrefs.edit();
      editor.putInt("SelectedClock", 1);
      CustomWatchExtension2.selectedClock = 1;
      editor.commit();
    }
    // Returning false leaves the click unconsumed, so the preference's default click handling
    // still runs.
    return false;
  }
}
