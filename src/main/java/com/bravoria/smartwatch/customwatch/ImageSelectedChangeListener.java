/*
 * Lets a change to a preference on the sw1 appearance screen go through only while the
 * background-image checkbox is ticked, clearing the stored image_selected flag first.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

class ImageSelectedChangeListener implements Preference.OnPreferenceChangeListener {
  private final CustomWatchPreferenceActivityClockappearance_SW1 activity;


  ImageSelectedChangeListener(CustomWatchPreferenceActivityClockappearance_SW1 activity) {
    this.activity = activity;
  }


  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {

    // The checkbox is read through a static field of the activity class, not through the activity
    // instance held here.
    if (CustomWatchPreferenceActivityClockappearance_SW1.bgImagePreference.isChecked()) {

      SharedPreferences.Editor editor = activity.getSharedPreferences(
          "customwatchprefs", Context.MODE_PRIVATE).edit();

      editor.putBoolean("image_selected", false);
      editor.commit();

      return true;
    }
    else {
      // Returning false rejects the change, so the preference keeps its old value.
      return false;
    }
  }
}
