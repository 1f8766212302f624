/*
 * On any click, asks the owning activity to show its managed dialog with id 1, whichever view was
 * tapped.
 */
package com.bravoria.smartwatch.customwatch;

import android.view.View;

class Sw1ShowDialogListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1ShowDialogListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.showDialog(1);
    }
}
