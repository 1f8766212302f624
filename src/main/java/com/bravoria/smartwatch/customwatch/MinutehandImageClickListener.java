/*
 * Starts SelectImage from the custom clock settings activity so the user can pick a minute hand
 * image. The result comes back to that activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class MinutehandImageClickListener implements View.OnClickListener {

  final CustomWatchPreferenceActivityCustomClock_SW2 activity;

  MinutehandImageClickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, SelectImage.class);
    intent.setAction(Intent.ACTION_VIEW);
    // Shares request code 1 and "sw2" with the clockface and hour hand listeners; only this source
    // value differs.
    intent.putExtra("source", "custom_minutehand");
    intent.putExtra("sw", "sw2");
    activity.startActivityForResult(intent, 1);
  }
}
