/*
 * Drives the first watch's preference screens by clicking preferences and views through Ui, then
 * checks the shared "customwatchprefs" store, the activities started and the dialogs shown. The
 * static helpers take a key suffix or key names, so Sw2SettingsTest reuses them for the second
 * watch with "_sw2". Some results are read from static fields,
 * CustomWatchExtension.settingsChanged and CustomWatchExtension2.selectedClock, so those asserts
 * run right after the action that sets them.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.TextView;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The first watch's settings, appearance, battery and custom clock screens. */
@RunWith(RobolectricTestRunner.class)
public class Sw1SettingsTest {
	/**
	 * Each number must match a view id "clock<n>" in the chooser dialog. getIdentifier returns 0
	 * for an unknown name, findViewById then returns null, and the click throws.
	 */
	static final int[] DESIGNS = {1, 2, 3, 4, 5, 6, 7, 8, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41};

	/**
	 * Takes the next activity from the shadow's queue, so each call consumes one start and calls
	 * must follow the clicks in order. It throws a NullPointerException if nothing was started.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Shows the dialog that a click opens, checks its message and closes it with OK. */
	static void dialogOnClick(PreferenceActivity activity, String key, int message) {
		Ui.click(activity, key);
		// The cast assumes the click opened an AlertDialog and that it is the most recent dialog.
		AlertDialog dialog = (AlertDialog) Ui.latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal finish before the dialog's showing state is checked.
		Ui.idle();
		assertFalse(dialog.isShowing());
	}

	/** Checking use-custom-clock disables the appearance and stores design 99; unchecking, 1. */
	static void customClockToggles(PreferenceActivity activity, String suffix) {
		// Expects the box to start unchecked; the first click checks it and the second unchecks
		// it. The default 0 in getInt keeps an absent key from passing as either 99 or 1.
		Ui.click(activity, "preference_key_usecustomclock" + suffix);
		assertFalse(activity.findPreference("preference_key_clockappearance" + suffix).isEnabled());
		assertEquals(99, Ui.prefs().getInt("SelectedClock" + suffix, 0));
		Ui.click(activity, "preference_key_usecustomclock" + suffix);
		assertTrue(activity.findPreference("preference_key_clockappearance" + suffix).isEnabled());
		assertEquals(1, Ui.prefs().getInt("SelectedClock" + suffix, 0));
	}

	/** Picks each design in the chooser: its number is stored and the chooser closes. */
	static void designsStore(PreferenceActivity activity, String chooser, String key) {
		for (int design : DESIGNS) {
			// The chooser closes after each pick, so it is opened again for every design.
			Ui.click(activity, chooser);
			Dialog dialog = Ui.latestDialog();
			Ui.click(dialog.findViewById(activity.getResources().getIdentifier("clock" + design, "id", activity.getPackageName())));
			assertEquals(design, Ui.prefs().getInt(key, 0));
			// Both watches' choosers, the second through Sw2SettingsTest, are expected to set this
			// one static field.
			assertEquals(design, CustomWatchExtension2.selectedClock);
			assertFalse(dialog.isShowing());
		}
	}

	/** The background boxes follow image_selected; the colour box then clears it. */
	static void backgroundBoxes(PreferenceActivity activity, String suffix) {
		CheckBoxPreference color = (CheckBoxPreference) activity.findPreference("show_bgcolor" + suffix);
		CheckBoxPreference image = (CheckBoxPreference) activity.findPreference("show_bgimage" + suffix);
		// Writes the store directly instead of clicking, so the boxes must follow changes to
		// image_selected. commit writes synchronously before the checks.
		Ui.prefs().edit().putBoolean("image_selected" + suffix, true).commit();
		assertTrue(image.isChecked());
		assertFalse(color.isChecked());
		Ui.click(activity, "show_bgcolor" + suffix);
		assertTrue(color.isChecked());
		assertFalse(image.isChecked());
		// The default true means an absent key fails here; the colour click must store false
		// explicitly.
		assertFalse(Ui.prefs().getBoolean("image_selected" + suffix, true));

		// Clicking the image box starts SelectImage rather than changing the store. An empty
		// suffix expects "sw1" in the sw extra; any other suffix expects "sw2".
		Ui.click(activity, "show_bgimage" + suffix);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectImage.class.getName(), pick.getComponent().getClassName());
		assertEquals("bgimage", pick.getStringExtra("source"));
		assertEquals(suffix.isEmpty() ? "sw1" : "sw2", pick.getStringExtra("sw"));
	}

	/** Picks a colour in the latest colour dialog. */
	static void pickColor(int color) {
		// Ui.setColor moves the alpha, red, green and blue bars in that order, so a value such as
		// 0xFF123456 becomes 255, 0x12, 0x34 and 0x56.
		ColorPickerDialog dialog = (ColorPickerDialog) Ui.latestDialog();
		Ui.setColor(dialog, color);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
	}

	/**
	 * Writes a blank 8 by 8 PNG into the app's private files; mode 0 is MODE_PRIVATE and replaces
	 * an existing file. The tests only need the file to exist.
	 */
	static void writeImage(Activity activity, String name) throws Exception {
		try (FileOutputStream out = activity.openFileOutput(name, 0)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(
					android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void settingsScreen() {
		// The first watch's main settings screen: help and widget dialogs, start_foreground, the
		// custom clock switch, the settings-changed flag, and the three sub-screens it opens.
		CustomWatchPreferenceActivity_SW1 activity = Robolectric.setupActivity(CustomWatchPreferenceActivity_SW1.class);
		dialogOnClick(activity, "preference_help_sw1", R.string.preference_help_sw1);
		dialogOnClick(activity, "preference_key_disable_widget", R.string.preference_option_disable_widget_txt);

		// start_foreground is on by default: a click turns it off with no dialog, the next one on with it.
		Dialog before = Ui.latestDialog();
		Ui.click(activity, "start_foreground");
		assertFalse(Ui.prefs().getBoolean("start_foreground", true));
		// The same dialog object is still the latest and no longer showing, which shows that
		// turning the option off opened no new dialog.
		assertTrue(before == Ui.latestDialog() && !before.isShowing());
		// Turning start_foreground back on shows the foreground dialog, and OK leaves it on.
		dialogOnClick(activity, "start_foreground", R.string.preference_foreground_dialogtext);
		assertTrue(Ui.prefs().getBoolean("start_foreground", false));

		customClockToggles(activity, "");
		// The flag is cleared and "dim" is written straight to the store. The flag becoming true
		// shows that a change in the store, not a click on this screen, sets it.
		CustomWatchExtension.settingsChanged = false;
		Ui.prefs().edit().putBoolean("dim", true).commit();
		assertTrue(CustomWatchExtension.settingsChanged);

		Ui.click(activity, "preference_key_clockappearance");
		// Each started call pops the start made by the click just before it, in this order.
		assertEquals(CustomWatchPreferenceActivityClockappearance_SW1.class.getName(), started(activity));
		Ui.click(activity, "preference_key_customclock");
		assertEquals(CustomWatchPreferenceActivityCustomClock_SW1.class.getName(), started(activity));
		Ui.click(activity, "preference_key_battery");
		assertEquals(CustomWatchPreferenceActivityBattery_SW1.class.getName(), started(activity));
	}

	@Test
	public void appearanceScreen() {
		CustomWatchPreferenceActivityClockappearance_SW1 activity =
				Robolectric.setupActivity(CustomWatchPreferenceActivityClockappearance_SW1.class);
		// Uses keys without a suffix for the first watch's design.
		designsStore(activity, "preference_key_choose_clock", "SelectedClock");
		Ui.click(activity, "fontcolor_sw1");
		pickColor(0xFF123456);
		// An opaque colour with distinct channels, so a swapped or dropped bar would change the
		// stored int.
		assertEquals(0xFF123456, Ui.prefs().getInt("fontcolor_sw1", 0));
		Ui.click(activity, "hourhandcolor_sw1");
		pickColor(Color.GREEN);
		assertEquals(Color.GREEN, Ui.prefs().getInt("hourhandcolor_sw1", 0));
		backgroundBoxes(activity, "");
	}

	@Test
	public void batteryScreen() {
		// dim and save_energy exclude each other: turning one on stores false for the other.
		// Turning show_battery on enables the percentage option.
		CustomWatchPreferenceActivityBattery_SW1 activity = Robolectric.setupActivity(CustomWatchPreferenceActivityBattery_SW1.class);
		Ui.click(activity, "dim");
		assertTrue(Ui.prefs().getBoolean("dim", false));
		Ui.click(activity, "save_energy");
		assertTrue(Ui.prefs().getBoolean("save_energy", false));
		// The default true means save_energy must have written dim as false, not removed it.
		assertFalse(Ui.prefs().getBoolean("dim", true));
		Ui.click(activity, "dim");
		assertTrue(Ui.prefs().getBoolean("dim", false));
		assertFalse(Ui.prefs().getBoolean("save_energy", true));
		Ui.click(activity, "show_battery");
		assertTrue(activity.findPreference("show_battery_percentage").isEnabled());
	}

	@Test
	public void customClockEditor() throws Exception {
		// Starts with battery display off, so the percentage box is disabled and the colour view
		// has no click listener.
		CustomWatchPreferenceActivityCustomClock_SW1 activity = Robolectric.setupActivity(CustomWatchPreferenceActivityCustomClock_SW1.class);
		assertFalse(activity.showBatteryPercentageCheckBox.isEnabled());
		assertFalse(activity.batteryColorView.hasOnClickListeners());
		// Clicking the label, not the box, must also toggle the setting and check the box.
		Ui.click(activity.findViewById(R.id.show_battery_text));
		assertTrue(Ui.prefs().getBoolean("show_battery_customclock", false));
		assertTrue(activity.showBatteryCheckBox.isChecked());
		assertTrue(activity.showBatteryPercentageCheckBox.isEnabled());
		Ui.click(activity.showBatteryPercentageLayout);
		assertTrue(Ui.prefs().getBoolean("show_battery_percentage_customclock", false));
		Ui.click(activity.batteryColorView);
		pickColor(Color.RED);
		assertEquals(Color.RED, Ui.prefs().getInt("battery_color", 0));
		// The chosen colour is stored and also becomes the colour view's background.
		assertEquals(Color.RED, ((ColorDrawable) activity.batteryColorView.getBackground()).getColor());
		Ui.click(activity.showBatteryCheckBox);
		assertFalse(Ui.prefs().getBoolean("show_battery_customclock", true));
		// Turning battery display off removes the colour view's listener again.
		assertFalse(activity.batteryColorView.hasOnClickListeners());

		Ui.click(activity.findViewById(R.id.hourhand_image_text));
		// The image picker is started for a result, so it is read from the started-for-result
		// queue.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("custom_hourhand", pick.getStringExtra("source"));
		assertEquals("sw1", pick.getStringExtra("sw"));

		writeImage(activity, "CW_custom_clockface.png");
		// Stores the real path of the file just written, so the reset must delete that file and
		// clear the key.
		Ui.prefs().edit().putString("custom_clockface_image_path", activity.getFileStreamPath("CW_custom_clockface.png").getPath()).commit();
		Ui.click(activity.findViewById(R.id.reset_custom_clockface));
		assertFalse(activity.getFileStreamPath("CW_custom_clockface.png").exists());
		// Reset stores an empty string, not a removal; the default null would make an absent key
		// fail.
		assertEquals("", Ui.prefs().getString("custom_clockface_image_path", null));

		Ui.click(activity.findViewById(R.id.dialog_customclock_manual_text));
		Dialog howTo = Ui.latestDialog();
		assertTrue(howTo.isShowing());
		assertEquals(activity.getString(R.string.dialog_customclock_manual), ((TextView) howTo.findViewById(R.id.text)).getText().toString());
		// Only checks that the link view has text set, not what it says.
		assertNotSame(null, ((TextView) howTo.findViewById(R.id.link)).getText());
	}
}
