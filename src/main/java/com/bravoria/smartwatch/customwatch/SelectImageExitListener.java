package com.bravoria.smartwatch.customwatch;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancels the dialog and finishes the activity with a cancelled result.
 */
class SelectImageExitListener implements DialogInterface.OnClickListener {
    final SelectImage activity;

    SelectImageExitListener(final SelectImage newActivity) {
        this.activity = newActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancels the dialog first, then finishes with RESULT_CANCELED, so the caller sees no
        // chosen image.
        dialog.cancel();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
