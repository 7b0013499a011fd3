/*
 * Checks the level menu, reached from the launcher's fourth button. Levels 1 and 2 open at once, 3
 * and 4 wait for the math quiz flag, 5 and 6 for the aerial flag, and 7 for the chemistry flag. A
 * locked entry starts nothing and shows a dialog naming its quiz. The entry's top color changes
 * from gray to magenta once the flags are stored and the same menu comes back to the front.
 */
package com.valnenia.reviewer;

import static com.valnenia.reviewer.Screens.main;
import static com.valnenia.reviewer.Screens.next;
import static com.valnenia.reviewer.Screens.open;
import static com.valnenia.reviewer.Screens.text;
import static com.valnenia.reviewer.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	
	/**
	 * Taps the entry, builds the screen it started, and compares that screen's textview1 with the
	 * title.
	 */
	private static void opens(Activity menu, int entry, Class<? extends Activity> level, String title) {
		assertEquals(title, text(open(menu, entry, level), R.id.textview1));
	}
	
	private static void locked(Activity menu, int entry, String quiz) {
		menu.findViewById(entry).performClick();
		// getNextStartedActivity consumes the queued intent, so null proves the tap started
		// nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// texts joins every text in the dialog's view, so the quiz name may sit in any child.
		assertTrue(texts(shadowOf(dialog).getView()).contains("Complete the " + quiz));
		// button1 inside the dialog's custom view is the button that dismisses it.
		shadowOf(dialog).getView().findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
	}
	
	private static int topColor(Activity menu, int entry) {
		// Reads the first color of the entry's gradient background, which is the color that
		// changes from gray to magenta.
		return ((GradientDrawable) menu.findViewById(entry).getBackground()).getColors()[0];
	}
	
	@Test
	public void levelsOneAndTwoAlwaysOpenAndTheOthersOnceTheirQuizIsComplete() {
		MainActivity main = main();
		main.findViewById(R.id.button4).performClick();
		// The controller is kept so the same menu can later go through pause, stop, restart and
		// resume without being recreated.
		ActivityController<OptiongameActivity> controller = Robolectric.buildActivity(OptiongameActivity.class, next(main, OptiongameActivity.class)).setup();
		OptiongameActivity menu = controller.get();
		opens(menu, R.id.linear92, RevOneActivity.class, "Level 1");
		opens(menu, R.id.linear103, RevtwoActivity.class, "Level 2");
		locked(menu, R.id.linear99, "Math Quiz");
		locked(menu, R.id.linear101, "Math Quiz");
		locked(menu, R.id.linear105, "Aerial Quiz");
		locked(menu, R.id.linear109, "Aerial Quiz");
		locked(menu, R.id.linear111, "Chemistry Quiz");
		assertEquals(Color.GRAY, topColor(menu, R.id.linear99));
		assertEquals(Color.GRAY, topColor(menu, R.id.linear111));
		
		// the flags that the three quizzes store on completion
		menu.getSharedPreferences("comspace", Context.MODE_PRIVATE).edit().putString("space", "1").commit();
		// The key "aeialcomplete" must match, letter for letter, the key the aerial quiz writes.
		menu.getSharedPreferences("aerialcom", Context.MODE_PRIVATE).edit().putString("aeialcomplete", "1").commit();
		menu.getSharedPreferences("chemcomplete", Context.MODE_PRIVATE).edit().putString("quiztwocomplete", "1").commit();
		// The menu reads the flags when it returns to the front, so the same instance must now
		// show the new colors and open the locked levels.
		controller.pause().stop().restart().resume();
		assertEquals(Color.MAGENTA, topColor(menu, R.id.linear99));
		assertEquals(Color.MAGENTA, topColor(menu, R.id.linear111));
		opens(menu, R.id.linear99, RevthreeActivity.class, "Level 3");
		opens(menu, R.id.linear101, RevfourActivity.class, "Level 4");
		opens(menu, R.id.linear105, RevfiveActivity.class, "Level 5");
		opens(menu, R.id.linear109, RevsixActivity.class, "Level 6");
		opens(menu, R.id.linear111, RevsevenActivity.class, "Level 7");
		
		// imageview19 closes the menu.
		menu.findViewById(R.id.imageview19).performClick();
		assertTrue(menu.isFinishing());
	}
}
