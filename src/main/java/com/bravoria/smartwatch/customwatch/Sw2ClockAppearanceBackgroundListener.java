/*
 * When a background preference is clicked, starts SelectImage with source=bgimage and sw=sw2 as a
 * plain startActivity with no result expected. It returns false, so the click is not reported as
 * handled.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Intent;
import android.preference.Preference;

class Sw2ClockAppearanceBackgroundListener implements Preference.OnPreferenceClickListener {
    final CustomWatchPreferenceActivityClockappearance_SW2 activity;
    Sw2ClockAppearanceBackgroundListener(CustomWatchPreferenceActivityClockappearance_SW2 activity) {
        this.activity = activity;
    }
    @Override
	public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, SelectImage.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("source", "bgimage");
        intent.putExtra("sw", "sw2");
        activity.startActivity(intent);
		return false;
	}
}
