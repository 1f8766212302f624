/*
 * Dialog click handler that cancels the dialog whatever button was pressed; the held activity is
 * stored but not used by onClick.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogSw1Listener implements OnClickListener {
	
	final CustomWatchPreferenceActivity_SW1 activity;
	
	CancelDialogSw1Listener(
			CustomWatchPreferenceActivity_SW1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
