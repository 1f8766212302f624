/*
 * Shows the SW2 battery settings screen, inflated from batterysettings_sw2 with customwatchprefs
 * set as its storage before inflation; it attaches no listeners.
 */
package com.bravoria.smartwatch.customwatch;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class CustomWatchPreferenceActivityBattery_SW2 extends PreferenceActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initiation
    	super.onCreate(savedInstanceState);
    	
    	// use appropriate data storage
    	getPreferenceManager().setSharedPreferencesName("customwatchprefs");
    	
        // graphical layout definition
    	addPreferencesFromResource(R.xml.batterysettings_sw2);
    }
}
