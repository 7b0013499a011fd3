/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain, empty view where the banner would be. */
public class AdView extends View {
	
	public AdView(Context context) {
		super(context);
	}
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setAdUnitId(String adUnitId) {
	}
	
	public void setAdSize(AdSize adSize) {
	}
	
	/**
	 * Does nothing here, whereas the SDK's loadAd fetches a banner and shows it.
	 */
	public void loadAd(AdRequest adRequest) {
	}
	
	public void pause() {
	}
	
	public void resume() {
	}
	
	public void destroy() {
	}
}
