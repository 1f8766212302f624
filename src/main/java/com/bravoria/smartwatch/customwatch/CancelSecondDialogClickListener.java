/*
 * Closes the dialog it is attached to by cancelling it, whatever button index is passed in which;
 * the stored activity reference is not used in onClick.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.DialogInterface;

class CancelSecondDialogClickListener implements DialogInterface.OnClickListener {

  final CustomWatchPreferenceActivity_SW1 preferenceActivity;

  CancelSecondDialogClickListener(CustomWatchPreferenceActivity_SW1 preferenceActivity) {
    this.preferenceActivity = preferenceActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
