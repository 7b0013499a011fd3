/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
	
	public void onAdLoaded(RewardedAd ad) {
	}
	
	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
