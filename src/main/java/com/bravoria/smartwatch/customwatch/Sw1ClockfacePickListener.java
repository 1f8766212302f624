/*
 * Starts SelectImage for a result with request code 1, passing the extras source=custom_clockface
 * and sw=sw1 for SelectImage to read. The result is delivered back to the activity's
 * onActivityResult.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class Sw1ClockfacePickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1ClockfacePickListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v )
    {
        Intent cropIntent = new Intent(activity, SelectImage.class);
        cropIntent.setAction(Intent.ACTION_VIEW);
        cropIntent.putExtra("source", "custom_clockface");
        cropIntent.putExtra("sw", "sw1");
        activity.startActivityForResult(cropIntent, 1);
    }
}
