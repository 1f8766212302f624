package com.bravoria.smartwatch.customwatch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Shows a progress dialog, then opens the image picker.
 */
class ImageLoadTask extends AsyncTask<String, Void, Boolean> {
    final SelectImage activity;
    ProgressDialog progressDialog;

    ImageLoadTask(final SelectImage newActivity) {
        super();
        this.activity = newActivity;
    }

    /**
     * Waits four seconds in the background.
     * 
     * @param params Unused.
     * @return Always true
     */
    protected Boolean loadInBackground(final String... params) {
        try {
            // A fixed four second wait; an interrupt only prints the trace and still returns true.
            Thread.sleep(4000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        return true;
    }

    /**
     * Hides the dialog and shows the picker.
     * 
     * @param result Return value from loadInBackground
     */
    protected void showPickerAfterLoad(final Boolean result) {
        // The dialog may already be gone if the activity was closed, hence the check before
        // dismissing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        
        Intent showPicker = new Intent(Intent.ACTION_PICK);
        showPicker.setType("image/*");
        activity.startActivityForResult(showPicker, SelectImage.PICK_CROP_APP_REQUEST);
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        showPickerAfterLoad(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait.");
        // Not cancelable, so the user cannot skip the wait before the picker opens.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}
