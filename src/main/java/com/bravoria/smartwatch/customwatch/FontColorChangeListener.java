package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

/**
 * Copies a picked font colour into CustomWatchExtension2.textColor for the first watch's settings
 * screen, and always accepts the colour.
 */
class FontColorChangeListener implements Preference.OnPreferenceChangeListener {
  private final CustomWatchPreferenceActivityClockappearance_SW1 activity;


  FontColorChangeListener(CustomWatchPreferenceActivityClockappearance_SW1 activity) {
    this.activity = activity;
  }


  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {

    // newValue must be an Integer or the cast throws.
    CustomWatchExtension2.textColor = ((Integer) newValue).intValue();

    // Returning true lets the preference store the colour under fontcolor_sw1, which the renderer
    // reads.
    return true;
  }
}
