/*
 * Runs the SW2 clock appearance settings against keys ending in _sw2: it inflates
 * clockappearance_sw2 over customwatchprefs, offers a design picker dialog built from
 * select_clockdesign_sw2, and attaches listeners for design choice, font color and background. The
 * static checkbox pair is set in onCreate and updated by onSharedPreferenceChanged whenever
 * image_selected_sw2 changes. The change-listener registration made in onCreate is removed again
 * in onDestroy.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerPreference;

public class CustomWatchPreferenceActivityClockappearance_SW2 extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {	
	/**
	 * These statics belong to this class alone and are separate from the fields of the SW1 screen;
	 * each new instance overwrites them in onCreate.
	 */
	public static CheckBoxPreference bgColorPreference;
	public static CheckBoxPreference bgImagePreference;
	
	/**
	 * Each of the 20 thumbnails in select_clockdesign_sw2 gets a distinct listener class
	 * constructed with this activity. Every id looked up here must exist in that layout, or
	 * setOnClickListener is called on a null result and throws.
	 */
	private Dialog createClockDesignDialog() {		
         Dialog dialog = new Dialog(this);
         dialog.setContentView(R.layout.select_clockdesign_sw2);
         dialog.setTitle("Choose Clock Design");
         
        ImageView clock1 = (ImageView) dialog.findViewById(R.id.clock1);
        clock1.setOnClickListener(new Sw2ClockOption1Listener(this));     
        ImageView clock2 = (ImageView) dialog.findViewById(R.id.clock2);
        clock2.setOnClickListener(new Sw2ClockOption2Listener(this));      
        ImageView clock3 = (ImageView) dialog.findViewById(R.id.clock3);
        clock3.setOnClickListener(new Sw2ClockOption3Listener(this));      
        ImageView clock4 = (ImageView) dialog.findViewById(R.id.clock4);
        clock4.setOnClickListener(new Sw2ClockOption4Listener(this));       
        ImageView clock5 = (ImageView) dialog.findViewById(R.id.clock5);
        clock5.setOnClickListener(new Sw2ClockOption5Listener(this));          
        ImageView clock6 = (ImageView) dialog.findViewById(R.id.clock6);
        clock6.setOnClickListener(new SelectSw2Clock6Listener(this));          
        ImageView clock7 = (ImageView) dialog.findViewById(R.id.clock7);
        clock7.setOnClickListener(new SelectSw2Clock7Listener(this));          
        ImageView clock8 = (ImageView) dialog.findViewById(R.id.clock8);
        clock8.setOnClickListener(new SelectSw2Clock8Listener(this));          
        ImageView clock30 = (ImageView) dialog.findViewById(R.id.clock30);
        clock30.setOnClickListener(new SelectSw2Clock30Listener(this));          
        ImageView clock31 = (ImageView) dialog.findViewById(R.id.clock31);             
        clock31.setOnClickListener(new SelectSw2Clock31Listener(this));              
        ImageView clock32 = (ImageView) dialog.findViewById(R.id.clock32);          
        clock32.setOnClickListener(new SelectSw2Clock32Listener(this));              
        ImageView clock33 = (ImageView) dialog.findViewById(R.id.clock33);            
        clock33.setOnClickListener(new SelectSw2Clock33Listener(this));              
        ImageView clock34 = (ImageView) dialog.findViewById(R.id.clock34);          
        clock34.setOnClickListener(new SelectSw2Clock34Listener(this));  
        ImageView clock35 = (ImageView) dialog.findViewById(R.id.clock35);            
        clock35.setOnClickListener(new SelectSw2Clock35Listener(this));   
        ImageView clock36 = (ImageView) dialog.findViewById(R.id.clock36);    
        clock36.setOnClickListener(new SelectSw2Clock36Listener(this));  
       
        ImageView clock37 = (ImageView) dialog.findViewById(R.id.clock37);    
        clock37.setOnClickListener(new Sw2ClockOption37Listener(this));  
       
        ImageView clock38 = (ImageView) dialog.findViewById(R.id.clock38);    
        clock38.setOnClickListener(new Sw2ClockOption38Listener(this));  
       
        ImageView clock39 = (ImageView) dialog.findViewById(R.id.clock39);    
        clock39.setOnClickListener(new Sw2ClockOption39Listener(this));  
       
        ImageView clock40 = (ImageView) dialog.findViewById(R.id.clock40);    
        clock40.setOnClickListener(new Sw2ClockOption40Listener(this));  
       
        ImageView clock41 = (ImageView) dialog.findViewById(R.id.clock41);    
        clock41.setOnClickListener(new Sw2ClockOption41Listener(this));  
       
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initiation
    	super.onCreate(savedInstanceState);
    	
    	// use appropriate data storage
    	getPreferenceManager().setSharedPreferencesName("customwatchprefs");
     	
    	// graphical layout definition
        addPreferencesFromResource(R.xml.clockappearance_sw2);

     	// Registering on the customwatchprefs instance, which is shared per name within the
     	// process, lets this activity see the writes made by its own preference entries.
     	SharedPreferences preferences = getSharedPreferences("customwatchprefs",MODE_PRIVATE);
     	preferences.registerOnSharedPreferenceChangeListener(this);

        // set listeners
        findPreference("preference_key_choose_clock_sw2").setOnPreferenceClickListener(new ShowClockDialogListener(this));
        
    	// clockappearance_sw2 must declare fontcolor_sw2, show_bgcolor_sw2 and show_bgimage_sw2
    	// with these exact types, or the casts fail.
    	final ColorPickerPreference fontColorPreference = (ColorPickerPreference) findPreference("fontcolor_sw2");
    	fontColorPreference.setOnPreferenceChangeListener(new FontColorChangeSw2Listener(this));
    	
        bgColorPreference = (CheckBoxPreference) findPreference("show_bgcolor_sw2");
        bgImagePreference = (CheckBoxPreference) findPreference("show_bgimage_sw2");
        // Changing the color checkbox fires its change listener, while the image checkbox acts on
        // click instead.
        bgColorPreference.setOnPreferenceChangeListener(new Sw2ImageSelectedResetListener(this));
        bgImagePreference.setOnPreferenceClickListener(new Sw2ClockAppearanceBackgroundListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only id 1 builds the picker; any other id returns null.
        switch(id) {
        	case 1: // pick clock design dialog
        		dialog = createClockDesignDialog();
            default:
                break;
        }
        return dialog;
    }

	/**
	 * Ignores every key except image_selected_sw2, and ignores that key too when
	 * preference_key_usecustomclock_sw2 is true (a missing key counts as false). Otherwise the two
	 * static checkboxes are set opposite each other from the flag: true checks the image option
	 * and clears the color one, and false checks color and clears image.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// listen to changes to sharedpreferences
		if (key.equals("image_selected_sw2") && !sharedPreferences.getBoolean("preference_key_usecustomclock_sw2", false)) {
					if (sharedPreferences.getBoolean("image_selected_sw2", false)) {
						bgImagePreference.setChecked(true);
						bgColorPreference.setChecked(false);
					} else {
						bgColorPreference.setChecked(true);
						bgImagePreference.setChecked(false);
					}				
		}
	}

	@Override
	protected void onDestroy() {
		// The listener must be removed before super.onDestroy, because the preferences object is
		// process-wide and would otherwise keep calling this finished activity.
		getSharedPreferences("customwatchprefs", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
