package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Starts the intent of the chosen list item for a result.
 */
class SelectImageItemClickListener implements DialogInterface.OnClickListener {
    final SelectImage activity;
    private final ArrayList<AppChoice> items;

    SelectImageItemClickListener(final SelectImage newActivity, final ArrayList<AppChoice> items) {
        this.activity = newActivity;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which must be a valid index into items.
        activity.startActivityForResult(items.get(which).intent, SelectImage.CROP_IMAGE_REQUEST);
    }
}
