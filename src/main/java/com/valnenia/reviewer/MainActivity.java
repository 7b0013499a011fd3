/*
 * Launcher screen whose five buttons open the math, aerial and chemistry quizzes (GameActivity,
 * AerialActivity, ChemActivity), the level menu and ProxActivity. Each time it is created, it
 * copies the whole soal.json asset into the private preferences file "share" under "soal", where
 * the quizzes look up their questions. initialize must run before initializeLogic, because
 * initialize assigns share. All buttons share one Intent, which setClass retargets before each
 * start.
 */
package com.valnenia.reviewer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {
	
	private Intent i = new Intent();
	
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	
	private SharedPreferences share;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		button4 = findViewById(R.id.button4);
		button5 = findViewById(R.id.button5);
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), GameActivity.class);
				startActivity(i);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), AerialActivity.class);
				startActivity(i);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), ChemActivity.class);
				startActivity(i);
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), OptiongameActivity.class);
				startActivity(i);
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), ProxActivity.class);
				startActivity(i);
			}
		});
	}
	
	private void initializeLogic() {
		// The quizzes poll "soal" and draw their questions from this list.
		try {
			InputStream in = getAssets().open("soal.json");
			// The "\\A" delimiter matches only the start of input, so next() returns the whole
			// stream as one token; an empty asset makes next() throw, and the catch turns that
			// into a toast. commit writes synchronously, so a quiz opened right after finds the
			// pool.
			share.edit().putString("soal", new Scanner(in, "UTF-8").useDelimiter("\\A").next()).commit();
			in.close();
		} catch (Exception e) {
			// On any failure the toast reads "soal: " plus the exception message, and whatever
			// pool was stored before stays in place.
			SketchwareUtil.showMessage(getApplicationContext(), "soal".concat(": " + e.getMessage()));
		}
	}
}
