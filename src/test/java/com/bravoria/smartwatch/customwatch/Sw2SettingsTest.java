/*
 * Drives the second watch's preference screens, reusing Sw1SettingsTest's helpers with "_sw2" keys
 * and adding seek-bar dialogs, the autostart screen and its own custom clock editor. Each test
 * opens one activity, clicks through Ui, and checks the shared preference store, the started
 * activities and the dialogs.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceActivity;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The second watch's settings, appearance, battery, autostart and custom clock screens. */
@RunWith(RobolectricTestRunner.class)
public class Sw2SettingsTest {

	/** Sets a seek bar preference's dialog to this many seconds and presses OK. */
	static void seconds(PreferenceActivity activity, String key, int seconds) {
		// Opens the dialog, then finds its first SeekBar by walking the dialog's view tree.
		Ui.click(activity, key);
		AlertDialog dialog = (AlertDialog) Ui.latestDialog();
		SeekBarDialogPreference preference = (SeekBarDialogPreference) activity.findPreference(key);
		// The bar counts from the preference's min, so 12 seconds is set as progress 12 - min; a
		// seconds value below min gives a negative progress.
		Ui.find(dialog.getWindow().getDecorView(), SeekBar.class).get(0).setProgress(seconds - preference.min);
		// The label must update as the bar moves, before OK, and read the value followed by " s".
		assertEquals(seconds + " s", preference.progressTextView.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		// The stored value is in seconds, not bar progress, so min is added back when saving.
		assertEquals(seconds, Ui.prefs().getInt(key, 0));
	}

	@Test
	public void settingsScreen() {
		// The second watch's main settings screen: help dialog, start_foreground, the custom clock
		// switch, and the four sub-screens it opens.
		CustomWatchPreferenceActivity_SW2 activity = Robolectric.setupActivity(CustomWatchPreferenceActivity_SW2.class);
		Sw1SettingsTest.dialogOnClick(activity, "preference_help_sw2", R.string.preference_help_sw2);
		// start_foreground is on by default, so this click turns it off with no dialog and
		// dialogOnClick turns it back on with one.
		Ui.click(activity, "start_foreground");
		Sw1SettingsTest.dialogOnClick(activity, "start_foreground", R.string.preference_foreground_dialogtext);
		Sw1SettingsTest.customClockToggles(activity, "_sw2");

		Ui.click(activity, "preference_key_clockappearance_sw2");
		assertEquals(CustomWatchPreferenceActivityClockappearance_SW2.class.getName(), Sw1SettingsTest.started(activity));
		Ui.click(activity, "preference_key_customclock_sw2");
		assertEquals(CustomWatchPreferenceActivityCustomClock_SW2.class.getName(), Sw1SettingsTest.started(activity));
		Ui.click(activity, "preference_key_battery_sw2");
		assertEquals(CustomWatchPreferenceActivityBattery_SW2.class.getName(), Sw1SettingsTest.started(activity));
		// The second watch has an autostart screen that the first watch's settings screen lacks.
		Ui.click(activity, "preference_key_autorun_sw2");
		assertEquals(CustomWatchPreferenceAutostart_SW2.class.getName(), Sw1SettingsTest.started(activity));
	}

	@Test
	public void appearanceScreen() {
		CustomWatchPreferenceActivityClockappearance_SW2 activity =
				Robolectric.setupActivity(CustomWatchPreferenceActivityClockappearance_SW2.class);
		// Uses the second watch's keys but the same design list and the same static selectedClock
		// as the first watch.
		Sw1SettingsTest.designsStore(activity, "preference_key_choose_clock_sw2", "SelectedClock_sw2");
		Ui.click(activity, "fontcolor_sw2");
		Sw1SettingsTest.pickColor(0xFF654321);
		assertEquals(0xFF654321, Ui.prefs().getInt("fontcolor_sw2", 0));
		Sw1SettingsTest.backgroundBoxes(activity, "_sw2");
	}

	@Test
	public void batteryScreen() {
		CustomWatchPreferenceActivityBattery_SW2 activity = Robolectric.setupActivity(CustomWatchPreferenceActivityBattery_SW2.class);
		// Sets the low-power delay to 12 seconds through its seek-bar dialog.
		seconds(activity, "low_power_delay_sw2", 12);
		// low_power_mode_sw2 starts on, so one click stores false and disables the readable
		// option.
		Ui.click(activity, "low_power_mode_sw2");
		assertFalse(Ui.prefs().getBoolean("low_power_mode_sw2", true));
		assertFalse(activity.findPreference("low_power_readable_sw2").isEnabled());
	}

	@Test
	public void autostartScreen() {
		CustomWatchPreferenceAutostart_SW2 activity = Robolectric.setupActivity(CustomWatchPreferenceAutostart_SW2.class);
		// The timed autorun and the sensor autorun exclude each other: turning one on stores false
		// for the other.
		Ui.click(activity, "preference_autorun_sw2");
		assertTrue(Ui.prefs().getBoolean("preference_autorun_sw2", false));
		Ui.click(activity, "preference_autorun_sensor_sw2");
		assertTrue(Ui.prefs().getBoolean("preference_autorun_sensor_sw2", false));
		assertFalse(Ui.prefs().getBoolean("preference_autorun_sw2", true));
		Ui.click(activity, "preference_autorun_sw2");
		assertFalse(Ui.prefs().getBoolean("preference_autorun_sensor_sw2", true));
		// The autostart interval uses the same seek-bar dialog with its own min.
		seconds(activity, "autostart_intervall_sw2", 30);
	}

	@Test
	public void customClockEditor() throws Exception {
		CustomWatchPreferenceActivityCustomClock_SW2 activity = Robolectric.setupActivity(CustomWatchPreferenceActivityCustomClock_SW2.class);
		// Battery display starts off here too, so the percentage box is disabled.
		assertFalse(activity.batteryPercentageCheckBox.isEnabled());
		Ui.click(activity.batteryCheckBox);
		assertTrue(Ui.prefs().getBoolean("show_battery_customclock_sw2", false));
		assertTrue(activity.batteryPercentageCheckBox.isEnabled());
		// Clicking the percentage text sets the value and checks the box.
		Ui.click(activity.batteryPercentageTextView);
		assertTrue(Ui.prefs().getBoolean("show_battery_percentage_customclock_sw2", false));
		assertTrue(activity.batteryPercentageCheckBox.isChecked());
		Ui.click(activity.batteryColorLayout);
		Sw1SettingsTest.pickColor(Color.BLUE);
		assertEquals(Color.BLUE, Ui.prefs().getInt("battery_color_sw2", 0));

		Ui.click(activity.findViewById(R.id.background_image_text));
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("custom_background", pick.getStringExtra("source"));
		assertEquals("sw2", pick.getStringExtra("sw"));

		Sw1SettingsTest.writeImage(activity, "CW_custom_minutehand_sw2.png");
		// The stored path is "x", not the file's path, yet the file is still expected to be
		// deleted, so the reset goes by the fixed file name.
		Ui.prefs().edit().putString("custom_minutehand_image_path_sw2", "x").commit();
		Ui.click(activity.findViewById(R.id.reset_custom_minutehand));
		assertFalse(activity.getFileStreamPath("CW_custom_minutehand_sw2.png").exists());
		assertEquals("", Ui.prefs().getString("custom_minutehand_image_path_sw2", null));

		Ui.click(activity.findViewById(R.id.dialog_customclock_manual_text));
		Dialog howTo = Ui.latestDialog();
		assertTrue(howTo.isShowing());
		// The second watch uses its own manual text.
		assertEquals(activity.getString(R.string.dialog_customclock_manual_sw2), ((TextView) howTo.findViewById(R.id.text)).getText().toString());
	}
}
