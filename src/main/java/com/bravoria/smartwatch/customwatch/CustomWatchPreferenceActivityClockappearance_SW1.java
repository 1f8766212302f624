/*
 * Runs the SW1 clock appearance settings: it inflates clockappearance_sw1 over the
 * customwatchprefs file, builds a picker dialog of clock design thumbnails, and attaches listeners
 * for design choice, font color and background. Two static checkbox fields hold the background
 * color and background image options; onCreate fills them and onSharedPreferenceChanged keeps them
 * in step with the image_selected flag. The activity registers itself for preference changes in
 * onCreate and unregisters in onDestroy, because the shared preferences object lives longer than
 * the activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import com.bravoria.preferencetoolkit.AlphaColorPicker.ColorPickerPreference;

public class CustomWatchPreferenceActivityClockappearance_SW1 extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {	
	/**
	 * These fields are static, so they hold the checkboxes of the most recently created instance
	 * of this class; they stay null until onCreate runs.
	 */
	public static CheckBoxPreference bgColorPreference;
	public static CheckBoxPreference bgImagePreference;
	
	/**
	 * Creates a new Dialog from select_clockdesign and gives each of its 20 thumbnails (clock1 to
	 * clock8 and clock30 to clock41) its own listener built with this activity. The layout must
	 * define every one of these ids, because a missing one makes findViewById return null and the
	 * following setOnClickListener throws.
	 */
	private Dialog createClockDesignDialog() {		
         Dialog dialog = new Dialog(this);
         dialog.setContentView(R.layout.select_clockdesign);
         dialog.setTitle("Choose Clock Design");
         
         ImageView clock1 = (ImageView) dialog.findViewById(R.id.clock1);
         clock1.setOnClickListener(new SelectClock1Listener(this));   
   
         ImageView clock2 = (ImageView) dialog.findViewById(R.id.clock2);
         clock2.setOnClickListener(new SelectClock2Listener(this));  

         ImageView clock3 = (ImageView) dialog.findViewById(R.id.clock3);
         clock3.setOnClickListener(new SelectClock3Listener(this));  
         
         ImageView clock4 = (ImageView) dialog.findViewById(R.id.clock4);
         clock4.setOnClickListener(new SelectClock4Listener(this));     
         
         ImageView clock5 = (ImageView) dialog.findViewById(R.id.clock5);
         clock5.setOnClickListener(new SelectClock5Listener(this));       
         
         ImageView clock6 = (ImageView) dialog.findViewById(R.id.clock6);
         clock6.setOnClickListener(new SelectClock6Listener(this));
         
         ImageView clock7 = (ImageView) dialog.findViewById(R.id.clock7);
         clock7.setOnClickListener(new SelectClock7Listener(this));
         
         ImageView clock8 = (ImageView) dialog.findViewById(R.id.clock8);
         clock8.setOnClickListener(new SelectClock8Listener(this));
         
         ImageView clock30 = (ImageView) dialog.findViewById(R.id.clock30);
         clock30.setOnClickListener(new SelectClock30Listener(this));
         
         ImageView clock31 = (ImageView) dialog.findViewById(R.id.clock31);             
         clock31.setOnClickListener(new SelectClock31Listener(this));        

         ImageView clock32 = (ImageView) dialog.findViewById(R.id.clock32);          
         clock32.setOnClickListener(new SelectClock32Listener(this));   
         
         ImageView clock33 = (ImageView) dialog.findViewById(R.id.clock33);            
         clock33.setOnClickListener(new SelectClock33Listener(this));  
         
         ImageView clock34 = (ImageView) dialog.findViewById(R.id.clock34);          
         clock34.setOnClickListener(new SelectClock34Listener(this));  
         
         ImageView clock35 = (ImageView) dialog.findViewById(R.id.clock35);            
         clock35.setOnClickListener(new SelectClock35Listener(this));  
         
         ImageView clock36 = (ImageView) dialog.findViewById(R.id.clock36);    
         clock36.setOnClickListener(new SelectClock36Listener(this));  
      
         ImageView clock37 = (ImageView) dialog.findViewById(R.id.clock37);    
         clock37.setOnClickListener(new SelectClock37Listener(this));  
      
         ImageView clock38 = (ImageView) dialog.findViewById(R.id.clock38);    
         clock38.setOnClickListener(new SelectClock38Listener(this));  
      
         ImageView clock39 = (ImageView) dialog.findViewById(R.id.clock39);    
         clock39.setOnClickListener(new SelectClock39Listener(this));  
      
         ImageView clock40 = (ImageView) dialog.findViewById(R.id.clock40);    
         clock40.setOnClickListener(new SelectClock40Listener(this));  
      
         ImageView clock41 = (ImageView) dialog.findViewById(R.id.clock41);    
         clock41.setOnClickListener(new SelectClock41Listener(this));  
      
         return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initiation
    	super.onCreate(savedInstanceState);
    	
    	// use appropriate data storage
    	getPreferenceManager().setSharedPreferencesName("customwatchprefs");
     	
    	// graphical layout definition
        addPreferencesFromResource(R.xml.clockappearance_sw1);

     	// Registration uses the same name as the preference manager, and getSharedPreferences
     	// returns one shared instance per name, so edits made by this preference screen reach
     	// onSharedPreferenceChanged.
     	SharedPreferences preferences = getSharedPreferences("customwatchprefs",MODE_PRIVATE);
     	preferences.registerOnSharedPreferenceChangeListener(this);

        // set listeners
        findPreference("preference_key_choose_clock").setOnPreferenceClickListener(new ClockAppearanceDialogListener(this));
        
    	// The casts require clockappearance_sw1 to declare fontcolor_sw1 as a
    	// ColorPickerPreference and both background keys as CheckBoxPreferences.
    	final ColorPickerPreference fontColorPreference = (ColorPickerPreference) findPreference("fontcolor_sw1");
    	fontColorPreference.setOnPreferenceChangeListener(new FontColorChangeListener(this));
    	
        bgColorPreference = (CheckBoxPreference) findPreference("show_bgcolor");
        bgImagePreference = (CheckBoxPreference) findPreference("show_bgimage");
        
        // The color option reacts to value changes, while the image option reacts to clicks.
        bgColorPreference.setOnPreferenceChangeListener(new ImageSelectedChangeListener(this));
        bgImagePreference.setOnPreferenceClickListener(new BgImageClickListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Id 1 yields the design picker; any other id leaves the result null.
        switch(id) {
        	case 1: // pick clock design dialog
        		dialog = createClockDesignDialog();
            default:
                break;
        }
        return dialog;
    }

	/**
	 * Acts only when image_selected changes and preference_key_usecustomclock is false or absent.
	 * It then mirrors the flag into the two checkboxes so that exactly one is checked. Example:
	 * when image_selected becomes true, the image option is checked and the color option cleared;
	 * when it becomes false, the reverse happens. If the custom clock flag is true, nothing
	 * changes.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// listen to changes to sharedpreferences
		if (key.equals("image_selected") && !sharedPreferences.getBoolean("preference_key_usecustomclock", false)) {
					if (sharedPreferences.getBoolean("image_selected", false)) {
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
		// Unregistering before super.onDestroy stops the long-lived preferences object from
		// keeping this activity and calling back into it after it is destroyed.
		getSharedPreferences("customwatchprefs", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
