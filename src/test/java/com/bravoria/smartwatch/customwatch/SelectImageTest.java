/*
 * Starts SelectImage with a source and a watch extra, then waits until it asks the gallery for an
 * ACTION_PICK result. The test answers with a generated PNG. For sources that need cropping, it
 * then builds CropImage from the request SelectImage made, presses Save or Cancel and returns that
 * result to SelectImage. The tests check the stored file names, preference keys and image sizes,
 * the error for a hand image of the wrong size, and that cancelling at any step restores the
 * background colour flags.
 */
package com.bravoria.smartwatch.customwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;

import com.bravoria.tools.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Choosing hand images and cropping background and face images for the watches. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageTest {
	/**
	 * Set by start; pick and crop act on it, so each test calls start first.
	 */
	private SelectImage activity;

	/** Starts SelectImage as the settings screens do and waits for it to open the gallery. */
	private ShadowActivity.IntentForResult start(String source, String sw) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImage.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("source", source);
		intent.putExtra("sw", sw);
		activity = Robolectric.buildActivity(SelectImage.class, intent).setup().get();
		// Polls up to 100 times with a 100 ms sleep, so the test fails after about ten seconds
		// without a gallery request.
		for (int i = 0; i < 100; i++) {
			Ui.idle();
			ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
			if (gallery != null) {
				assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
				return gallery;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the gallery was not opened");
	}

	/** An image file made for the run: green, with a red band of the given width on the left. */
	private static Uri image(int width, int height, int redBand) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.GREEN);
		// The clip limits the second fill to a band redBand pixels wide at the left edge.
		canvas.clipRect(0, 0, redBand, height);
		canvas.drawColor(Color.RED);
		// The same file name is used on every call, so each call replaces the last image.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** The gallery answers with the picked image. */
	private void pick(ShadowActivity.IntentForResult gallery, Uri picked) {
		// receiveResult matches the result to the pending request by its intent.
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Ui.idle();
	}

	/** Runs the crop activity that SelectImage started, presses a button and hands back its result. */
	private Intent crop(int button) {
		// start already took the gallery request, so the next request for a result is the crop.
		ShadowActivity.IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), cropRequest.intent.getComponent().getClassName());
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest.intent).setup().get();
		// The tests pass 0 for Save and 1 for Cancel, the order in which CropImage adds its
		// buttons.
		Ui.click(Ui.find(crop.getWindow().getDecorView(), Button.class).get(button));
		assertTrue(crop.isFinishing());
		// Hands back the crop activity's own result code and intent, as the system would on
		// finish.
		shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		Ui.idle();
		return cropRequest.intent;
	}

	@Test
	public void handImageOfWatchSizeIsStored() throws Exception {
		// A 128 by 128 hand for the first watch is stored without a crop step, with no _sw2 in the
		// file name or key.
		pick(start("custom_hourhand", "sw1"), image(128, 128, 10));
		File stored = activity.getFileStreamPath("CW_custom_hourhand.png");
		assertTrue(stored.exists());
		assertEquals(stored.getAbsolutePath(), Ui.prefs().getString("custom_hourhand_image_path", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void handImageOfAnotherSizeIsRefused() throws Exception {
		// The same 128 by 128 size is expected to be refused for the second watch, which shows an
		// error dialog and writes no file.
		pick(start("custom_minutehand", "sw2"), image(128, 128, 10));
		AlertDialog dialog = (AlertDialog) Ui.latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.image_size_error), shadowOf(dialog).getMessage().toString());
		assertFalse(activity.getFileStreamPath("CW_custom_minutehand_sw2.png").exists());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backgroundIsCroppedToFirstWatch() throws Exception {
		// With a square crop, largestArea places the area at x 50 in this 300 by 200 image, which
		// is past the 40 px red band.
		pick(start("bgimage", "sw1"), image(300, 200, 40));
		Intent request = crop(0);
		assertEquals(128, request.getIntExtra("outputX", 0));
		// A true default makes this fail if the first watch's request leaves isSW2 out.
		assertFalse(request.getBooleanExtra("isSW2", true));
		String path = Ui.prefs().getString("image_path", "");
		assertEquals(activity.getFileStreamPath("CW_bgimage.png").getAbsolutePath(), path);
		Bitmap stored = BitmapFactory.decodeFile(path);
		assertEquals(128, stored.getWidth());
		assertEquals(128, stored.getHeight());
		// The centred square of the 300x200 image starts right of the red band.
		assertEquals(Color.GREEN, stored.getPixel(0, 0));
		assertTrue(Ui.prefs().getBoolean("image_selected", false));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void faceIsCroppedToSecondWatch() throws Exception {
		// A 400 by 400 image for the second watch's face is expected to come out at 220 by 176,
		// set by the outputX and outputY extras of the request.
		pick(start("custom_clockface", "sw2"), image(400, 400, 10));
		crop(0);
		String path = Ui.prefs().getString("custom_clockface_image_path_sw2", "");
		assertEquals(activity.getFileStreamPath("CW_custom_clockface_sw2.png").getAbsolutePath(), path);
		Bitmap stored = BitmapFactory.decodeFile(path);
		assertEquals(220, stored.getWidth());
		assertEquals(176, stored.getHeight());
		assertTrue(Ui.prefs().getBoolean("image_selected_sw2", false));
	}

	@Test
	public void cancelAtAnyStepRestoresBackgroundColour() throws Exception {
		// The flags start in the reverse state, so the asserts below show that the cancel path
		// rewrote them.
		Ui.prefs().edit().putBoolean("show_bgcolor_sw2", false).putBoolean("show_bgimage_sw2", true).commit();
		ShadowActivity.IntentForResult gallery = start("bgimage", "sw2");
		// A cancelled gallery pick comes back with no data intent.
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		Ui.idle();
		assertTrue(Ui.prefs().getBoolean("show_bgcolor_sw2", false));
		assertFalse(Ui.prefs().getBoolean("show_bgimage_sw2", true));
		assertTrue(activity.isFinishing());

		// The first watch uses the same flag names without the _sw2 suffix.
		Ui.prefs().edit().putBoolean("show_bgcolor", false).putBoolean("show_bgimage", true).commit();
		pick(start("bgimage", "sw1"), image(200, 200, 10));
		// Cancel in CropImage returns before save, so no file is written and no path is stored.
		crop(1);
		assertTrue(Ui.prefs().getBoolean("show_bgcolor", false));
		assertFalse(Ui.prefs().getBoolean("show_bgimage", true));
		assertFalse(Ui.prefs().getBoolean("image_selected", true));
		assertNotNull(activity);
		assertFalse(activity.getFileStreamPath("CW_bgimage.png").exists());
	}
}
