/*
 * Second-generation counterpart of the watch settings screen, inflated from XML into the
 * "customwatchprefs" store. onCreate registers a change listener and wires the help, appearance,
 * custom clock, battery, foreground and autorun preferences to their own click listeners. It also
 * enables the appearance entry only while the custom-clock box is unchecked. onCreateDialog
 * handles ids 1 and 3, and onDestroy unregisters the listener.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * This class is used to create the view offering the customization of the CustomWatch (Analog) Smartwatch 2 face
 */
public class CustomWatchPreferenceActivity_SW2 extends PreferenceActivity {

	/**
	 * Monitor for changes to the settings.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener	preferenceChangeListener	= new PreferenceChangeSw2Listener(
			this);

	/**
	 * Create the help dialog for the help preference.
	 * 
	 * @return The dialog to be displayed.
	 */
	private Dialog createHelpDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.preference_help_sw2)
				.setTitle(R.string.preference_option_help).setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(android.R.string.ok, new CancelDialogListener(this));
		return builder.create();
	}

	/**
	 * Create the dialog for informing the user about the foreground option.
	 * 
	 * @return The dialog to display.
	 */
	private Dialog createForegroundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.preference_foreground_dialogtext)
				.setTitle(R.string.preference_foreground_dialogtitle).setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(android.R.string.ok, new CancelDialogSw2Listener(this));
		return builder.create();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting the store name before inflating the XML makes every preference persist to
		// "customwatchprefs".
		getPreferenceManager().setSharedPreferencesName("customwatchprefs");
		SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);

		// Load from preferences from XML
		addPreferencesFromResource(R.xml.preferences_sw2);

		// This key must exist in the XML, because findPreference returns null otherwise and the
		// call would throw.
		findPreference("preference_help_sw2").setOnPreferenceClickListener(
				new ShowDialogSw2Listener(this));

		Preference clockAppearancePreference = findPreference("preference_key_clockappearance_sw2");
		clockAppearancePreference.setOnPreferenceClickListener(new OpenClockAppearanceSw2Listener(this));

		CheckBoxPreference useCustomClockPreference = (CheckBoxPreference) findPreference("preference_key_usecustomclock_sw2");
		// The starting enabled state is the inverse of the saved custom-clock checkbox, so
		// appearance and custom clock exclude each other.
		clockAppearancePreference.setEnabled(!useCustomClockPreference.isChecked());
		useCustomClockPreference
				.setOnPreferenceClickListener(new UpdateSelectedClockSw2Listener(this, clockAppearancePreference,
						useCustomClockPreference, prefs));

		findPreference("preference_key_customclock_sw2").setOnPreferenceClickListener(
				new OpenCustomClockSw2Listener(this));

		findPreference("preference_key_battery_sw2").setOnPreferenceClickListener(
				new OpenBatterySw2Listener(this));

		// "start_foreground" must be a checkbox preference in the XML for this cast to succeed.
		CheckBoxPreference foregroundPreference = (CheckBoxPreference) findPreference("start_foreground");
		foregroundPreference.setOnPreferenceClickListener(new ShowDialogIfCheckedSw2Listener(this,
				foregroundPreference));

		findPreference("preference_key_autorun_sw2").setOnPreferenceClickListener(
				new OpenAutostartSw2Listener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only ids 1 and 3 produce a dialog; any other id returns null.
		Dialog dialog = null;

		switch (id) {
		case 1: {
			dialog = createHelpDialog();
			break;
		}

		case 3: {
			dialog = createForegroundDialog();
			break;
		}
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Removes the listener registered in onCreate so it gets no changes after destruction.
		SharedPreferences preferences = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
		super.onDestroy();
	}
}
