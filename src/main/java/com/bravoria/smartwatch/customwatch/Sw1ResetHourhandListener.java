/*
 * Deletes CW_custom_hourhand.png from private storage if it exists and writes an empty
 * custom_hourhand_image_path. Afterwards it asks the activity to reload its custom images and
 * shows the reset confirmation. The path is emptied even when no file was present.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class Sw1ResetHourhandListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1ResetHourhandListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        File file = activity.getFileStreamPath( "CW_custom_hourhand.png" );

        if( file.exists() )
            file.delete();

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString( "custom_hourhand_image_path", "" );
        editor.commit();

        activity.loadCustomImages();

        Toast.makeText( activity, activity.getString( R.string.reset_image_info ), Toast.LENGTH_SHORT ).show();
    }
}
