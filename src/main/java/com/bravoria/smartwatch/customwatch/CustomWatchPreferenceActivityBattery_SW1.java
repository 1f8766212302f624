/*
 * Shows the SW1 battery settings from the customwatchprefs file and links the dim and save_energy
 * checkboxes, so a change to either is handled with access to the other.
 */
package com.bravoria.smartwatch.customwatch;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

public class CustomWatchPreferenceActivityBattery_SW1 extends PreferenceActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initaitation
    	super.onCreate(savedInstanceState);
    	
    	// use appropriate data storage
    	getPreferenceManager().setSharedPreferencesName("customwatchprefs");
    	
        // graphical layout definition
    	addPreferencesFromResource(R.xml.batterysettings_sw1);
    	
        // find preferences
    	CheckBoxPreference dimPref = (CheckBoxPreference) findPreference("dim");
        CheckBoxPreference saveEnergyPref = (CheckBoxPreference) findPreference("save_energy");
        
        // link listeners
        dimPref.setOnPreferenceChangeListener(new BatteryPreferenceChangeListener(this, saveEnergyPref));
        // Each change listener is given the opposite checkbox. Both lookups must succeed, because
        // the casts and these calls fail if either key is missing from batterysettings_sw1.
        saveEnergyPref.setOnPreferenceChangeListener(new BatteryPreferenceChangeListenerAlt(this, dimPref));
    }
}
