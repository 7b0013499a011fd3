/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	
	private FullScreenContentCallback fullScreenContentCallback;
	
	public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
		callback.onAdLoaded(new RewardedAd());
	}
	
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		fullScreenContentCallback = callback;
	}
	
	/** Shows nothing: tells the callback the ad showed, gives one reward, then tells it the ad closed. */
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdShowedFullScreenContent();
		}
		// The SDK grants the reward only once the user has watched the ad, but here every call to
		// show grants it.
		listener.onUserEarnedReward(new RewardItem());
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdDismissedFullScreenContent();
		}
	}
}
