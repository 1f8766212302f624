/*
 * Serves as the top-level settings screen: it binds its preference tree to the customwatchprefs
 * file, wires the read-me entry and the two watch configuration entries to click listeners, and
 * supplies the read-me alert dialog when the framework asks for one through onCreateDialog.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class CustomWatchMainPreferenceActivity extends PreferenceActivity {
	
	// dialog creator function
    private Dialog createReadMeDialog() {    	
        // A new dialog is built on each call, and the OK button gets a DismissDialogListener that
        // holds this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.preference_option_read_me_txt)
                .setTitle(R.string.preference_option_read_me)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DismissDialogListener(this));
        
        return builder.create();
    }

    /**
     * The preferences name must be set before addPreferencesFromResource, so that the inflated
     * entries read and write customwatchprefs rather than the default preferences file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initiation
    	super.onCreate(savedInstanceState);
    	
    	// use appropriate data storage
    	getPreferenceManager().setSharedPreferencesName("customwatchprefs");
    	getSharedPreferences("customwatchprefs",MODE_PRIVATE);
    	
        // graphical layout definition
        addPreferencesFromResource(R.xml.main_preference);
      
        // set listeners
        findPreference(getText(R.string.preference_key_read_me)).setOnPreferenceClickListener(new ShowDialogPreferenceListener(this));
        findPreference("preference_configure_sw1").setOnPreferenceClickListener(new OpenSw1PreferenceListener(this));
        findPreference("preference_configure_sw2").setOnPreferenceClickListener(new OpenSw2PreferenceListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Id 1 and every other id produce the read-me dialog, so any showDialog call on this
        // activity shows it. The framework keeps each returned dialog for reuse under its id.
        switch(id) {
        	case 1: // readme dialog
        		dialog = createReadMeDialog();
        		break;
            default:
            	dialog = createReadMeDialog();
                break;

        }
        return dialog;
    }
}
