/*
 * Builds an alert dialog whose content is a vertical layout holding a preview strip above four
 * seek bars, for alpha, red, green and blue. The constructor seeds the bars from the initial
 * colour and paints the preview once. After that, each bar change calls back into the dialog,
 * which repaints the preview from getColor. Only the positive button is routed to onClick, which
 * passes getColor to the listener read at click time, so the listener may be set after
 * construction.
 */
package com.bravoria.preferencetoolkit.AlphaColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with its alpha: one seek bar each for alpha, red, green and blue, and a preview.
 * OK hands the colour to the listener; Cancel leaves it.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
	/**
	 * The index order is alpha, red, green, blue, and the constructor's values array and getColor
	 * use the same order.
	 */
	private final SeekBar[] channels = new SeekBar[4];
	private final View preview;
	private ColorChangeListener listener;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96));
		int[] values = {Color.alpha(initialColor), Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
		for (int i = 0; i < channels.length; i++) {
			channels[i] = new SeekBar(context);
			// A range of 0 to 255 makes progress equal to one channel byte; for example,
			// 0x80123456 gives 128, 18, 52 and 86.
			channels[i].setMax(255);
			channels[i].setProgress(values[i]);
			channels[i].setOnSeekBarChangeListener(this);
			layout.addView(channels[i]);
		}
		// The listener is attached after setProgress, so the seeding fires no change. This line
		// paints the first preview once all four bars exist, since getColor reads every one of
		// them.
		preview.setBackgroundColor(getColor());
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		// With no handler, Cancel only closes the dialog and the listener is not called.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.listener = listener;
	}

	/** The colour that the seek bars set. */
	public int getColor() {
		return Color.argb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
