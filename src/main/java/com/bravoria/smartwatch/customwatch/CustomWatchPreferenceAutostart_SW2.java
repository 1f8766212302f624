/*
 * Shows the two second-generation autostart checkboxes from an XML resource and stores them in
 * "customwatchprefs". onCreate registers a change listener, keeps references to the autorun and
 * sensor-autorun boxes, and gives each its own click listener built with this activity. onDestroy
 * unregisters the same listener instance.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

/**
 * This class is used to create the view containing the settings for automatically starting the Custom Watch
 * application.
 */
public class CustomWatchPreferenceAutostart_SW2 extends PreferenceActivity {

	/**
	 * Monitor for changes to the settings.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener	preferenceChangeListener	= new AutostartPreferenceListener(
																									this);

	/**
	 * These package-visible fields are set in onCreate and are null before it runs.
	 */
	CheckBoxPreference autorunPreference;
	CheckBoxPreference autorunSensorPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before the XML is added so both boxes persist to the shared store.
		getPreferenceManager().setSharedPreferencesName("customwatchprefs");
		SharedPreferences prefs = getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);

		addPreferencesFromResource(R.xml.autostartsettings_sw2);

		autorunPreference = (CheckBoxPreference) findPreference("preference_autorun_sw2");
		// The service reads this key when a pause or stop arrives to decide whether to start the
		// light sensor.
		autorunSensorPreference = (CheckBoxPreference) findPreference("preference_autorun_sensor_sw2");

		autorunPreference.setOnPreferenceClickListener(new UncheckSecondBoxListener(this));

		autorunSensorPreference.setOnPreferenceClickListener(new UncheckFirstBoxListener(this));
	}

	@Override
	protected void onDestroy() {
		getSharedPreferences("customwatchprefs", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
		super.onDestroy();
	}
}
