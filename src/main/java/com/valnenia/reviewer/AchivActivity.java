/*
 * Shows the score that a finishing quiz passes in the "score" string extra, as "Score : " followed
 * by that text, on the achiv layout.
 */
package com.valnenia.reviewer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AchivActivity extends AppCompatActivity {
	
	private TextView textview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.achiv);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview2 = findViewById(R.id.textview2);
	}
	
	private void initializeLogic() {
		// The extra must already be text, because an int put under "score" reads as null here.
		textview2.setText("Score : ".concat(getIntent().getStringExtra("score")));
	}
}
