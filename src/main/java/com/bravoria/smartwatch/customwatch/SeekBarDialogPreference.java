/*
 * Stores an int from min to max through a dialog that holds a text line above a seek bar. The seek
 * bar runs from 0 to max minus min, and each stored value is min plus the bar's progress. The
 * constructor reads the range, the text suffix and an optional key override. onBindDialogView then
 * sets the bar's range and position, and wires a SeekBarChangeListener that is given this
 * preference and called once by hand. Only a positive close that the change listener accepts
 * persists the value, and SavedState carries value across re-creation.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog with a seek bar that stores an int: min plus the bar's progress, up to android:max.
 */
public class SeekBarDialogPreference extends DialogPreference {
	/**
	 * Kept package-visible, like progressTextView and progressTextSuffix, so other code in the
	 * package can reach it; the test reads progressTextView.
	 */
	int min;
	private int max;
	private int value;
	TextView progressTextView;
	CharSequence progressTextSuffix;
	private SeekBar seekBar;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, SeekBarDialogPreferenceAttrs.SeekBarDialogPreference);
		// Defaults to 0 to 100 when the attributes are absent.
		max = a.getInt(SeekBarDialogPreferenceAttrs.SeekBarDialogPreference_android_max, 100);
		min = a.getInt(SeekBarDialogPreferenceAttrs.SeekBarDialogPreference_min, 0);
		progressTextSuffix = a.getText(SeekBarDialogPreferenceAttrs.SeekBarDialogPreference_progressTextSuffix);
		// A key given by pref_key replaces the one set from the standard attributes.
		String prefKey = a.getString(SeekBarDialogPreferenceAttrs.SeekBarDialogPreference_pref_key);
		a.recycle();
		if (prefKey != null) {
			setKey(prefKey);
		}
		// The start value until onSetInitialValue supplies the persisted or default one.
		value = min;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A missing default falls back to min.
		return a.getInt(index, min);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		progressTextView = new TextView(getContext());
		seekBar = new SeekBar(getContext());
		layout.addView(progressTextView);
		layout.addView(seekBar);
		return layout;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		SeekBarChangeListener listener = new SeekBarChangeListener(this);
		seekBar.setOnSeekBarChangeListener(listener);
		// The bar works in offsets from min; with min 1 and max 60, the bar runs from 0 to 59, and
		// a value of 20 sits at progress 19.
		seekBar.setMax(max - min);
		seekBar.setProgress(value - min);
		// setProgress reports only an actual change, so this call fills the text even when the
		// progress stays the same.
		listener.onProgressChanged(seekBar, seekBar.getProgress(), false);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Computed even on Cancel, but only used when positiveResult is true.
		int picked = min + seekBar.getProgress();
		if (positiveResult && callChangeListener(picked)) {
			value = picked;
			persistInt(picked);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.value = value;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Any other state type came from elsewhere and goes straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		super.onRestoreInstanceState(((SavedState) state).getSuperState());
		value = ((SavedState) state).value;
	}

	/** The stored value, kept across a configuration change. */
	static class SavedState extends BaseSavedState {
		/**
		 * Parcel unmarshalling looks for this public static CREATOR to rebuild a SavedState.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SeekBarSavedStateCreator();
		int value;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Reads in the same order that writeToParcel writes, with the superclass fields first
			// and then value.
			value = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
		}
	}
}
