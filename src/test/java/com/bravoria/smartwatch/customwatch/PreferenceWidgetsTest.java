/*
 * Drives two preference widgets through their settings screens. The colour test sets 0x80123456 in
 * the fontcolor_sw2 picker, then cancels and later confirms with OK, expecting the colour to reach
 * both the static textColor and the stored key only on OK. The seek bar test checks that the text
 * shown tracks min plus the bar's progress. It also checks that autostart_intervall_sw2 is stored
 * on OK and left unchanged by a cancelled edit.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alpha colour picker and the seek bar dialog, as the settings screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceWidgetsTest {

	@Test
	public void pickedColourReachesListenerAndKeyOnlyOnOk() {
		CustomWatchPreferenceActivityClockappearance_SW2 activity =
				Robolectric.setupActivity(CustomWatchPreferenceActivityClockappearance_SW2.class);
		Ui.click(activity, "fontcolor_sw2");
		ColorPickerDialog dialog = (ColorPickerDialog) Ui.latestDialog();
		// Each of the alpha, red, green and blue bytes is distinct, so a channel mix-up would
		// change the stored int.
		Ui.setColor(dialog, 0x80123456);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idle();
		// Passes if the key is absent or holds another colour, and fails only if Cancel stored
		// exactly this one.
		assertFalse(Ui.prefs().contains("fontcolor_sw2") && Ui.prefs().getInt("fontcolor_sw2", 0) == 0x80123456);

		Ui.click(activity, "fontcolor_sw2");
		dialog = (ColorPickerDialog) Ui.latestDialog();
		Ui.setColor(dialog, 0x80123456);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		// The static field shows that the preference's change listener ran and accepted the
		// colour.
		assertEquals(0x80123456, CustomWatchExtension2.textColor);
		// The default is white, which differs from the expected value, so a missing key fails.
		assertEquals(0x80123456, Ui.prefs().getInt("fontcolor_sw2", Color.WHITE));
	}

	@Test
	public void seekBarShowsMinPlusProgressAndStoresOnOkOnly() {
		CustomWatchPreferenceAutostart_SW2 activity = Robolectric.setupActivity(CustomWatchPreferenceAutostart_SW2.class);
		Ui.click(activity, "autostart_intervall_sw2");
		AlertDialog dialog = (AlertDialog) Ui.latestDialog();
		SeekBar bar = Ui.find(dialog.getWindow().getDecorView(), SeekBar.class).get(0);
		// progressTextView is package-visible, so it is read straight from the preference.
		TextView text = ((SeekBarDialogPreference) activity.findPreference("autostart_intervall_sw2")).progressTextView;
		assertEquals("10 s", text.getText().toString());
		bar.setProgress(19);
		// Progress 19 shows 20, and the stored 20 below equals min plus progress, so min is 1 and
		// the opening 10 sits at progress 9.
		assertEquals("20 s", text.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		// A default of 0 makes a missing key fail.
		assertEquals(20, Ui.prefs().getInt("autostart_intervall_sw2", 0));

		Ui.click(activity, "autostart_intervall_sw2");
		dialog = (AlertDialog) Ui.latestDialog();
		// Progress 4 would store 5 if Cancel persisted it.
		Ui.find(dialog.getWindow().getDecorView(), SeekBar.class).get(0).setProgress(4);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idle();
		assertEquals(20, Ui.prefs().getInt("autostart_intervall_sw2", 0));
		assertTrue(Ui.prefs().contains("autostart_intervall_sw2"));
	}
}
