package com.bravoria.smartwatch.customwatch;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancels the dialog and finishes the activity with a cancelled result.
 */
class SelectImageBackListener implements DialogInterface.OnClickListener {
    final SelectImage activity;

    SelectImageBackListener(final SelectImage newActivity) {
        this.activity = newActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Same steps as the exit listener: cancel, set RESULT_CANCELED, finish.
        dialog.cancel();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
