package com.bravoria.smartwatch.customwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests do on the screens as a person would. */
final class Ui {
	private Ui() {
	}

	static void idle() {
		// Runs everything queued on the main looper, so the effects a click posts are visible to
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		// Every test reads and writes this one preferences file, "customwatchprefs".
		return RuntimeEnvironment.getApplication().getSharedPreferences("customwatchprefs", Context.MODE_PRIVATE);
	}

	/** Clicks the preference with this key, as a tap on its row does. */
	static void click(PreferenceActivity activity, String key) {
		// Goes through the preference's own click handling, so boxes toggle and listeners run. It
		// throws if no preference has this key.
		activity.findPreference(key).performClick(activity.getPreferenceScreen());
		idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static Dialog latestDialog() {
		// The most recently created dialog, whether or not it is still showing.
		return ShadowDialog.getLatestDialog();
	}

	/** Sets the colour picker's alpha, red, green and blue bars to this colour. */
	static void setColor(android.app.AlertDialog dialog, int color) {
		// The first four seek bars in the dialog must be alpha, red, green and blue, in that
		// order.
		List<android.widget.SeekBar> bars = find(dialog.getWindow().getDecorView(), android.widget.SeekBar.class);
		int[] argb = {android.graphics.Color.alpha(color), android.graphics.Color.red(color), android.graphics.Color.green(color),
				android.graphics.Color.blue(color)};
		for (int i = 0; i < 4; i++) {
			// e.g. 0xFF123456 sets the bars to 255, 18, 52 and 86.
			bars.get(i).setProgress(argb[i]);
		}
	}

	/** The views of this type under a view, in layout order. */
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The root itself counts; the search is depth-first, a parent before its children.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}
}
