/*
 * Starts SelectImage from the custom clock settings activity so the user can pick a clockface
 * image. The result comes back to that activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class ClockfaceImageClickListener implements View.OnClickListener {

  final CustomWatchPreferenceActivityCustomClock_SW2 activity;

  ClockfaceImageClickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, SelectImage.class);
    intent.setAction(Intent.ACTION_VIEW);
    // The clockface, hour hand and minute hand listeners all use request code 1 and "sw2". Only
    // this source extra tells them apart.
    intent.putExtra("source", "custom_clockface");
    intent.putExtra("sw", "sw2");
    activity.startActivityForResult(intent, 1);
  }
}
