/*
 * Opens SelectImage when the background-image preference is clicked, asking it for a background
 * image for the sw1 watch face.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;

class BgImageClickListener implements Preference.OnPreferenceClickListener {
  private final CustomWatchPreferenceActivityClockappearance_SW1 activity;


  BgImageClickListener(CustomWatchPreferenceActivityClockappearance_SW1 activity) {
    this.activity = activity;
  }


  @Override
  public boolean onPreferenceClick(Preference preference) {

    Intent intent = new Intent(activity, SelectImage.class);
    intent.setAction(Intent.ACTION_VIEW);
    // SelectImage reads both extras in onCreate; "sw1" makes it target a 128 by 128 image and use
    // no preference-key suffix.
    intent.putExtra("source", "bgimage");
    intent.putExtra("sw", "sw1");
    activity.startActivity(intent);
    return false;
  }
}
