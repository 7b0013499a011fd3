/*
 * Static helpers for a short toast and for a random int with both ends included.
 */
package com.valnenia.reviewer;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both ends are included: min 0, max 3 gives 0, 1, 2 or 3.
	 */
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt needs a positive bound, so a _max below _min throws. For example, min 2 and max
		// 5 give a bound of 4 and results from 2 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
}
