/*
 * Shows one screen whose button opens a store listing through an ACTION_VIEW intent. onCreate
 * binds the views, initializes the ads SDK and paints the button and one container with gradients.
 * The other helpers match those in the menu screen and are not called in this class.
 */
package com.valnenia.reviewer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

public class ProxActivity extends AppCompatActivity {
	
	private LinearLayout linear2;
	private LinearLayout linear3;
	private Button button1;
	private TextView textview2;
	
	private Intent playIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.prox);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		button1 = findViewById(R.id.button1);
		textview2 = findViewById(R.id.textview2);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The reused intent gets its action and data again on each tap. If no installed
				// app handles the URI, startActivity throws ActivityNotFoundException.
				playIntent.setAction(Intent.ACTION_VIEW);
				playIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.studyapp"));
				startActivity(playIntent);
			}
		});
	}
	
	private void initializeLogic() {
		// The 30 px corner radius rounds the button, and the gradient replaces its default
		// background.
		_ColorWidget(button1, 30, "MAGENTA", "PURPLE");
		_ColorWidget(linear2, 0, "TEAL", "CYAN");
	}
	
	
	public void _ColorWidget(final View _view, final double _round, final String _c1, final String _c2) {
		// Names must be ones Color.parseColor recognises, or a "#RRGGBB" form; anything else
		// throws IllegalArgumentException before the background changes.
		int [] colors = {Color.parseColor(_c1),Color.parseColor(_c2)};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadius((float)_round);
		gd.setStroke(0, Color.WHITE);
		_view.setBackground(gd);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive, e.g. min 1 and max 6 gives 1..6; a max below min makes
		// nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// This is null when the list's choice mode is none, which would make the loop throw.
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels by density, e.g. 10 at density 3.0 gives 30.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
