/*
 * Handles a tap on clock 41 in the sw1 picker dialog: it saves 41 to the static selectedClock and
 * to SelectedClock in customwatchprefs, shows a toast, then closes dialog 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SelectClock41Listener implements View.OnClickListener {
  private final CustomWatchPreferenceActivityClockappearance_SW1 activity;


  SelectClock41Listener(CustomWatchPreferenceActivityClockappearance_SW1 activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {

    SharedPreferences.Editor editor = activity.getSharedPreferences(
        "customwatchprefs", Context.MODE_PRIVATE).edit();

    // The number 41 is stored exactly as given, so SelectedClock can hold values beyond 5.
    CustomWatchExtension2.selectedClock = 41;
    editor.putInt("SelectedClock", 41);
    editor.commit();

    Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();

    activity.dismissDialog(1);

  }
}
