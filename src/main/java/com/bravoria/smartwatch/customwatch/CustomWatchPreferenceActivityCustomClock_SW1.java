/*
 * Provides the SW1 custom clock editor: a preview built from four stacked image views (background,
 * clockface, hour hand and minute hand), rows to pick and reset each image, a how-to dialog and
 * battery display options. loadCustomImages reads any saved images into the preview and turns the
 * hands to fixed angles; it runs at the end of onCreate and again in onActivityResult after a
 * successful result. onCreate reads the battery settings from customwatchprefs and uses them to
 * decide whether the percentage and color rows are active. Each click listener is a separate class
 * given this activity.
 */
package com.bravoria.smartwatch.customwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

public class CustomWatchPreferenceActivityCustomClock_SW1 extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
	// preferences
	SharedPreferences preferences;
	
	// paint object for paitning on canvas
	private Paint paint = new Paint();	
	
	// image holders for custom images
	private ImageView clockfaceImageView;
	private ImageView hourhandImageView;
	private ImageView minutehandImageView;
	private ImageView backgroundImageView;
	
	// image holders for custom bitmaps
	private Bitmap clockfaceBitmap;
	private Bitmap hourhandBitmap;
	private Bitmap minutehandBitmap;
	private Bitmap backgroundBitmap;
	
	// layout elements for battery display
	private TextView showBatteryText;
	CheckBox showBatteryCheckBox;
	TextView showBatteryPercentageText;
	TextView batteryColorText;
	CheckBox showBatteryPercentageCheckBox;
	private RelativeLayout showBatteryLayout;
	RelativeLayout showBatteryPercentageLayout;
	RelativeLayout batteryColorLayout;
	View batteryColorView;
	
	// boolean battery display value
	Boolean showBattery = false;
	/**
	 * Both flags are copied in onCreate from show_battery_customclock and
	 * show_battery_percentage_customclock, and each defaults to false.
	 */
	Boolean showBatteryPercentage = false;
	
	/**
	 * Draws the hour hand onto a new transparent 128 by 128 bitmap after turning the canvas about
	 * its centre (64, 64) by 2/12 of a full turn, which is 60 degrees, the two o'clock position.
	 * The source is drawn at the origin, so it lines up with the pivot only if it is also 128 by
	 * 128, and any larger image is cropped. save and restore bracket the rotation, and the shared
	 * paint filters the bitmap to smooth the rotated edges.
	 */
	private Bitmap rotateHourHand (Bitmap input) {
		// rotate the hourhand png file
		Bitmap rotated = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(rotated);
		tempCanvas.drawColor(Color.argb(0, 0, 0, 0));
		tempCanvas.save();
	    tempCanvas.rotate(2f / 12f * 360f, 64f, 64f);
	    paint.setFilterBitmap(true);
	    tempCanvas.drawBitmap(input, 0, 0, paint);
	    tempCanvas.restore();
	    return rotated;
	}
	
    /**
     * Starts from four blank 128 by 128 bitmaps, so any part without a saved file is drawn
     * invisible. For each part, whether its CW_custom file exists in app-private storage decides
     * whether to decode, but the bitmap itself is decoded from the path stored under the matching
     * custom image path preference. The background becomes the placeholder drawable only when none
     * of the four files exists; for example, if only a clockface is saved, the background stays
     * blank. The image view fields must already be set, which is why onCreate calls this last.
     */
    final void loadCustomImages() {
    	// initiate them with empty bitmaps
    	backgroundBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
    	clockfaceBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
    	hourhandBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
    	minutehandBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);

    	// boolean for no custom image at all
    	boolean noCustomImage = true;

    	// see if customclock png files exist
    	if (getFileStreamPath("CW_custom_background.png").exists()) {
    		backgroundBitmap = BitmapFactory.decodeFile(preferences.getString("custom_background_image_path", ""));
    		noCustomImage = false;
    	}
    	if (getFileStreamPath("CW_custom_clockface.png").exists()) {
    		clockfaceBitmap = BitmapFactory.decodeFile(preferences.getString("custom_clockface_image_path", ""));
    		noCustomImage = false;
    	}
    	if (getFileStreamPath("CW_custom_hourhand.png").exists()) {
    		hourhandBitmap = BitmapFactory.decodeFile(preferences.getString("custom_hourhand_image_path", ""));
    		noCustomImage = false;
    	}
    	if (getFileStreamPath("CW_custom_minutehand.png").exists()) {
    		minutehandBitmap = BitmapFactory.decodeFile(preferences.getString("custom_minutehand_image_path", ""));
    		noCustomImage = false;
    	}
    	
    	// load in placeholder image if neccessary
    	if (noCustomImage) {
    		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preview_placeholder);
    	}

    	// scale the backgroundimage to the right size
    	backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	// FIT_XY stretches the background to the view bounds, so the placeholder or an image of
    	// another size fills the preview.
    	backgroundImageView.setImageBitmap(backgroundBitmap);
    	
    	// load in existing images
    	clockfaceImageView.setImageBitmap(clockfaceBitmap);
    	// The hands are rotated on every load, so a newly picked hand image appears at the same
    	// preview angles.
    	hourhandImageView.setImageBitmap(rotateHourHand(hourhandBitmap));
    	minutehandImageView.setImageBitmap(rotateMinuteHand(minutehandBitmap));
    }
	
	/**
	 * Follows the same steps as rotateHourHand but turns by 50/60 of a full turn, 300 degrees,
	 * which moves a hand drawn pointing at twelve to the 50-minute mark.
	 */
	private Bitmap rotateMinuteHand (Bitmap input) {
		// rotate the minutehand png file
		Bitmap rotated = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(rotated);
		tempCanvas.drawColor(Color.argb(0, 0, 0, 0));
		tempCanvas.save();
	    tempCanvas.rotate(50f / 60f * 360f, 64f, 64f);
	    paint.setFilterBitmap(true);
	    tempCanvas.drawBitmap(input, 0, 0, paint);
	    tempCanvas.restore();
	    return rotated;
	}
	
    /**
     * Each call returns a new listener object, so the row, its label and its checkbox each get
     * their own instance.
     */
    private View.OnClickListener createShowBatteryListener() {
        return new Sw1BatteryToggleListener(this);
    }
    /**
     * Unlike createShowBatteryListener, these two are package-visible; onCreate attaches their
     * listeners only while the battery display is on.
     */
    final View.OnClickListener createBatteryPercentageListener() {
        return new Sw1BatteryPercentToggleListener(this);
    }
    final View.OnClickListener createBatteryColorListener() {
        return new Sw1BatteryColorPickListener(this);
    }
	
	/**
	 * Builds the how-to alert from custom_dialog_howto: the manual string goes into the text view
	 * and an HTML anchor into the link view. The link view's LinkMovementMethod lets the anchor
	 * respond to taps; without it the link would render but not open.
	 */
	private Dialog createHowToDialog() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
	    View layout = inflater.inflate(R.layout.custom_dialog_howto,null);
	    
	    TextView text = (TextView) layout.findViewById(R.id.text);
	    text.setText(getString(R.string.dialog_customclock_manual));
	
	    TextView link = (TextView) layout.findViewById(R.id.link);
	    link.setMovementMethod(LinkMovementMethod.getInstance());
	    link.setText(Html.fromHtml(" <a href=http://downloads.example/apps/cw/template.zip> http://downloads.example/apps/cw/template.zip</a>"));
	   
	    builder.setView(layout);		
	    return builder.create();
	}
	
    /**
     * Only request code 1 with RESULT_OK reloads the preview; a cancelled result or any other
     * request leaves the images unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// upon activity callback reload the images
    	if (requestCode == 1) {
	    	if (resultCode == RESULT_OK) {
	    			loadCustomImages();
	    	} 
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// handle initaition
    	super.onCreate(savedInstanceState);
    	
        // graphical layout definition
        setContentView(R.layout.pref_customclock);
        
        // use appropriate data storage
     	preferences = getSharedPreferences("customwatchprefs", MODE_PRIVATE);
     	preferences.registerOnSharedPreferenceChangeListener(this);
        
        // inflate the image view holders
     	clockfaceImageView = (ImageView) findViewById(R.id.clockface);
        hourhandImageView = (ImageView) findViewById(R.id.hourhand);
     	minutehandImageView = (ImageView) findViewById(R.id.minutehand);
     	backgroundImageView = (ImageView) findViewById(R.id.backgroundimage);
        
     	// inflate the battery-related view holders
        showBatteryLayout = (RelativeLayout) findViewById(R.id.show_battery);
        showBatteryText = (TextView) findViewById(R.id.show_battery_text);
        showBatteryCheckBox = (CheckBox) findViewById(R.id.show_battery_checkbox);
        showBatteryPercentageLayout = (RelativeLayout) findViewById(R.id.show_battery_percentage);
        showBatteryPercentageText = (TextView) findViewById(R.id.show_battery_percentage_text);  
        showBatteryPercentageCheckBox = (CheckBox) findViewById(R.id.show_battery_percentage_check);
        
        // load in battery-related view
        showBatteryCheckBox.setChecked(preferences.getBoolean("show_battery_customclock", false)); 
        showBatteryPercentageCheckBox.setChecked(preferences.getBoolean("show_battery_percentage_customclock", false));
    	showBattery = preferences.getBoolean("show_battery_customclock", false);
        showBatteryPercentage = preferences.getBoolean("show_battery_percentage_customclock", false);
        batteryColorView = findViewById(R.id.battery_color);
        batteryColorText = (TextView) findViewById(R.id.battery_color_text);
        batteryColorLayout = (RelativeLayout) findViewById(R.id.battery_color_layout);
        // battery_color holds a packed color int, and when no value is stored the swatch shows
        // white.
        batteryColorView.setBackgroundColor(preferences.getInt("battery_color", Color.WHITE));
        // With the battery display on, the percentage and color labels turn white, the percentage
        // checkbox is enabled and all six views of those two rows get click listeners. With it
        // off, the labels are dark grey, the checkbox is disabled and no listeners are attached
        // here.
        if (showBattery) {
        	showBatteryPercentageText.setTextColor(Color.WHITE);
        	showBatteryPercentageCheckBox.setEnabled(true);
        	batteryColorText.setTextColor(Color.WHITE);
        	showBatteryPercentageLayout.setOnClickListener(createBatteryPercentageListener());
        	showBatteryPercentageText.setOnClickListener(createBatteryPercentageListener());
        	showBatteryPercentageCheckBox.setOnClickListener(createBatteryPercentageListener());
        	batteryColorView.setOnClickListener(createBatteryColorListener());
        	batteryColorText.setOnClickListener(createBatteryColorListener());
        	batteryColorLayout.setOnClickListener(createBatteryColorListener());
        } else {
        	showBatteryPercentageText.setTextColor(Color.DKGRAY);
        	showBatteryPercentageCheckBox.setEnabled(false);
        	batteryColorText.setTextColor(Color.DKGRAY);
        }
           
        // setListeners for the different images
        final TextView background = (TextView) findViewById(R.id.background_image_text);
        // Each of the four image labels, and each of the four reset buttons below, is wired to a
        // listener class specific to its image part.
        background.setOnClickListener(new Sw1CustomBackgroundPickListener(this));
        final TextView clockface = (TextView) findViewById(R.id.clockface_image_text);
        clockface.setOnClickListener(new Sw1ClockfacePickListener(this));
        final TextView hourhand = (TextView) findViewById(R.id.hourhand_image_text);
        hourhand.setOnClickListener(new Sw1HourhandPickListener(this));
        final TextView minutehand = (TextView) findViewById(R.id.minutehand_image_text);
        minutehand.setOnClickListener(new Sw1MinutehandPickListener(this));
        
        // setListeners for the reset buttons
        final ImageView reset_background = (ImageView) findViewById(R.id.reset_custom_background);
        reset_background.setOnClickListener(new Sw1ResetBackgroundListener(this));
        final ImageView reset_clockface = (ImageView) findViewById(R.id.reset_custom_clockface);
        reset_clockface.setOnClickListener(new Sw1ResetClockfaceListener(this));
        final ImageView reset_hourhand = (ImageView) findViewById(R.id.reset_custom_hourhand);
        reset_hourhand.setOnClickListener(new Sw1ResetHourhandListener(this));
        final ImageView reset_minutehand = (ImageView) findViewById(R.id.reset_custom_minutehand);
        reset_minutehand.setOnClickListener(new Sw1ResetMinutehandListener(this));
        
        // setListener for the how-to manual textview
        TextView howto = (TextView) findViewById(R.id.dialog_customclock_manual_text);
        // The listener is built with this activity, and onCreateDialog maps id 1 to the how-to
        // dialog.
        howto.setOnClickListener(new Sw1ShowDialogListener(this));
        
        // setListeners for toggling the battery display
        showBatteryLayout.setOnClickListener(createShowBatteryListener());
        // The layout row, its label and its checkbox all toggle the battery display, so a tap
        // anywhere on the row has the same effect.
        showBatteryText.setOnClickListener(createShowBatteryListener());
        showBatteryCheckBox.setOnClickListener(createShowBatteryListener());
        
        // load all images
        loadCustomImages();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Id 1 is the how-to dialog; any other id yields null.
        switch(id) {
        case 1:
            dialog = createHowToDialog();
            break;
        default:
            break;
        }
       return dialog;
    }

	/**
	 * Receives every change to customwatchprefs after the registration in onCreate but handles no
	 * key, so preference edits do not refresh this screen on their own.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		// listen to changes to sharedpreferences		
	}
}
