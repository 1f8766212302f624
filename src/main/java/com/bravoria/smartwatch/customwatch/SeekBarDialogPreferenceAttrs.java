package com.bravoria.smartwatch.customwatch;

/**
 * Wrapper class holding references to resource attributes of SeekBarDialogPreference.
 */
public final class SeekBarDialogPreferenceAttrs {
    /**
     * Attribute ids for the seek bar dialog; each index constant below points into this array, so
     * order and indexes must stay in step.
     */
    public static final int[] SeekBarDialogPreference = {
        16843062, 2130771968, 2130771969, 2130771970,
        2130771971
    };
    public static final int SeekBarDialogPreference_android_max = 0;
    public static final int SeekBarDialogPreference_min = 1;
    public static final int SeekBarDialogPreference_sw_type = 2;
    public static final int SeekBarDialogPreference_pref_key = 3;
    public static final int SeekBarDialogPreference_progressTextSuffix = 4;
}
