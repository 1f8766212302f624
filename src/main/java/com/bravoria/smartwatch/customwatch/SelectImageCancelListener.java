/*
 * When the dialog is cancelled, deletes the content entry at activity.imageUri through the content
 * resolver and clears the field, so a later cancel does nothing.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;

/**
 * Deletes the pending image entry when the dialog is cancelled.
 */
class SelectImageCancelListener implements DialogInterface.OnCancelListener {
    final SelectImage activity;

    SelectImageCancelListener(final SelectImage newActivity) {
        this.activity = newActivity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (activity.imageUri != null) {
            activity.getContentResolver().delete(activity.imageUri, null, null);
            activity.imageUri = null;
        }
    }
}
