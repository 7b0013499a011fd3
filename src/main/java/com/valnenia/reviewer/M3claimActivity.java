/*
 * Claim screen shown after a quiz is complete. Its one button opens the level menu,
 * OptiongameActivity, and closes this screen.
 */
package com.valnenia.reviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class M3claimActivity extends AppCompatActivity {
	
	/**
	 * One Intent is reused for every click, and setClass retargets it each time.
	 */
	private Intent i = new Intent();
	
	private Button button1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.m3claim);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), OptiongameActivity.class);
				startActivity(i);
				// finish takes the claim screen off the back stack, so pressing Back in the menu
				// does not return here.
				finish();
			}
		});
	}
}
