/*
 * Handles a tap on clock 7 in the clock appearance dialog: it sets the shared static selection,
 * stores 7 under "SelectedClock", shows a confirmation toast and closes dialog 1.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * Clock select click listener.
 */
class SelectClock7Listener implements View.OnClickListener {

    final CustomWatchPreferenceActivityClockappearance_SW1 activity;

    SelectClock7Listener(final CustomWatchPreferenceActivityClockappearance_SW1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final SharedPreferences prefs = activity.getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The static is set first, so a redraw started by the commit uses 7; commit writes
        // synchronously before the toast appears.
        CustomWatchExtension2.selectedClock = 7;
        editor.putInt("SelectedClock", 7);
        editor.commit();
        Toast.makeText(activity, activity.getString(R.string.clock_changed), Toast.LENGTH_SHORT).show();
        activity.dismissDialog(1);
    }
}
