/*
 * Rebuilds SeekBarDialogPreference.SavedState objects from a Parcel and allocates arrays of them,
 * as Parcelable.Creator requires; the two overrides delegate to newFromParcel and newArrayOf.
 */
package com.bravoria.smartwatch.customwatch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SavedState creator.
 */
class SeekBarSavedStateCreator implements Parcelable.Creator<SeekBarDialogPreference.SavedState> {
    
    public SeekBarDialogPreference.SavedState newFromParcel(Parcel in) {
        // Reads through the SavedState parcel constructor, which must read fields in the order
        // they were written.
        return new SeekBarDialogPreference.SavedState(in);
    }

    public SeekBarDialogPreference.SavedState[] newArrayOf(int size) {
        // Returns an array of the requested size with every element null.
        return new SeekBarDialogPreference.SavedState[size];
    }

    @Override
    public SeekBarDialogPreference.SavedState createFromParcel(Parcel in) {
        return newFromParcel(in);
    }

    @Override
    public SeekBarDialogPreference.SavedState[] newArray(int size) {
        return newArrayOf(size);
    }
}
