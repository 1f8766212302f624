/*
 * Lists the attribute ids read for SeekBarDialogPreference, together with each attribute's
 * position in that array.
 */
package com.bravoria.smartwatch.customwatch;

/**
 * Wrapper class holding references to resource attributes of SeekBarDialogPreference.
 */
public final class SeekBarDialogPreferenceAttrs {
    public static final int[] SeekBarDialogPreference = {
        android.R.attr.max, R.attr.min, R.attr.sw_type, R.attr.pref_key,
        R.attr.progressTextSuffix
    };
    /**
     * Each index constant must match its attribute's position in the array above; for example,
     * R.attr.sw_type is at index 2, so reordering the array means updating these values.
     */
    public static final int SeekBarDialogPreference_android_max = 0;
    public static final int SeekBarDialogPreference_min = 1;
    public static final int SeekBarDialogPreference_sw_type = 2;
    public static final int SeekBarDialogPreference_pref_key = 3;
    public static final int SeekBarDialogPreference_progressTextSuffix = 4;
}
