package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher opens, shows the read-me dialog and opens both watches' settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Clicks the preference with this key on a preference screen. */
	static void click(PreferenceActivity activity, String key) {
		activity.findPreference(key).getOnPreferenceClickListener().onPreferenceClick(activity.findPreference(key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void readMeAndBothWatchesOpen() {
		CustomWatchMainPreferenceActivity activity = Robolectric.setupActivity(CustomWatchMainPreferenceActivity.class);

		click(activity, activity.getString(R.string.preference_key_read_me));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.preference_option_read_me_txt), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		click(activity, "preference_configure_sw1");
		assertEquals(CustomWatchPreferenceActivity_SW1.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, "preference_configure_sw2");
		assertEquals(CustomWatchPreferenceActivity_SW2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
