/*
 * On click, launches SelectImage with request code 1 and the extras source=custom_background and
 * sw=sw1. The activity then receives the outcome through onActivityResult.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class Sw1CustomBackgroundPickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1CustomBackgroundPickListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent cropIntent = new Intent(activity, SelectImage.class);
        cropIntent.setAction(Intent.ACTION_VIEW);
        cropIntent.putExtra("source", "custom_background");
        cropIntent.putExtra("sw", "sw1");
        activity.startActivityForResult(cropIntent, 1);
    }
}
