/*
 * Asks the custom clock settings activity to show its managed dialog with id 1 whenever the view
 * is clicked.
 */
package com.bravoria.smartwatch.customwatch;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

  final CustomWatchPreferenceActivityCustomClock_SW2 activity;

  ShowDialogClickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showDialog(1);
  }
}
