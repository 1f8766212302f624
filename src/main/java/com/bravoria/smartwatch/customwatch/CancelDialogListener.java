/*
 * Dialog button handler that cancels whichever dialog the click came from; the stored activity
 * reference is never read by the click handler.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final CustomWatchPreferenceActivity_SW2 activity;

	CancelDialogListener(CustomWatchPreferenceActivity_SW2 customWatchPreferenceActivity_SW2){
		activity = customWatchPreferenceActivity_SW2;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// cancel the dialog
		dialog.cancel();
	}
}
