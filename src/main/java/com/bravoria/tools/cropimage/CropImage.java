/*
 * Decodes the image at the intent's data URI once; if it cannot be opened or decoded, the activity
 * returns RESULT_CANCELED straight away. The image and cropArea are shared by save and the inner
 * CropView. cropArea starts as the largest centred area of the requested aspect, and CropView
 * draws the image scaled to fit with the area framed, moving the area on drags and keeping it
 * inside the image. Save cuts that area, optionally scales it, writes a PNG to the app's private
 * files and records its absolute path in the customwatchprefs preferences.
 */
package com.bravoria.tools.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravoria.smartwatch.customwatch.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picked image for a watch. It shows the image with a crop area of the aspect given by
 * aspectX and aspectY, which a drag moves. Save scales the area to outputX by outputY, writes it as
 * PNG in the app's files as CW_[source].png, or CW_[source]_sw2.png for the second watch, stores
 * its path under the key that the watch code reads and returns RESULT_OK; Cancel returns
 * RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {
	/**
	 * Non-null whenever onCreate gets past its early return.
	 */
	private Bitmap image;
	/** The crop area, in the image's pixels. */
	Rect cropArea;
	private Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts as null so that the finally block can run even when openInputStream throws, since
		// closeSilently skips a null.
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(getIntent().getData());
			// decodeStream returns null for data it cannot decode, and that case is handled below
			// together with an IOException.
			image = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			image = null;
		} finally {
			Util.closeSilently(in);
		}
		if (image == null) {
			Toast.makeText(this, getString(R.string.image_open_error), Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			// finish does not end onCreate, so this return keeps the rest of the method from using
			// a null image.
			return;
		}
		// Both aspect extras default to 1, which gives a square area.
		cropArea = largestArea(image.getWidth(), image.getHeight(),
				getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A height of 0 with weight 1 lets the crop view fill all the space above the button row.
		layout.addView(new CropView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		saveButton = new Button(this);
		saveButton.setText(R.string.crop_save);
		saveButton.setOnClickListener(this);
		Button cancelButton = new Button(this);
		cancelButton.setText(android.R.string.cancel);
		cancelButton.setOnClickListener(this);
		buttons.addView(saveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		setContentView(layout);
	}

	/** The largest area of the aspect aspectX:aspectY, centred in a width by height image. */
	static Rect largestArea(int width, int height, int aspectX, int aspectY) {
		int w = width;
		// Takes the full width first. If the matching height is too tall, it takes the full height
		// instead. For a 300 by 200 image at 1:1, h becomes 300, then 200, and w becomes 200, so
		// left is 50 and top is 0, giving Rect(50, 0, 250, 200). Integer division rounds down.
		int h = w * aspectY / aspectX;
		if (h > height) {
			h = height;
			w = h * aspectX / aspectY;
		}
		int left = (width - w) / 2;
		int top = (height - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	@Override
	public void onClick(View view) {
		// Every other view here, which is only the Cancel button, ends with RESULT_CANCELED.
		if (view == saveButton) {
			save();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private void save() {
		Intent extras = getIntent();
		String source = extras.getStringExtra("source");
		String suffix = extras.getBooleanExtra("isSW2", false) ? "_sw2" : "";
		String fileName = "CW_" + source + suffix + ".png";
		Bitmap cropped = Bitmap.createBitmap(image, cropArea.left, cropArea.top, cropArea.width(), cropArea.height());
		// Scaling is on unless scale is false, and a missing outputX or outputY keeps that side at
		// the crop area's size.
		if (extras.getBooleanExtra("scale", true)) {
			cropped = Bitmap.createScaledBitmap(cropped, extras.getIntExtra("outputX", cropArea.width()),
					extras.getIntExtra("outputY", cropArea.height()), true);
		}
		FileOutputStream out = null;
		try {
			out = openFileOutput(fileName, Context.MODE_PRIVATE);
			// PNG is lossless, so the quality argument of 100 has no effect.
			cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Toast.makeText(this, getString(R.string.image_open_error), Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		} finally {
			// This runs on the error path's return as well, so the stream is closed either way.
			Util.closeSilently(out);
		}
		// The source bgimage maps to image_path, and any other source maps to source plus
		// _image_path; then the suffix is added. For example, custom_clockface on the second watch
		// gives custom_clockface_image_path_sw2.
		String key = (source.equals("bgimage") ? "image_path" : source + "_image_path") + suffix;
		getSharedPreferences("customwatchprefs", MODE_PRIVATE).edit()
				.putString(key, getFileStreamPath(fileName).getAbsolutePath()).commit();
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/** Shows the image scaled to fit, with the crop area framed; a drag moves the area. */
	private class CropView extends View {
		private final Paint framePaint = new Paint();
		/**
		 * Reused by each draw to hold the image's scaled bounds.
		 */
		private final RectF shown = new RectF();
		/**
		 * The last touch position, in view pixels, is taken as the start of the next move.
		 */
		private float lastX;
		private float lastY;

		CropView(Context context) {
			super(context);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(3);
			framePaint.setColor(Color.YELLOW);
		}

		private float scale() {
			// One factor for both axes fits the whole image with the top-left corner anchored. For
			// a 600 by 800 view and a 300 by 200 image, the factor is min(2, 4), which is 2.
			return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float s = scale();
			shown.set(0, 0, image.getWidth() * s, image.getHeight() * s);
			canvas.drawBitmap(image, null, shown, null);
			// The frame is drawn in view coordinates by scaling the image-pixel area by the same
			// factor.
			canvas.drawRect(cropArea.left * s, cropArea.top * s, cropArea.right * s, cropArea.bottom * s, framePaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only moves shift the area; other events just record the position below, so the first
			// move is measured from the touch-down point.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float s = scale();
				// Converts view pixels to image pixels; the cast drops fractions, so at a scale of
				// 2 a 3 px move gives dx 1.
				int dx = (int) ((event.getX() - lastX) / s);
				int dy = (int) ((event.getY() - lastY) / s);
				// Clamps the shift so that the area stays inside the image. With left 50 and right
				// 250 in a 300 px wide image, dx is held between -50 and 50.
				dx = Math.max(-cropArea.left, Math.min(dx, image.getWidth() - cropArea.right));
				dy = Math.max(-cropArea.top, Math.min(dy, image.getHeight() - cropArea.bottom));
				cropArea.offset(dx, dy);
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			// Returning true for the down event keeps the rest of the gesture coming to this view.
			return true;
		}
	}
}
