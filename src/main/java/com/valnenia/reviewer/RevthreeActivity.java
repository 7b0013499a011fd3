/*
 * Level 3 screen that shows the static revthree layout; the level menu opens it once the math quiz
 * is complete.
 */
package com.valnenia.reviewer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RevthreeActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.revthree);
	}
}
