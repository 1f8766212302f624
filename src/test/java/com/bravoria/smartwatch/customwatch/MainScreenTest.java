/*
 * Sets up the main preference activity under Robolectric and first opens the read-me preference.
 * It checks that the dialog shows the read-me text and closes on its positive button. It then
 * clicks each watch's configure preference and asserts that the next started activity is the
 * matching settings screen for SW1 and then SW2.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens, shows the read-me dialog and opens both watches' settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void readMeAndBothWatchesOpen() {
		CustomWatchMainPreferenceActivity activity = Robolectric.setupActivity(CustomWatchMainPreferenceActivity.class);

		Ui.click(activity, activity.getString(R.string.preference_key_read_me));
		AlertDialog dialog = (AlertDialog) Ui.latestDialog();
		assertTrue(dialog.isShowing());
		// The message is compared with the string resource, so a text change there needs no test
		// change.
		assertEquals(activity.getString(R.string.preference_option_read_me_txt), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertFalse(dialog.isShowing());

		Ui.click(activity, "preference_configure_sw1");
		// getNextStartedActivity removes the intent it returns, so the SW2 check below sees only
		// the second start.
		assertEquals(CustomWatchPreferenceActivity_SW1.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Ui.click(activity, "preference_configure_sw2");
		assertEquals(CustomWatchPreferenceActivity_SW2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
