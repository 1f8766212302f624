/*
 * Opens dialog 1 on the sw2 appearance screen when its preference is clicked; the SelectSw2Clock
 * listeners dismiss a dialog by this same id.
 */
package com.bravoria.smartwatch.customwatch;

import android.preference.Preference;

class ShowClockDialogListener implements Preference.OnPreferenceClickListener {
  private final CustomWatchPreferenceActivityClockappearance_SW2 activity;


  ShowClockDialogListener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
    this.activity = activity;
  }


  @Override
  public boolean onPreferenceClick(Preference preference) {

    activity.showDialog(1);

    return true;
  }
}
