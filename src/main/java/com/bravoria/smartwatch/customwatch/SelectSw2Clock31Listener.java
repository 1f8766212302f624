/*
 * Handles a tap on clock 31 in the sw2 picker dialog: it saves 31 in memory and under
 * SelectedClock_sw2 in customwatchprefs, shows a toast, then closes dialog 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SelectSw2Clock31Listener implements View.OnClickListener {
  private final CustomWatchPreferenceActivityClockappearance_SW2 activity;


  SelectSw2Clock31Listener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {

    SharedPreferences.Editor editor = activity.getSharedPreferences(
        "customwatchprefs", Context.MODE_PRIVATE).edit();

    // This is the same static field the sw1 listeners set, though the stored key carries the _sw2
    // suffix.
    CustomWatchExtension2.selectedClock = 31;
    editor.putInt("SelectedClock_sw2", 31);
    editor.commit();

    Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();

    activity.dismissDialog(1);

  }
}
