/*
 * Shows the first-generation watch settings from an XML resource and stores their values in
 * "customwatchprefs". onCreate registers a change listener and attaches click listeners to the
 * help, appearance, custom clock, battery, disable-widget and foreground preferences. It also ties
 * the appearance entry's enabled state to the custom-clock checkbox. onCreateDialog builds the
 * dialogs for ids 1, 3 and 4, and onDestroy unregisters the listener that onCreate registered.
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
 * This class is used to create the view offering the customization of the CustomWatch Smartwatch (the first generation) widget
 */
public class CustomWatchPreferenceActivity_SW1 extends PreferenceActivity {

	/**
	 * Monitor for changes to the settings.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SettingsChangedListener(this);


	/**
	 * Create the help dialog used when the help preference is selected.
	 * 
	 * @return The dialog to display.
	 */
	private Dialog createHelpDialog() {
		// Each dialog here is a plain info dialog whose single OK button gets its own listener
		// built with this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.preference_help_sw1)
		       .setTitle(R.string.preference_option_help)
		       .setIcon(android.R.drawable.ic_dialog_info)
		       .setPositiveButton(android.R.string.ok, new CancelDialogSw1Listener(this));
		return builder.create();
	}

	/**
	 * Create the dialog for when the disable widget preference is selected.
	 */
	private Dialog createDisableWidgetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.preference_option_disable_widget_txt)
		       .setTitle(R.string.preference_option_disable_widget)
		       .setIcon(android.R.drawable.ic_dialog_info)
		       .setPositiveButton(android.R.string.ok, new CancelDialogClickListener(this));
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
		       .setTitle(R.string.preference_foreground_dialogtitle)
		       .setIcon(android.R.drawable.ic_dialog_info)
		       .setPositiveButton(android.R.string.ok, new CancelSecondDialogClickListener(this));
		return builder.create();
	}


	/*
	 * (non-Javadoc)
	 * @see android.preference.PreferenceActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before addPreferencesFromResource so the inflated preferences read and
		// write this named store rather than the default one.
		getPreferenceManager().setSharedPreferencesName("customwatchprefs");
		SharedPreferences prefs =
		getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);

		// Load from preferences from XML
		addPreferencesFromResource(R.xml.preferences_sw1);		

		// findPreference returns null for a key missing from the XML, and the call on it would
		// then throw, so these keys must match the resource.
		findPreference("preference_help_sw1").setOnPreferenceClickListener(new ShowDialogPreferenceClickListener(this));

		Preference clockAppearancePreference = findPreference("preference_key_clockappearance");
		clockAppearancePreference.setOnPreferenceClickListener(new OpenAppearancePreferenceClickListener(this));

		CheckBoxPreference useCustomClockPreference = (CheckBoxPreference) findPreference("preference_key_usecustomclock");
		// Appearance settings are available only while the custom clock is off; this sets the
		// starting state from the saved checkbox value.
		clockAppearancePreference.setEnabled(!useCustomClockPreference.isChecked());
		// Clicks on the checkbox go to a listener that is given both preferences and the opened
		// store.
		useCustomClockPreference.setOnPreferenceClickListener(new ClockPreferenceToggleListener(this, clockAppearancePreference, useCustomClockPreference, prefs));

		findPreference("preference_key_customclock").setOnPreferenceClickListener(new OpenCustomClockSw1Listener(this));
		findPreference("preference_key_battery").setOnPreferenceClickListener(new OpenBatterySw1Listener(this));

		findPreference("preference_key_disable_widget").setOnPreferenceClickListener(new ShowDialogSw1Listener(this));

		// The cast requires "start_foreground" to be a checkbox preference in the XML; the same
		// object is passed to its click listener.
		CheckBoxPreference foregroundPreference = (CheckBoxPreference) findPreference("start_foreground");
		foregroundPreference.setOnPreferenceClickListener(new ShowDialogIfCheckedSw1Listener(this, foregroundPreference));
	}

	/**
	 * Show the selected dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids other than 1, 3 and 4, including 2, produce null.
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

			case 4: {
				dialog = createDisableWidgetDialog();
				break;
			}
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Unregistering the same field instance that onCreate registered stops callbacks once the
		// activity is destroyed.
		SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
		super.onDestroy();
	}
}
