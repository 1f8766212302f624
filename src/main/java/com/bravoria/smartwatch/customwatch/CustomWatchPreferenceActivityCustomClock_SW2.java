/*
 * Previews and edits a custom analog face for the second-generation watch. onCreate binds the
 * views, reads the battery options from the "customwatchprefs" store, wires the pick, reset,
 * battery and manual-dialog buttons, and then calls loadImages. loadImages stacks four 220x176
 * bitmaps (background, clockface, hour hand, minute hand) in their ImageViews, and the hands are
 * turned by rotateHourHand and rotateMinuteHand, which share one Paint. Coming back from another
 * activity with request code 1 and RESULT_OK redraws the preview. The battery percentage and color
 * rows become clickable only if the battery option was on when the activity was created.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * This class is used to create the view offering the customization of the CustomWatch (Analog) Smartwatch 2 face
 */
public class CustomWatchPreferenceActivityCustomClock_SW2 extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private ImageView clockfaceView;
	private ImageView hourHandView;
	private ImageView minuteHandView;
	private ImageView backgroundView;
	private Bitmap clockfaceBitmap;
	private Bitmap hourHandBitmap;
	private Bitmap minuteHandBitmap;
	private Bitmap backgroundBitmap;
	/**
	 * Both rotate methods use this Paint, and each call turns on bitmap filtering before drawing,
	 * so the setting stays on for later previews.
	 */
	private Paint paint = new Paint();

	private TextView batteryTextView;
	private RelativeLayout batteryLayout;
	SharedPreferences prefs;
	TextView batteryPercentageTextView;
	View batteryColorView;
	TextView batteryColorTextView;
	RelativeLayout batteryPercentageLayout;
	RelativeLayout batteryColorLayout;
	CheckBox batteryCheckBox;
	CheckBox batteryPercentageCheckBox;
	/**
	 * Read once in onCreate from the saved flag; nothing in this class updates it afterwards.
	 */
	Boolean batteryEnabled = false;
	Boolean batteryPercentageEnabled = false;

	/**
	 * Size of every preview bitmap; halved, it gives the pivot the hands rotate about, (110, 88).
	 */
	private int bitmapWidth = 220;
	private int bitmapHeight = 176;

	/**
	 * Rotate bitmap for hourhand preview
	 * @param bitmap Loaded preview image of hourhand
	 * @return Rotated bitmap
	 */
	private Bitmap rotateHourHand(Bitmap bitmap)
	{
		// The hand is drawn onto a fresh bitmap of the shared size, so the rotated result has the
		// same frame as the other preview layers.
		Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		// Fills the canvas with a fully transparent color, so every pixel outside the hand lets
		// the lower layers show through.
		canvas.drawColor(Color.argb(0, 0, 0, 0));

		// The save and restore pair limits the rotation to this one draw, leaving the canvas
		// transform unchanged afterwards.
		canvas.save();


		// Fixed preview time: the hour hand is shown at 2 o'clock.
		int angleForPreview = 2;

		final float	step		= 360f / 12f;
		// 360/12 gives 30 degrees per hour, so 2 hours gives a 60 degree clockwise turn.
		final float	angle		= step * angleForPreview;


		// Integer division of 220 and 176 puts the pivot exactly at (110, 88), the center of the
		// frame.
		canvas.rotate(angle, bitmapWidth / 2, bitmapHeight / 2);

		// Smooths the resampling that rotation causes, so the hand edges are not jagged.
		paint.setFilterBitmap(true);
		// The hand is drawn unscaled at the origin, so it lines up with the pivot only if its
		// image uses the same 220x176 frame.
		canvas.drawBitmap(bitmap, 0, 0, paint);

		canvas.restore();

		return newBitmap;
	}

	/**
	 * Rotate bitmap for minutehand preview
	 * @param bitmap Loaded preview image of minutehand
	 * @return Rotated bitmap
	 */
	private Bitmap rotateMinuteHand(Bitmap bitmap)
	{
		Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawColor(Color.argb(0, 0, 0, 0));

		canvas.save();

		// Fixed preview minute: the minute hand is shown at 50.
		int angleForPreview = 50;

		final float	step		= 360f / 60f;
		// 360/60 gives 6 degrees per minute, so 50 minutes gives 300 degrees, at the 10 mark; with
		// the hour hand this previews about 2:50.
		final float	angle		= step * angleForPreview;


		canvas.rotate(angle, bitmapWidth / 2, bitmapHeight / 2);

		paint.setFilterBitmap(true);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		canvas.restore();

		return newBitmap;
	}


	/**
	 * Load custom images for preview
	 */
	final void loadImages() {
		// Each layer starts as an empty transparent 220x176 bitmap, so a layer with no custom file
		// still has a bitmap to display and to rotate.
		backgroundBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		clockfaceBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		this.hourHandBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		minuteHandBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

		// Stays true only if none of the four custom files exist.
		boolean showPlaceHolder = true;

		// The check looks for the app's private file under a fixed name, but the image is decoded
		// from the path stored under the matching preference key.
		if (this.getFileStreamPath("CW_custom_background_sw2.png").exists()) {
			backgroundBitmap = BitmapFactory.decodeFile(prefs.getString("custom_background_image_path_sw2", ""));
			showPlaceHolder = false;
		}
		if (this.getFileStreamPath("CW_custom_clockface_sw2.png").exists()) {
			clockfaceBitmap = BitmapFactory.decodeFile(prefs.getString("custom_clockface_image_path_sw2", ""));
			showPlaceHolder = false;
		}
		if (this.getFileStreamPath("CW_custom_hourhand_sw2.png").exists()) {
			hourHandBitmap = BitmapFactory.decodeFile(prefs.getString("custom_hourhand_image_path_sw2", ""));
			showPlaceHolder = false;
		}
		if (this.getFileStreamPath("CW_custom_minutehand_sw2.png").exists()) {
			minuteHandBitmap = BitmapFactory.decodeFile(prefs.getString("custom_minutehand_image_path_sw2", ""));
			showPlaceHolder = false;
		}

		// If there is no custom image at all, the placeholder drawable fills the background so the
		// preview isn't blank.
		if (showPlaceHolder){
			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preview_placeholder);
		}

		// FIT_XY stretches whatever background is loaded, the placeholder included, to the view's
		// bounds and does not keep its aspect ratio.
		backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);

		backgroundView.setImageBitmap(backgroundBitmap);
		clockfaceView.setImageBitmap(clockfaceBitmap);
		// The hands shown are rotated copies; the stored hour and minute bitmaps stay unrotated.
		hourHandView.setImageBitmap(rotateHourHand(hourHandBitmap));
		minuteHandView.setImageBitmap(rotateMinuteHand(minuteHandBitmap));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only a successful result for request code 1 refreshes the preview; cancelled or other
		// results leave it unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			loadImages();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pref_customclock_sw2);

		// This is the same store name and mode that the service and the other preference screens
		// open, so they share the keys written here.
		prefs = this.getSharedPreferences(
				"customwatchprefs", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);

		clockfaceView = (ImageView) findViewById(R.id.clockface);
		hourHandView = (ImageView) findViewById(R.id.hourhand);
		minuteHandView = (ImageView) findViewById(R.id.minutehand);
		backgroundView = (ImageView) findViewById(R.id.backgroundimage);

		batteryLayout = (RelativeLayout) findViewById(R.id.show_battery);
		batteryTextView = (TextView) findViewById(R.id.show_battery_text);
		batteryCheckBox = (CheckBox) findViewById(R.id.show_battery_checkbox);

		batteryPercentageLayout = (RelativeLayout) findViewById(R.id.show_battery_percentage);
		batteryPercentageTextView = (TextView) findViewById(R.id.show_battery_percentage_text);
		batteryPercentageCheckBox = (CheckBox) findViewById(R.id.show_battery_percentage_check);

		// The checkboxes and the two Boolean fields read the same keys with a false default, so
		// they start out in agreement.
		batteryCheckBox.setChecked(prefs.getBoolean("show_battery_customclock_sw2", false));
		batteryPercentageCheckBox.setChecked(prefs.getBoolean("show_battery_percentage_customclock_sw2", false));

		batteryEnabled = prefs.getBoolean("show_battery_customclock_sw2", false);
		batteryPercentageEnabled = prefs.getBoolean("show_battery_percentage_customclock_sw2", false);

		batteryColorView = findViewById(R.id.battery_color);
		batteryColorTextView = (TextView) findViewById(R.id.battery_color_text);
		batteryColorLayout = (RelativeLayout) findViewById(R.id.battery_color_layout);

		// The swatch shows the saved battery color, or white when none is stored.
		batteryColorView.setBackgroundColor(prefs.getInt("battery_color_sw2", Color.WHITE));


		// The percentage and color rows get click listeners only in this branch. Otherwise they
		// are greyed out and the percentage box is disabled.
		if (batteryEnabled) {
			batteryPercentageTextView.setTextColor(Color.WHITE);
			batteryPercentageCheckBox.setEnabled(true);
			batteryColorTextView.setTextColor(Color.WHITE);

			// The row, its label and its box each get their own listener instance, so a tap
			// anywhere on the row does the same thing.
			batteryPercentageLayout.setOnClickListener(createBatteryPercentageListener());
			batteryPercentageTextView.setOnClickListener(createBatteryPercentageListener());
			batteryPercentageCheckBox.setOnClickListener(createBatteryPercentageListener());

			batteryColorView.setOnClickListener(createBatteryColorListener());
			batteryColorTextView.setOnClickListener(createBatteryColorListener());
			batteryColorLayout.setOnClickListener(createBatteryColorListener());
		} else {
			batteryPercentageTextView.setTextColor(Color.DKGRAY);
			batteryPercentageCheckBox.setEnabled(false);
			batteryColorTextView.setTextColor(Color.DKGRAY);
		}

		TextView backgroundButton = (TextView)findViewById(R.id.background_image_text);
		backgroundButton.setOnClickListener(new Sw2CustomBackgroundPickListener(this));

		TextView cfButton = (TextView)findViewById(R.id.clockface_image_text);
		cfButton.setOnClickListener(new ClockfaceImageClickListener(this));

		TextView hhButton = (TextView)findViewById(R.id.hourhand_image_text);
		hhButton.setOnClickListener(new HourhandImageClickListener(this));

		TextView mhButton = (TextView)findViewById(R.id.minutehand_image_text);
		mhButton.setOnClickListener(new MinutehandImageClickListener(this));

		ImageView backgroundReset = (ImageView)findViewById(R.id.reset_custom_background);
		backgroundReset.setOnClickListener(new ResetBackgroundClickListener(this));

		ImageView cfReset = (ImageView)findViewById(R.id.reset_custom_clockface);
		cfReset.setOnClickListener(new ResetClockfaceClickListener(this));

		ImageView hhReset = (ImageView)findViewById(R.id.reset_custom_hourhand);
		hhReset.setOnClickListener(new ResetHourhandClickListener(this));

		ImageView mhReset = (ImageView)findViewById(R.id.reset_custom_minutehand);
		mhReset.setOnClickListener(new ResetMinutehandClickListener(this));

		TextView dialogButton = (TextView)findViewById(R.id.dialog_customclock_manual_text);
		dialogButton.setOnClickListener(new ShowDialogClickListener(this));

		// The show-battery row, label and box act alike through three separate listener instances,
		// and they are wired whatever the saved state is.
		batteryLayout.setOnClickListener(createShowBatteryListener());
		batteryTextView.setOnClickListener(createShowBatteryListener());
		batteryCheckBox.setOnClickListener(createShowBatteryListener());


		// This must come last because it needs the four ImageViews found above and prefs to be
		// set.
		loadImages();

	}

	/**
	 * Toggle showing battery icon
	 * @return OnClickListener
	 */
	private View.OnClickListener createShowBatteryListener() { return new Sw2BatteryToggleListener(this); }

	/**
	 * Toggle showing battery percentage
	 * @return OnClickListener
     */
	final View.OnClickListener createBatteryPercentageListener() { return new Sw2BatteryPercentToggleListener(this); }

	/**
	 * Select color of battery icon
	 * @return OnClickListener
     */
	final View.OnClickListener createBatteryColorListener() { return new Sw2BatteryColorPickListener(this); }


	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

	}

	/**
	 * Open dialog explaining how to create an archive with all required images and settings
	 * @return Dialog object
     */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 produces a dialog; any other id returns null.
		Dialog dialog = null;

		switch (id) {
			case 1: {
				dialog = createManualDialog();
				break;
			}
		}

		return dialog;
	}

	private Dialog createManualDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );
		// The layout is inflated without a parent because the builder takes it as the dialog's
		// content view.
		View dialoglayout = inflater.inflate(R.layout.custom_dialog_howto, null);

		TextView txt = (TextView) dialoglayout.findViewById(R.id.text);
		txt.setText(getString(R.string.dialog_customclock_manual_sw2));

		TextView link = (TextView) dialoglayout.findViewById(R.id.link);
		// LinkMovementMethod makes the anchor in the HTML text respond to taps instead of being
		// only styled text.
		link.setMovementMethod(LinkMovementMethod.getInstance());
		link.setText(Html
				.fromHtml(" <a href=http://downloads.example/apps/cw/template.zip> http://downloads.example/apps/cw/template.zip</a>"));

		builder.setView(dialoglayout);
		return builder.create();
	}
}
