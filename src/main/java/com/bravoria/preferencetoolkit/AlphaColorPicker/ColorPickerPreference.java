/*
 * Keeps an ARGB int under the preference key, starting from the android:defaultValue or the
 * persisted value, and shows it as a 48 by 48 swatch in the widget frame. A click opens a
 * ColorPickerDialog seeded with the stored colour, with this preference as its listener. On OK,
 * onColorChanged offers the colour to the change listener. Only if that listener accepts it is the
 * colour kept, persisted and rebound so the swatch repaints.
 */
package com.bravoria.preferencetoolkit.AlphaColorPicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A preference that shows the stored colour and opens a ColorPickerDialog. A picked colour goes to
 * the change listener and is stored under the key when the listener accepts it.
 */
public class ColorPickerPreference extends Preference implements ColorChangeListener {
	/**
	 * Black until onSetInitialValue runs; it is also the fallback when nothing is persisted.
	 */
	private int value = Color.BLACK;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, Color.BLACK);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (frame != null) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(value);
			// The frame is cleared first so that each rebind shows one swatch instead of adding
			// another.
			frame.removeAllViews();
			frame.addView(swatch, 48, 48);
			frame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onClick() {
		// The persisted colour is read again here, falling back to value when nothing is stored.
		ColorPickerDialog dialog = new ColorPickerDialog(getContext(), getPersistedInt(value));
		dialog.setOnColorChangedListener(this);
		dialog.show();
	}

	@Override
	public void onColorChanged(int color) {
		if (callChangeListener(color)) {
			value = color;
			persistInt(color);
			// notifyChanged makes the list rebind, so onBindView repaints the swatch with the new
			// value.
			notifyChanged();
		}
	}
}
