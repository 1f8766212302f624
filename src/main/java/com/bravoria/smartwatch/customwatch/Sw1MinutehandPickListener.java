/*
 * Starts SelectImage expecting a result under request code 1, with extras source=custom_minutehand
 * and sw=sw1. The outcome is then handed back to the activity's onActivityResult.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.view.View;

class Sw1MinutehandPickListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1MinutehandPickListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }
    
    public void onClick( View v )
    {
        Intent cropIntent = new Intent(activity, SelectImage.class);
        cropIntent.setAction(Intent.ACTION_VIEW);
        cropIntent.putExtra("source", "custom_minutehand");
        cropIntent.putExtra("sw", "sw1");
        activity.startActivityForResult(cropIntent, 1);
    }
}
