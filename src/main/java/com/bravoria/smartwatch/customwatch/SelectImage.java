package com.bravoria.smartwatch.customwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.bravoria.tools.cropimage.CropImage;
import com.bravoria.tools.cropimage.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SelectImage is a activity that obtains an image for the watch face from
 * the gallery application or a crop image application.<br> <br> Start Intent requires
 * several parameters: <br>
 *
 * <ol> <li>source("source"), Value is one of <i>bgimage, custom_hourhand, and
 * custom_minutehand</i>.</li> <li>sw("sw"), One of <i>sw1 and sw2.</i></li>
 * </ol>
 */
public class SelectImage extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Set from the "source" extra in onCreate; decides whether a picked image is stored directly as
   * a clock hand or sent on to a crop activity.
   */
  private String source = "";
  private Boolean sw2 = false;
  /**
   * Target size in pixels: 128x128 for sw1 and 220x176 for sw2. A clock hand image is accepted
   * only at exactly this size.
   */
  private int outputWidth;
  private int outputHeight;
  /**
   * Appended to preference keys so the sw1 and sw2 settings stay apart: empty for sw1, "_sw2" for
   * sw2.
   */
  private String prefSuffix;
  Uri imageUri;

  /**
   * These codes must match the requestCode cases in onActivityResult.
   */
  static final int PICK_IMAGE_REQUEST = 1;
  static final int CROP_IMAGE_REQUEST = 2;
  static final int PICK_CROP_APP_REQUEST = 3;


  // Returns the number of times to compress an image while loading it into bitmap.
  static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > targetHeight || width > targetWidth) {
      if (width > height) {
        // Landscape image, so the height is the shorter side and sets the ratio.
        inSampleSize = Math.round((float) height / (float) targetHeight);
      }
      else {
        inSampleSize = Math.round((float) width / (float) targetWidth);
      }
    }
    return inSampleSize;
  }


  // load bitmap from file
  private Bitmap loadBitmap(Uri uri) {

    ContentResolver contentResolver = getContentResolver();
    InputStream is = null;
    Bitmap bmp = null;

    try {
      BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
      // The first pass reads only the dimensions; no pixel data is allocated.
      bmpOptions.inJustDecodeBounds = true;

      is = contentResolver.openInputStream(uri);
      BitmapFactory.decodeStream(is, null, bmpOptions);
      Util.closeSilently(is);

      bmpOptions.inSampleSize = calculateInSampleSize(bmpOptions, outputWidth, outputHeight);
      // The first decode has already consumed the stream, so a new one is opened for the real
      // decode.
      is = contentResolver.openInputStream(uri);
      bmpOptions.inJustDecodeBounds = false;
      bmp = BitmapFactory.decodeStream(is, null, bmpOptions);
    }
    catch (FileNotFoundException e) {
      Log.e("customwatch", "file " + uri + " not found");
    }
    catch (IOException e) {
      Log.e("customwatch", "file " + uri + " not found");
    }
    finally {
      Util.closeSilently(is);
    }
    return bmp;
  }


  /**
   * Opens a image crop activity and prompts the user to pick an app/other entity
   * that will crop the image.
   * The open activity's intent is given various customization details, such as
   * the output image size and format.
   */
  private void pickCropApp() {

    List<ResolveInfo> cropAppList;
    ArrayList<AppChoice> cropAppChoices = new ArrayList<AppChoice>();

    // Explicit target, so the query returns only activities matching this component.
    final Intent cropIntent = new Intent(this, CropImage.class);
    cropIntent.setType("image/*");

    // query activities which is available for crop
    cropAppList = getPackageManager().queryIntentActivities(cropIntent, 0);
    int listSize = cropAppList.size();

    if (listSize == 0) {
      // no crop app in system, so show a toast
      Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
    } else {

      // get screen display metrics
      DisplayMetrics dm = new DisplayMetrics();
      Display display = getWindowManager().getDefaultDisplay();
      display.getMetrics(dm);

      // set parameters for the crop activity
      cropIntent.setData(imageUri);
      cropIntent.putExtra("bitmap-uri", imageUri.toString());
      cropIntent.putExtra("source", source);
      cropIntent.putExtra("outputX", outputWidth);
      cropIntent.putExtra("outputY", outputHeight);
      // The aspect ratio is forced to 1:1 even when sw2 uses a 220x176 output.
      cropIntent.putExtra("aspectX", 1);
      cropIntent.putExtra("aspectY", 1);
      cropIntent.putExtra("scale", true);
      cropIntent.putExtra("setWallpaper", false);
      cropIntent.putExtra("screen_width", dm.widthPixels);
      cropIntent.putExtra("screen_height", dm.heightPixels);
      cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
      // whether sw2
      cropIntent.putExtra("isSW2", sw2);

      // If there is more than one crop app in the system, prompt the user to choose one to continue
      if (listSize != 1) {

        // build cropList
        for (ResolveInfo ri : cropAppList) {
          AppChoice cropAppChoice = new AppChoice();
          cropAppChoice.label = getPackageManager().getApplicationLabel(ri.activityInfo.applicationInfo);
          cropAppChoice.icon = getPackageManager().getApplicationIcon(ri.activityInfo.applicationInfo);
          cropAppChoice.intent = new Intent(cropIntent);

          String cropAppPkgName = ri.activityInfo.packageName;
          String cropAppClassName = ri.activityInfo.name;
          cropAppChoice.intent.setComponent(new ComponentName(cropAppPkgName, cropAppClassName));
          cropAppChoices.add(cropAppChoice);
        }


        // build crop app adapter
        CropSelectorAdapter adapter =
            new CropSelectorAdapter(getApplicationContext(), cropAppChoices);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Crop App");

        DialogInterface.OnClickListener clickListener =
            new SelectImageItemClickListener(this, cropAppChoices);

        builder.setAdapter(adapter, clickListener);

        DialogInterface.OnCancelListener onCancelListener =
            new SelectImageCancelListener(this);

        builder.setOnCancelListener(onCancelListener);

        AlertDialog dialog = builder.create();
        dialog.show();

      } else {
        // if only one crop activity, just start

        Intent cropAppIntent = new Intent(cropIntent);
        ResolveInfo info = cropAppList.get(0);
        String cropAppPkgName = info.activityInfo.packageName;
        String cropAppClassName = info.activityInfo.name;
        cropAppIntent.setComponent(new ComponentName(cropAppPkgName, cropAppClassName));
        startActivityForResult(cropAppIntent, CROP_IMAGE_REQUEST);

      }
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A cancelled or failed result at any step ends up in the else branch below. That branch
    // resets the background preferences.
    if (resultCode == RESULT_OK) {

      switch (requestCode) {
        // the image is selected. try to crop it
        case PICK_IMAGE_REQUEST:

          pickCropApp();
          break;

        // get image after crop
        case CROP_IMAGE_REQUEST:

          // delete the temp file used for cropping
          File tempFile = new File(imageUri.getPath());
          if (tempFile.exists()) {
            tempFile.delete();
          }

          SharedPreferences prefs = getSharedPreferences("customwatchprefs",
              MODE_PRIVATE);

          prefs.registerOnSharedPreferenceChangeListener(this);
          SharedPreferences.Editor editor = prefs.edit();

          // toggle the image selected flag so that listeners are notified
          editor.putBoolean("image_selected" + prefSuffix, false);
          editor.commit();
          editor.putBoolean("image_selected" + prefSuffix, true);
          editor.commit();

          // return the cropped image to the caller
          data.putExtra("source", source);
          setResult(RESULT_OK, data);

          finish();

          break;


        // getting the image from other app
        case PICK_CROP_APP_REQUEST:

          // The result of the pick request replaces imageUri, which pickCropApp later hands to the
          // crop app.
          imageUri = data.getData();

          // clock hands are stored directly without cropping
          if (source.equals("custom_hourhand") || source.equals("custom_minutehand")) {

            Bitmap bm = loadBitmap(imageUri);
            if (bm != null) {

              String imageFileSelected = "";
              FileOutputStream fos = null;

              // A hand image of the wrong size is rejected rather than scaled.
              if (bm.getWidth() == outputWidth && bm.getHeight() == outputHeight) {

                String filePath = "";
                String prefPath = "";

                if (source.equals("custom_hourhand")) {
                  filePath = "CW_custom_hourhand" + (sw2 ? "_sw2" : "") + ".png";
                  prefPath = "custom_hourhand_image_path" + (sw2 ? "_sw2" : "");
                }
                else if (source.equals("custom_minutehand")) {
                  filePath = "CW_custom_minutehand" + (sw2 ? "_sw2" : "") + ".png";
                  prefPath = "custom_minutehand_image_path" + (sw2 ? "_sw2" : "");
                }
                try {
                  fos = openFileOutput(filePath, Context.MODE_PRIVATE);
                  // On IOException a toast is shown, yet RESULT_OK is still set and the activity
                  // finishes.
                  if (fos != null) {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    File file = this.getFileStreamPath(filePath);

                    imageFileSelected = file.getAbsolutePath();

                    SharedPreferences.Editor prefEditor = getSharedPreferences("customwatchprefs",
                        Context.MODE_PRIVATE).edit();

                    // The absolute path is stored per hand and per device under a key ending in
                    // "_sw2" for sw2.
                    prefEditor.putString(prefPath, imageFileSelected);
                    prefEditor.commit();
                  }
                }
                catch (IOException e) {

                  Toast.makeText(this, getString(R.string.image_open_error),
                      Toast.LENGTH_SHORT).show();
                }
                finally {

                  Util.closeSilently(fos);
                }
                setResult(RESULT_OK);
                finish();
              }
              // if the size is wrong, must select other image
              else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.dialog_error));
                builder
                    .setMessage(getString(R.string.image_size_error))
                    .setCancelable(true)
                    .setPositiveButton(getString(android.R.string.ok),
                        new SelectImageExitListener(this))
                    .setNegativeButton(getString(android.R.string.cancel),
                        new SelectImageBackListener(this));

                AlertDialog dialog = builder.create();
                dialog.show();
              }

            }
            else {
              Toast.makeText(this, getString(R.string.image_open_error),
                  Toast.LENGTH_SHORT).show();
            }
          }
          else {
            // else, call image crop
            pickCropApp();
          }
          break;

        default:
          break;
      }

      // Reached only for RESULT_OK.
      super.onActivityResult(requestCode, resultCode, data);
    } else {

      // back to preference
      SharedPreferences prefs = getSharedPreferences("customwatchprefs",
          MODE_PRIVATE);

      prefs.registerOnSharedPreferenceChangeListener(this);

      // restore the background color and reset the image selected flag
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("show_bgcolor" + prefSuffix, true);
      editor.commit();
      editor.putBoolean("show_bgimage" + prefSuffix, false);
      editor.commit();
      editor.putBoolean("image_selected" + prefSuffix, true);
      editor.commit();
      editor.putBoolean("image_selected" + prefSuffix, false);
      editor.commit();
      finish();
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // The "source" and "sw" extras are required. An sw value other than sw1 or sw2 leaves the
    // output size at 0 and prefSuffix null.
    Bundle bundle = getIntent().getExtras();
    source = bundle.getString("source");

    if (bundle.getString("sw").equals("sw1")) {
      prefSuffix = "";
      sw2 = false;
      outputWidth = 128;
      outputHeight = 128;
    }
    else if (bundle.getString("sw").equals("sw2")) {
      sw2 = true;
      prefSuffix = "_sw2";
      outputWidth = 220;
      outputHeight = 176;
    }

    ImageLoadTask task = new ImageLoadTask(this);
    task.execute("");
  }


  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

  }


}
