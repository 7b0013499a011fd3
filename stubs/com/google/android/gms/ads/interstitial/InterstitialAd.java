/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	
	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
		// The SDK fetches the ad over the network and calls back later.
		callback.onAdLoaded(new InterstitialAd());
	}
	
	/** Never shown, so the callback is never called. */
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
	}
}
