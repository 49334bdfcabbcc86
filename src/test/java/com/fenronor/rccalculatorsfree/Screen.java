/*
 * Each action that can post work to the main thread is followed by idle(), so callbacks such as
 * spinner selection have run before a test reads a view.
 */
package com.fenronor.rccalculatorsfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Drives a screen in Robolectric as a user would: pick, type, press, read. */
final class Screen {
	/**
	 * calculate fills these in order, so it takes at most five inputs.
	 */
	private static final int[] INPUTS = { R.id.editInput1, R.id.editInput2, R.id.editInput3,
			R.id.editInput4, R.id.editInput5 };

	static <T extends Activity> T start(Class<T> activity) {
		T started = Robolectric.buildActivity(activity).setup().get();
		idle();
		return started;
	}

	/** Starts the activity that the given one asked for, as Android would. */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		Activity started;
		try {
			// The intent is passed to the build so its extras, such as a help id, reach the new
			// screen. If nothing was started, next is null and this throws a NullPointerException.
			started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		idle();
		return started;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void select(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Spinner selection listeners are called from a posted message, so they run only once the
		// queue is idled.
		idle();
	}

	static int selected(Activity activity, int spinnerId) {
		return ((Spinner) activity.findViewById(spinnerId)).getSelectedItemPosition();
	}

	/**
	 * Unlike select and press, this does not idle the looper.
	 */
	static void type(Activity activity, int editId, String value) {
		((EditText) activity.findViewById(editId)).setText(value);
	}

	static void press(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		idle();
	}

	/** Types the inputs into editInput1 onwards, presses Calculate and reads textOutput. */
	static String calculate(Activity activity, String... inputs) {
		for (int i = 0; i < inputs.length; i++) {
			type(activity, INPUTS[i], inputs[i]);
		}
		press(activity, R.id.btnCalculate);
		return text(activity, R.id.textOutput);
	}

	static String text(Activity activity, int viewId) {
		// Trimmed, so expected values need no surrounding whitespace.
		return ((TextView) activity.findViewById(viewId)).getText().toString().trim();
	}
}
