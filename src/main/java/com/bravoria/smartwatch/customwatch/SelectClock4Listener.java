/*
 * Handles a tap on clock 4 in the sw1 picker dialog: it saves 4 to the static selectedClock and to
 * SelectedClock in customwatchprefs, shows a toast, then closes dialog 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SelectClock4Listener implements View.OnClickListener {
  private final CustomWatchPreferenceActivityClockappearance_SW1 activity;


  SelectClock4Listener(CustomWatchPreferenceActivityClockappearance_SW1 activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {

    SharedPreferences.Editor editor = activity.getSharedPreferences(
        "customwatchprefs", Context.MODE_PRIVATE).edit();

    CustomWatchExtension2.selectedClock = 4;
    editor.putInt("SelectedClock", 4);
    // commit() writes synchronously, so the choice is already on disk when the toast appears.
    editor.commit();

    Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();

    activity.dismissDialog(1);

  }
}
