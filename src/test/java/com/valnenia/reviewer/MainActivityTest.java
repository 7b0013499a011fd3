/*
 * Checks the launcher. It must store the 100-question pool from the asset, each of its five
 * buttons must start its screen, and ProxActivity's button must open a web link through
 * ACTION_VIEW.
 */
package com.valnenia.reviewer;

import static com.valnenia.reviewer.Screens.main;
import static com.valnenia.reviewer.Screens.next;
import static com.valnenia.reviewer.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void theLauncherStoresThePoolAndEachButtonOpensItsScreen() {
		MainActivity main = main();
		// Gson reads the stored JSON array as a list of maps, one map per question.
		List<Map<String, Object>> pool = new Gson().fromJson(main.getSharedPreferences("share", Activity.MODE_PRIVATE).getString("soal", ""), List.class);
		assertEquals(100, pool.size());
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
		Class<?>[] screens = {GameActivity.class, AerialActivity.class, ChemActivity.class, OptiongameActivity.class, ProxActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// next checks the class and also removes the intent from the queue, so each pass of
			// the loop sees only its own click.
			next(main, screens[i].asSubclass(Activity.class));
		}
	}
	
	@Test
	public void theListingButtonOpensTheLinkInAViewer() {
		ProxActivity prox = open(main(), R.id.button5, ProxActivity.class);
		prox.findViewById(R.id.button1).performClick();
		// The test only inspects this intent; Robolectric records it without opening a viewer.
		Intent view = shadowOf(prox).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.studyapp", view.getDataString());
	}
}
