/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	
	public static void initialize(Context context) {
	}
	
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Reports completion at once, whereas the SDK calls back after initializing
		// asynchronously.
		listener.onInitializationComplete(new InitializationStatus());
	}
}
