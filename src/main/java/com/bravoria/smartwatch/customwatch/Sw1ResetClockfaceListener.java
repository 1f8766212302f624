/*
 * Removes CW_custom_clockface.png from the app's private file area when present and commits an
 * empty custom_clockface_image_path. It then calls the activity's loadCustomImages and shows the
 * reset toast. The path is blanked whether or not a file existed.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class Sw1ResetClockfaceListener implements View.OnClickListener {
    final CustomWatchPreferenceActivityCustomClock_SW1 activity;
    Sw1ResetClockfaceListener(CustomWatchPreferenceActivityCustomClock_SW1 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        File file = activity.getFileStreamPath( "CW_custom_clockface.png" );

        if( file.exists() )
            file.delete();

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString( "custom_clockface_image_path", "" );
        editor.commit();

        activity.loadCustomImages();

        Toast.makeText( activity, activity.getString( R.string.reset_image_info ), Toast.LENGTH_SHORT ).show();
    }
}
