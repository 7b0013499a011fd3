/*
 * Helpers the Robolectric tests share. They start the launcher, follow the intents each tap
 * queues, build the started screens, and pump the main looper while real-time timers run. Others
 * read texts and background colors, find the right letter for the question on screen in the pool
 * the launcher stored, and write private numeric fields by reflection.
 */
package com.valnenia.reviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Moves through the app as a person would: taps, follows the screens it starts, waits for its timers. */
final class Screens {
	
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	/** The screen that from asked to start, checked to be of the given type. */
	static Intent next(Activity from, Class<? extends Activity> type) {
		// Each call consumes the oldest queued intent; if none is queued the result is null and
		// the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}
	
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// The started intent goes into the build so its extras reach the new screen.
		return Robolectric.buildActivity(type, next(from, type)).setup().get();
	}
	
	static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return started(from, type);
	}
	
	/** Lets the app's timers run in real time, handing their posts to the main thread, until done. */
	static void waitFor(BooleanSupplier done) {
		// A ten-second cap, after which the wait fails instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// The sleep gives background timer threads time to run, and idle then runs
				// whatever they posted to the main looper.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
	
	static void idle() {
		// Robolectric holds main-looper tasks until idle runs them, so posted UI changes appear
		// only after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/** Every text that the view and its children show, one after another. */
	static String texts(View view) {
		// Invisible views count too, unlike in Launch's print; the walk is depth first, with a
		// space before each child's text.
		String all = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all = all.concat(" ").concat(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all;
	}
	
	static int color(View view) {
		// getColor gives a ColorStateList, whose default color is the color the quiz set.
		return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
	}
	
	/** The quiz's option row for a letter "a" to "d". */
	static View row(Activity quiz, String letter) {
		int[] rows = {R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6};
		// Any letter outside a to d gives index -1 and throws.
		return quiz.findViewById(rows["abcd".indexOf(letter)]);
	}
	
	/** The right letter for the question on screen, from the pool the launcher stored. */
	static String key(Activity quiz) {
		List<Map<String, Object>> pool = new Gson().fromJson(quiz.getSharedPreferences("share", Activity.MODE_PRIVATE).getString("soal", ""), List.class);
		for (Map<String, Object> question : pool) {
			// Compares the shown question text exactly with each "ques", so a duplicated question
			// text returns the first match.
			if (question.get("ques").equals(text(quiz, R.id.soall))) {
				return question.get("ans").toString();
			}
		}
		throw new AssertionError("not in the pool: " + text(quiz, R.id.soall));
	}
	
	static String wrongKey(Activity quiz) {
		// Returns any letter other than the key: "b" when the key is "a", otherwise "a".
		return key(quiz).equals("a") ? "b" : "a";
	}
	
	static void set(Object object, String field, double value) throws Exception {
		Field f = object.getClass().getDeclaredField(field);
		f.setAccessible(true);
		// setDouble fails on a field that is not a double, so benarr and nomor_soal must be
		// doubles.
		f.setDouble(object, value);
	}
}
