/*
 * On click, starts SelectImage for a result with request code 1 and the extras
 * source=custom_background and sw=sw2. The result is returned to the sw2 activity's
 * onActivityResult.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class Sw2CustomBackgroundPickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW2 activity;
    Sw2CustomBackgroundPickListener(CustomWatchPreferenceActivityCustomClock_SW2 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent cropIntent = new Intent(activity, SelectImage.class);
        cropIntent.setAction(Intent.ACTION_VIEW);
        cropIntent.putExtra("source", "custom_background");
        cropIntent.putExtra("sw", "sw2");
        activity.startActivityForResult(cropIntent, 1);
    }
}
