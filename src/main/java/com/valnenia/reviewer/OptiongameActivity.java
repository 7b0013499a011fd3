/*
 * Presents a menu of review rows: two always open their screens, and five open only when a hidden
 * code field holds text containing "1". onCreate binds views and preference files and attaches
 * click listeners, then initializes the ads SDK and paints every row with a gradient, the gated
 * rows gray. Each onStart reads three completion flags from separate preference files. A flag of
 * "1" repaints its rows magenta-to-blue and writes "1" into code1, code2 or code3. The click
 * handlers copy that field into equal, equal2 or equal3 and test it, showing a dismissable custom
 * dialog when the test fails.
 */
package com.valnenia.reviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class OptiongameActivity extends AppCompatActivity {
	
	private double snd = 0;
	private double chemist = 0;
	private double antropology = 0;
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private LinearLayout linear117;
	private ScrollView vscroll1;
	private ImageView imageview19;
	private LinearLayout linear91;
	private LinearLayout banner_adview;
	private LinearLayout linear92;
	private LinearLayout linear98;
	private LinearLayout linear103;
	private LinearLayout linear100;
	private LinearLayout linear99;
	private LinearLayout linear102;
	private LinearLayout linear101;
	private LinearLayout linear104;
	private LinearLayout linear105;
	private LinearLayout linear106;
	private LinearLayout linear109;
	private LinearLayout linear110;
	private LinearLayout linear111;
	private LinearLayout linear114;
	private LinearLayout linear118;
	private TextView textview31;
	private TextView textview4;
	private TextView textview33;
	private TextView textview34;
	private TextView textview35;
	private TextView textview37;
	private TextView textview38;
	private TextView code1;
	private TextView code2;
	private TextView code3;
	private TextView equal;
	private TextView equal2;
	private TextView equal3;
	
	private SharedPreferences share;
	private SharedPreferences share1;
	private SharedPreferences heart;
	private SharedPreferences level3;
	private SharedPreferences unlock;
	private SharedPreferences unlock3;
	/**
	 * Of these files only aerialcom, comspace and chemcomplete are read, each in onStart; each
	 * holds one string flag whose value "1" marks its rows as unlocked.
	 */
	private SharedPreferences aerialcom;
	private SharedPreferences comspace;
	private SharedPreferences chemcomplete;
	
	/**
	 * Each intent is created once and reused, and every click calls setClass again, so repeated
	 * taps retarget the same object instead of allocating a new one.
	 */
	private Intent intentRevOne = new Intent();
	private Intent intentRevtwo = new Intent();
	private Intent intentRevthree = new Intent();
	private Intent intentRevfour = new Intent();
	private Intent intentRevfive = new Intent();
	private Intent intentRevsix = new Intent();
	private Intent intentRevseven = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.optiongame);
		initialize(_savedInstanceState);
		// Runs after initialize has bound the views and before initializeLogic, on every creation
		// of this activity.
		MobileAds.initialize(this);
		// initializeLogic paints the locked defaults; onStart runs after onCreate in the lifecycle
		// and repaints the unlocked rows, so it decides the final look.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear117 = findViewById(R.id.linear117);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview19 = findViewById(R.id.imageview19);
		linear91 = findViewById(R.id.linear91);
		banner_adview = findViewById(R.id.banner_adview);
		linear92 = findViewById(R.id.linear92);
		linear98 = findViewById(R.id.linear98);
		linear103 = findViewById(R.id.linear103);
		linear100 = findViewById(R.id.linear100);
		linear99 = findViewById(R.id.linear99);
		linear102 = findViewById(R.id.linear102);
		linear101 = findViewById(R.id.linear101);
		linear104 = findViewById(R.id.linear104);
		linear105 = findViewById(R.id.linear105);
		linear106 = findViewById(R.id.linear106);
		linear109 = findViewById(R.id.linear109);
		linear110 = findViewById(R.id.linear110);
		linear111 = findViewById(R.id.linear111);
		linear114 = findViewById(R.id.linear114);
		linear118 = findViewById(R.id.linear118);
		textview31 = findViewById(R.id.textview31);
		textview4 = findViewById(R.id.textview4);
		textview33 = findViewById(R.id.textview33);
		textview34 = findViewById(R.id.textview34);
		textview35 = findViewById(R.id.textview35);
		textview37 = findViewById(R.id.textview37);
		textview38 = findViewById(R.id.textview38);
		code1 = findViewById(R.id.code1);
		code2 = findViewById(R.id.code2);
		equal = findViewById(R.id.equal);
		equal2 = findViewById(R.id.equal2);
		equal3 = findViewById(R.id.equal3);
		code3 = findViewById(R.id.code3);
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		share1 = getSharedPreferences("share1", Activity.MODE_PRIVATE);
		heart = getSharedPreferences("heart", Activity.MODE_PRIVATE);
		level3 = getSharedPreferences("level3", Activity.MODE_PRIVATE);
		unlock = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
		unlock3 = getSharedPreferences("unlock3", Activity.MODE_PRIVATE);
		aerialcom = getSharedPreferences("aerialcom", Activity.MODE_PRIVATE);
		comspace = getSharedPreferences("comspace", Activity.MODE_PRIVATE);
		chemcomplete = getSharedPreferences("chemcomplete", Activity.MODE_PRIVATE);
		
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// imageview19 acts as a back control: finishing pops this screen off the back
				// stack.
				finish();
			}
		});
		
		linear92.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getApplicationContext(), "Please wait !");
				intentRevOne.setClass(getApplicationContext(), RevOneActivity.class);
				// setFlags replaces any earlier flags with CLEAR_TOP alone; if a RevOneActivity is
				// already in the task, the activities above it are closed rather than another copy
				// being stacked on top.
				intentRevOne.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentRevOne);
			}
		});
		
		linear103.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// No gate: this row opens its screen on every tap, like linear92 and unlike the
				// five rows below.
				intentRevtwo.setClass(getApplicationContext(), RevtwoActivity.class);
				startActivity(intentRevtwo);
			}
		});
		
		linear99.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The code text is copied into equal and equal is tested with contains, so any
				// text holding a "1" passes, e.g. "1" or "10", while "" or "0" shows the dialog.
				equal.setText(code1.getText().toString());
				if (equal.getText().toString().contains("1")) {
					_customToast("Please wait...");
					intentRevthree.setClass(getApplicationContext(), RevthreeActivity.class);
					startActivity(intentRevthree);
				}
				else {
					final AlertDialog dialog = new AlertDialog.Builder(OptiongameActivity.this).create();
					// The custommath layout must contain a Button with id button1; otherwise
					// findViewById returns null and setting its listener throws.
					View inflate = getLayoutInflater().inflate(R.layout.custommath, null);
					dialog.setView(inflate);
					Button btnok = inflate.findViewById(R.id.button1);
					
					btnok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { dialog.dismiss(); }
					});
					dialog.show();
				}
			}
		});
		
		linear101.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// linear101 uses the same code1 gate as linear99, so both rows unlock together
				// from the comspace flag.
				equal.setText(code1.getText().toString());
				if (equal.getText().toString().contains("1")) {
					_customToast("Please wait...");
					intentRevfour.setClass(getApplicationContext(), RevfourActivity.class);
					startActivity(intentRevfour);
				}
				else {
					final AlertDialog dialog = new AlertDialog.Builder(OptiongameActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.custommath, null);
					dialog.setView(inflate);
					Button btnok = inflate.findViewById(R.id.button1);
					
					btnok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { dialog.dismiss(); }
					});
					dialog.show();
				}
			}
		});
		
		linear105.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// linear105 and linear109 share the code2 gate and the dialog3 layout, so both
				// unlock together from the aerialcom flag.
				equal2.setText(code2.getText().toString());
				if (equal2.getText().toString().contains("1")) {
					_customToast("Please wait...");
					intentRevfive.setClass(getApplicationContext(), RevfiveActivity.class);
					startActivity(intentRevfive);
				}
				else {
					final AlertDialog dialog = new AlertDialog.Builder(OptiongameActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.dialog3, null);
					dialog.setView(inflate);
					Button btnok = inflate.findViewById(R.id.button1);
					
					btnok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { dialog.dismiss(); }
					});
					dialog.show();
				}
			}
		});
		
		linear109.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				equal2.setText(code2.getText().toString());
				if (equal2.getText().toString().contains("1")) {
					// This gated row opens its screen without the "Please wait..." toast that the
					// other gated rows show.
					intentRevsix.setClass(getApplicationContext(), RevsixActivity.class);
					startActivity(intentRevsix);
				}
				else {
					final AlertDialog dialog = new AlertDialog.Builder(OptiongameActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.dialog3, null);
					dialog.setView(inflate);
					Button btnok = inflate.findViewById(R.id.button1);
					
					btnok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { dialog.dismiss(); }
					});
					dialog.show();
				}
			}
		});
		
		linear111.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// linear111 alone depends on code3, which onStart fills from the chemcomplete
				// flag; its dialog uses the dialog6 layout.
				equal3.setText(code3.getText().toString());
				if (equal3.getText().toString().contains("1")) {
					_customToast("Please wait...");
					intentRevseven.setClass(getApplicationContext(), RevsevenActivity.class);
					startActivity(intentRevseven);
				}
				else {
					final AlertDialog dialog = new AlertDialog.Builder(OptiongameActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.dialog6, null);
					dialog.setView(inflate);
					Button btnok = inflate.findViewById(R.id.button1);
					
					btnok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { dialog.dismiss(); }
					});
					dialog.show();
				}
			}
		});
	}
	
	private void initializeLogic() {
		// linear118 is hidden from the start; nothing in this class shows it again.
		linear118.setVisibility(View.GONE);
		_ColorWidget(vscroll1, 0, "BLUE", "RED");
		_ColorWidget(linear92, 0, "MAGENTA", "BLUE");
		_ColorWidget(linear103, 0, "MAGENTA", "BLUE");
		_ColorWidget(linear99, 0, "MAGENTA", "BLUE");
		// The five gated rows start gray-to-#5F5B60 here, and onStart repaints the unlocked ones
		// afterwards.
		_ColorWidget(linear105, 0, "GRAY", "#5F5B60");
		_ColorWidget(linear101, 0, "GRAY", "#5F5B60");
		_ColorWidget(linear109, 0, "GRAY", "#5F5B60");
		_ColorWidget(linear111, 0, "GRAY", "#5F5B60");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Unlocked levels get highlighted and their code field set to "1"
		if (comspace.getString("space", "").equals("1")) {
			comspace.edit().putString("space", "1").commit();
			_ColorWidget(linear101, 0, "MAGENTA", "BLUE");
			_ColorWidget(linear99, 0, "MAGENTA", "BLUE");
			// Only this branch writes code1; the else branch does not clear it, so text set on an
			// earlier start stays for this activity instance.
			code1.setText("1");
		}
		else {
			comspace.edit().putString("space", "0").commit();
			_ColorWidget(linear101, 0, "GRAY", "#5F5B60");
			_ColorWidget(linear99, 0, "GRAY", "#5F5B60");
		}
		// The key "aeialcomplete" is used for the read and for both writes below, and any code
		// that sets this flag has to use the same key.
		if (aerialcom.getString("aeialcomplete", "").equals("1")) {
			aerialcom.edit().putString("aeialcomplete", "1").commit();
			_ColorWidget(linear109, 0, "MAGENTA", "BLUE");
			_ColorWidget(linear105, 0, "MAGENTA", "BLUE");
			code2.setText("1");
		}
		else {
			aerialcom.edit().putString("aeialcomplete", "0").commit();
			_ColorWidget(linear109, 0, "GRAY", "#5F5B60");
			_ColorWidget(linear105, 0, "GRAY", "#5F5B60");
		}
		// This flag controls only linear111 and code3.
		if (chemcomplete.getString("quiztwocomplete", "").equals("1")) {
			chemcomplete.edit().putString("quiztwocomplete", "1").commit();
			_ColorWidget(linear111, 0, "MAGENTA", "BLUE");
			code3.setText("1");
		}
		else {
			chemcomplete.edit().putString("quiztwocomplete", "0").commit();
			_ColorWidget(linear111, 0, "GRAY", "#5F5B60");
		}
	}
	
	public void _customToast(final String _message) {
		// The custom1 layout must provide textview1 and linear1; the toast is shown centered for
		// the short duration with this inflated view.
		View layout = getLayoutInflater().inflate(R.layout.custom1,null);
		
		TextView message_tv = layout.findViewById(R.id.textview1);
		message_tv.setText(_message);
		
		LinearLayout linear = layout.findViewById(R.id.linear1);
		
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER,0 ,0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		
		toast.show();
		
		// The background is set after show() and still takes effect, because the toast holds this
		// same layout object. It is red with 60 px corners and a 2 px dark stroke.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#E0221C"));
		gd.setCornerRadius(60);
		gd.setStroke(2, Color.parseColor("#192429"));
		linear.setBackground(gd);
	}
	
	
	public void _ColorWidget(final View _view, final double _round, final String _c1, final String _c2) {
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a small set of color names such as
		// "MAGENTA"; any other string throws IllegalArgumentException. _c1 is the top color and
		// _c2 the bottom one.
		int [] colors = {Color.parseColor(_c1),Color.parseColor(_c2)};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// _round is the corner radius in pixels; 0 gives square corners, as every call in this
		// class uses.
		gd.setCornerRadius((float)_round);
		// A stroke width of 0 draws no border, so the white stroke color has no visible effect.
		gd.setStroke(0, Color.WHITE);
		// This replaces any earlier background, which is how onStart overrides the gradients
		// painted in initializeLogic.
		_view.setBackground(gd);
	}
	
	/**
	 * Shadow radius and offsets are truncated to int.
	 */
	public void _Textview(final TextView _text, final double _radius, final double _dx, final double _dy, final String _color) {
		// The casts truncate toward zero, e.g. a radius of 2.9 becomes 2; a radius of 0 removes
		// the shadow layer.
		_text.setShadowLayer((int)_radius,(int) _dx, (int) _dy, Color.parseColor(_color));
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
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
		// Both bounds are inclusive: for min 3 and max 5, nextInt(3) yields 0..2 and adding 3
		// gives 3..5. If max is below min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// getCheckedItemPositions returns null when the list's choice mode is none, and
		// _arr.size() would then throw a NullPointerException.
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep false entries for positions that were unchecked, so only
			// true values are copied, with each position converted to double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current density, e.g. 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics, so the width and height swap when the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
