/*
 * Keeps a seek bar dialog's value label in step with the bar, showing owner.min plus the progress
 * and an optional suffix.
 */
package com.bravoria.smartwatch.customwatch;

import android.widget.SeekBar;

/**
 * Seek bar change listener.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final SeekBarDialogPreference owner;

    SeekBarChangeListener(final SeekBarDialogPreference value) {
        this.owner = value;
    }

    public void onProgressChanged(final android.widget.SeekBar seekBar, final int progress,
            final boolean fromUser) {
        // Worked example: with min 10 and progress 5 the label shows "15", or "15%" with suffix
        // "%"; starting or stopping a touch changes nothing.
        String t = String.valueOf(owner.min + progress);
        owner.progressTextView.setText(owner.progressTextSuffix == null ? t : t.concat(owner.progressTextSuffix.toString()));
    }

    public void onStartTrackingTouch(final android.widget.SeekBar seekBar) {
        // not used
    }

    public void onStopTrackingTouch(final android.widget.SeekBar seekBar) {
        // not used
    }
}
