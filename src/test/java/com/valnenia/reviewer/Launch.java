/*
 * Gets the launcher intent from the package manager and builds that activity through setup. It
 * then prints, depth first, every non-empty text among the visible views of the activity's window.
 */
package com.valnenia.reviewer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: does the host's part, as a launcher would, in Robolectric. It starts
 * the activity that the manifest marks as launcher through the launcher intent and prints the
 * texts its screen shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest names no launcher activity, and the next line then fails.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume and makes the window visible, so the decor view
		// holds the laid-out content.
		Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
		System.out.println("Started " + screen.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());
	}
	
	private static void print(View view) {
		// A hidden or gone view hides its whole subtree, so nothing below it is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
