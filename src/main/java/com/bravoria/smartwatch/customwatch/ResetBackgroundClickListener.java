/*
 * Resets the custom background for "sw2". It deletes the stored PNG from the activity's private
 * files, clears the stored path, reloads the activity's images and shows a short toast. A missing
 * file is skipped without error.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ResetBackgroundClickListener implements View.OnClickListener {

  final CustomWatchPreferenceActivityCustomClock_SW2 activity;

  ResetBackgroundClickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    File file = activity.getFileStreamPath("CW_custom_background_sw2.png");
    if (file.exists()) {
      file.delete();
    }
    
    SharedPreferences.Editor edit = activity.prefs.edit();
    edit.putString("custom_background_image_path_sw2", "");
    // commit writes synchronously, so the cleared path is already stored when loadImages runs.
    edit.commit();
    
    activity.loadImages();
    
    Toast.makeText(activity, activity.getString(R.string.reset_image_info), Toast.LENGTH_SHORT).show();
  }
}
