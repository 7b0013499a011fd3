/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	
	private final int width;
	private final int height;
	
	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	/** A banner of the given width in dp and a fixed 50 dp height. */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		// The SDK works out the adaptive height from the device and the width.
		return new AdSize(width, 50);
	}
}
