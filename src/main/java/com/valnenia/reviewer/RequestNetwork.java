/*
 * Keeps the activity it is given and declares the two callbacks through which a request reports,
 * each carrying the caller's tag.
 */
package com.valnenia.reviewer;

import android.app.Activity;

import java.util.HashMap;

/**
 * Holds the screen that requests are made for and the listener type that hears their results.
 */
public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		void onErrorResponse(String _tag, String _message);
	}
}
