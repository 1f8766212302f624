/*
 * Deletes CW_custom_background.png from the app's private files if it exists and commits an empty
 * custom_background_image_path. It then has the activity reload its custom images and shows a
 * short confirmation toast. The preference is cleared even when no file was found.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class Sw1ResetBackgroundListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1ResetBackgroundListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        File file = activity.getFileStreamPath( "CW_custom_background.png" );

        if( file.exists() )
        {
            file.delete();
        }

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("custom_background_image_path", "" );
        editor.commit();

        activity.loadCustomImages();

        Toast.makeText(activity, activity.getString(R.string.reset_image_info), Toast.LENGTH_SHORT).show();
    }
}
