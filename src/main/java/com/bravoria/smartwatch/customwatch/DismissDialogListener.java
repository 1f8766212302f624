/*
 * Cancels the dialog whose button was pressed, whichever button it was.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;

/**
 * Dialog listener for MainPref's dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final CustomWatchMainPreferenceActivity activity;

    DismissDialogListener(final CustomWatchMainPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // cancel() rather than dismiss() also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
