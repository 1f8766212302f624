package com.bravoria.preferencetoolkit.AlphaColorPicker;

/**
 * Told of the colour picked in a ColorPickerDialog.
 */
public interface ColorChangeListener {
	/**
	 * Called only when OK is pressed, with the colour as packed ARGB.
	 */
	void onColorChanged(int color);
}
