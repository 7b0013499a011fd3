/*
 * Runs a timed multiple-choice quiz screen with lives, a score and AdMob banner, rewarded and
 * interstitial ads. On start it polls the "share" preferences every second until a JSON list of
 * questions is stored, then parses it and shows a random, not-yet-used question. Tapping one of
 * four option rows calls _cek_jawaban, which scores the tap, colours the rows and schedules a
 * delayed task on the shared _timer that loads the next question. A wrong tap also lowers the
 * lives count held as the text of the lives view. The run ends after the hundredth question, at 80
 * correct answers, or when lives reach zero.
 */
package com.valnenia.reviewer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends AppCompatActivity {
	
	/**
	 * Scratch and game-state fields are doubles and are cast to long or int wherever they are
	 * shown or used as indexes.
	 */
	private double n = 0;
	/**
	 * One-based number of the question on screen, shown as "n/100" and compared with 100 to end
	 * the quiz.
	 */
	private double nomor_soal = 0;
	private String show = "";
	/**
	 * Index into lm_soal_to_json of the question on screen; _cek_jawaban reads its "ans" entry to
	 * judge a tap.
	 */
	private double n_from_soal2 = 0;
	private double n_soal = 0;
	private double skor = 0;
	/**
	 * Letter of the option row last tapped, "a" to "d", compared with the question's "ans" value.
	 */
	private String ans = "";
	/**
	 * Count of correct answers; the quiz branches to the claim screen when it reaches 80.
	 */
	private double benarr = 0;
	private double salahh = 0;
	private String ans_key = "";
	private double life = 0;
	private double soundnum = 0;
	private double sound = 0;
	private double h = 0;
	private double m = 0;
	private double s = 0;
	private double ms = 0;
	private double start = 0;
	private double reward = 0;
	/**
	 * Holds the starting lives (8) and is later reused by _lifes for the reward amount.
	 */
	private double diamonds = 0;
	private double cc = 0;
	private boolean initializing = false;
	/**
	 * Tick counter for the ad loader task; each five-second tick raises it to 1, requests a
	 * rewarded ad and sets it back to 0.
	 */
	private double ntt = 0;
	
	private ArrayList<String> letters = new ArrayList<>();
	private ArrayList<String> words = new ArrayList<>();
	private ArrayList<String> questions = new ArrayList<>();
	/**
	 * Indexes of questions already shown, stored as strings so contains() can reject repeats.
	 */
	private ArrayList<String> list_from_soal2 = new ArrayList<>();
	/**
	 * Parsed question list; each map is read for the keys "ques", "a", "b", "c", "d" and "ans".
	 */
	private ArrayList<HashMap<String, Object>> lm_soal_to_json = new ArrayList<>();
	
	/**
	 * Single timer shared by the polling, ad-loading and delayed answer tasks; cancelling it in
	 * onDestroy stops all of them.
	 */
	private Timer _timer = new Timer();
	private ObjectAnimator anim = new ObjectAnimator();
	private Intent inrewarded = new Intent();
	private Intent reset = new Intent();
	private Intent claim = new Intent();
	private Intent spac = new Intent();
	
	private LinearLayout linear32;
	private ScrollView vscroll1;
	private AdView adview1;
	private LinearLayout linear14;
	private LinearLayout linear30;
	private LinearLayout linear1;
	private LinearLayout linear15;
	private ImageView imageview5;
	private TextView textview19;
	private TextView lives;
	private ImageView imageview13;
	private TextView textview18;
	private TextView textview14;
	private TextView textview20;
	private ImageView imageview14;
	private LinearLayout linear2;
	private LinearLayout linear28;
	private TextView soall;
	private LinearLayout linear29;
	private TextView num_soal;
	private LinearLayout linear17;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private TextView answer;
	private LinearLayout linear31;
	private LinearLayout banner_adview;
	private TextView hide;
	private LinearLayout linear7;
	private TextView a;
	private TextView textview9;
	private LinearLayout linear8;
	private TextView b;
	private TextView textview10;
	private LinearLayout linear9;
	private TextView c;
	private TextView textview11;
	private LinearLayout linear10;
	private TextView d;
	private TextView textview12;
	private TextView benar;
	private TextView salah;
	private TextView exit;
	
	private TimerTask t;
	private SharedPreferences share;
	private AlertDialog.Builder nomore;
	private SharedPreferences heart;
	private AlertDialog.Builder timeups;
	private AlertDialog.Builder adia;
	private AlertDialog.Builder warn;
	private SharedPreferences unlock;
	private AlertDialog.Builder ex;
	private SharedPreferences level3;
	private SharedPreferences comspace;
	private TimerTask corr;
	private TimerTask tim;
	private AlertDialog.Builder dia;
	private AlertDialog.Builder dd;
	private SharedPreferences r;
	private AlertDialog.Builder dialog;
	private TimerTask ttt;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because initialize looks up every view by id.
		setContentView(R.layout.game);
		initialize(_savedInstanceState);
		// Ads are initialised before initializeLogic, which loads the banner and starts the ad
		// timer.
		com.google.android.gms.ads.MobileAds.initialize(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view, opens the preference stores, creates the dialog builders and attaches the
	 * click handlers for the lives, info and answer controls.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear32 = findViewById(R.id.linear32);
		vscroll1 = findViewById(R.id.vscroll1);
		adview1 = findViewById(R.id.adview1);
		linear14 = findViewById(R.id.linear14);
		linear30 = findViewById(R.id.linear30);
		linear1 = findViewById(R.id.linear1);
		linear15 = findViewById(R.id.linear15);
		imageview5 = findViewById(R.id.imageview5);
		textview19 = findViewById(R.id.textview19);
		lives = findViewById(R.id.lives);
		imageview13 = findViewById(R.id.imageview13);
		textview18 = findViewById(R.id.textview18);
		textview14 = findViewById(R.id.textview14);
		textview20 = findViewById(R.id.textview20);
		imageview14 = findViewById(R.id.imageview14);
		linear2 = findViewById(R.id.linear2);
		linear28 = findViewById(R.id.linear28);
		soall = findViewById(R.id.soall);
		linear29 = findViewById(R.id.linear29);
		num_soal = findViewById(R.id.num_soal);
		linear17 = findViewById(R.id.linear17);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		answer = findViewById(R.id.answer);
		linear31 = findViewById(R.id.linear31);
		banner_adview = findViewById(R.id.banner_adview);
		hide = findViewById(R.id.hide);
		linear7 = findViewById(R.id.linear7);
		a = findViewById(R.id.a);
		textview9 = findViewById(R.id.textview9);
		linear8 = findViewById(R.id.linear8);
		b = findViewById(R.id.b);
		textview10 = findViewById(R.id.textview10);
		linear9 = findViewById(R.id.linear9);
		c = findViewById(R.id.c);
		textview11 = findViewById(R.id.textview11);
		linear10 = findViewById(R.id.linear10);
		d = findViewById(R.id.d);
		textview12 = findViewById(R.id.textview12);
		benar = findViewById(R.id.benar);
		salah = findViewById(R.id.salah);
		exit = findViewById(R.id.exit);
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		nomore = new AlertDialog.Builder(this);
		heart = getSharedPreferences("heart", Activity.MODE_PRIVATE);
		timeups = new AlertDialog.Builder(this);
		adia = new AlertDialog.Builder(this);
		warn = new AlertDialog.Builder(this);
		unlock = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
		ex = new AlertDialog.Builder(this);
		level3 = getSharedPreferences("level3", Activity.MODE_PRIVATE);
		comspace = getSharedPreferences("comspace", Activity.MODE_PRIVATE);
		dia = new AlertDialog.Builder(this);
		dd = new AlertDialog.Builder(this);
		r = getSharedPreferences("reward", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Offers extra lives for watching a rewarded ad; the reward callback calls _lifes, which
		// adds the lives once the user confirms.
		imageview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog = new AlertDialog.Builder(GameActivity.this).create();
				View dialogLayout = getLayoutInflater().inflate(R.layout.custom, null);
				dialog.setView(dialogLayout);
				// A transparent window background lets the rounded shape set on gr below show as
				// the dialog's outline.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				
				final TextView b2 = dialogLayout.findViewById(R.id.b2);
				final TextView t1 = dialogLayout.findViewById(R.id.t1);
				final TextView t2 = dialogLayout.findViewById(R.id.t2);
				t1.setText("Add lives");
				t2.setText("By watching ads");
				LinearLayout gr = dialogLayout.findViewById(R.id.gr);
				_rippleRoundStroke(gr, "#FFFFFF", "#000000", 15, 0, "#000000");
				_rippleRoundStroke(b2, "#6C63FF", "#40FFFFFF", 15, 0, "#000000");
				b2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							
							// mRewardedAd is null until _RewardAds has a loaded ad and after an ad
							// is dismissed, so the user sees a loading message instead.
							if (mRewardedAd != null) {
								mRewardedAd.show(GameActivity.this, new OnUserEarnedRewardListener() {
									@Override
									public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
										// Handle the reward.
										_lifes();
									}
								});
							} else {
								SketchwareUtil.showMessage(getApplicationContext(), "Ad is loading...");
							}
						} catch (Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), "rewared".concat(": " + e.getMessage()));
						}
						
						// The offer dialog closes whether or not an ad was shown.
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ex.setMessage("You need 80 correct answers to complete this quiz.\n\nand get the bunos projects");
				ex.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				ex.create().show();
			}
		});
		
		// Each of the four rows records its letter in ans before checking it, so _cek_jawaban
		// always sees the row just tapped.
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ans = "a";
				_cek_jawaban(linear3);
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ans = "b";
				_cek_jawaban(linear4);
			}
		});
		
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ans = "c";
				_cek_jawaban(linear5);
			}
		});
		
		linear6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ans = "d";
				_cek_jawaban(linear6);
			}
		});
	}
	
	/**
	 * Starts the ads, styles the screen, shows the hints dialog and begins polling for question
	 * data; the first question appears only once the poll finds stored JSON.
	 */
	private void initializeLogic() {
		try{
			com.google.android.gms.ads.MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
				}
			});
		} catch (Exception e) { 
			SketchwareUtil.showMessage(getApplicationContext(), "inizialize ads".concat(": " + e.getMessage()));
		}
		
		try{
			AdRequest adRequest = new AdRequest.Builder().build();
			adview1.loadAd(adRequest);
		} catch (Exception e) { 
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": " + e.getMessage()));
		}
		
		try{
			// Runs on the UI thread every five seconds after a five-second delay. Trace: ntt 0 is
			// incremented to 1, a rewarded ad is requested, and ntt goes back to 0, so each tick
			// requests one.
			ttt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ntt++;
							if (ntt == 0) {
								_InterstitialRewarded("YOUR_INTERSTITIAL_AD_UNIT_ID");
							}
							if (ntt == 1) {
								_RewardAds("YOUR_REWARDED_AD_UNIT_ID");
								ntt = 0;
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(ttt, 5000, 5000);
		} catch (Exception e) { 
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": " + e.getMessage()));
		}
		
		hide.setVisibility(View.GONE);
		// The initial lives shown come from this value: 8 is written to the lives text, which then
		// holds the real count.
		diamonds = 8;
		lives.setText(String.valueOf((long)(diamonds)));
		// (View, Radius, StartColor, EndColor)
		_ColorWidget(vscroll1, 0, "MAGENTA", "TEAL");
		_ColorWidget(linear30, 20, "CYAN", "GREY");
		_ColorWidget(imageview14, 20, "RED", "MAGENTA");
		_ColorWidget(textview14, 20, "BLUE", "PURPLE");
		show = "";
		_hints();
		lives.setVisibility(View.VISIBLE);
		linear31.setVisibility(View.GONE);
		_vieww();
		nomor_soal = 1;
		n_soal = 0;
		skor = 0;
		// With nomor_soal at 1 the counter reads "1/100".
		num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
		// Polls every second because the question JSON may not be saved yet; an empty value shows
		// "No data" and the task tries again.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (share.getString("soal", "").equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "No data");
						}
						else {
							// The poll cancels itself before loading so the first question is
							// loaded only once.
							t.cancel();
							lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							n_soal++;
							_set_soal_from_json();
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t, 0, 1000);
		// The answer view stays hidden, but its text carries the correct letter that the highlight
		// task in _cek_jawaban reads.
		answer.setVisibility(View.GONE);
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		animation.setStartOffset(20);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		answer.startAnimation(animation);
	}
	
	@Override
	public void onBackPressed() {
		dd.setTitle("EXIT");
		dd.setIcon(R.drawable.batab);
		dd.setMessage("Do you want to exit?");
		dd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finish();
			}
		});
		dd.create().show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adview1 != null) adview1.destroy();
		// Cancelling the timer drops all pending tasks so none touch the views after the activity
		// is gone.
		_timer.cancel();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview1 != null) adview1.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview1 != null) adview1.resume();
	}
	
	/**
	 * Subclass whose getIns sets radius, stroke and fill on itself and returns itself, allowing a
	 * one-line background build as in _vieww.
	 */
	public class GradientDrawable extends android.graphics.drawable.GradientDrawable {
		public GradientDrawable() {
			super();
		}
		
		public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
			this.setCornerRadius(radius);
			this.setStroke(strokeWidth, strokeColor);
			this.setColor(fillColor);
			return this;
		}
	}
	
	
	/**
	 * Shows a short centred toast built from the custom1 layout, with a rounded dark background
	 * and a red outline set on its linear1 view.
	 */
	public void _customToast(final String _msg) {
		View layout = getLayoutInflater().inflate(R.layout.custom1, null);
		
		TextView message = layout.findViewById(R.id.textview1);
		message.setText(_msg);
		android.widget.LinearLayout linear = layout.findViewById(R.id.linear1);
		final android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		shape.setColor(Color.parseColor("#2B3A3B"));
		shape.setCornerRadius(60);
		shape.setStroke(2, Color.parseColor("#E0221C"));
		linear.setBackground(shape);
	}
	
	
	/**
	 * Styles the header and the four option rows with elevation and rounded light-grey
	 * backgrounds; _cek_jawaban later restores rows to this same grey.
	 */
	public void _vieww() {
		_setElevation(num_soal, 1);
		linear1.setBackground(new GradientDrawable().getIns(40, 4, 0xFFCDDC39, 0xFF1976D2));
		_setElevation(linear3, 5);
		_setElevation(linear4, 5);
		_setElevation(linear5, 5);
		_setElevation(linear6, 5);
		_setElevation(linear1, 5);
		_setCornerRadius(linear3, 15, "#ECEFF1");
		_setCornerRadius(linear4, 15, "#ECEFF1");
		_setCornerRadius(linear5, 15, "#ECEFF1");
		_setCornerRadius(linear6, 15, "#ECEFF1");
	}
	
	
	/**
	 * Ends the quiz or loads a new random question. Since nomor_soal is incremented after this
	 * call, the quiz ends on the call made after the question numbered 100 is answered: 99 loads
	 * the last question and becomes 100, and the next call sees 100.
	 */
	public void _set_soal_from_json() {
		if (nomor_soal == 100) {
			// The score is passed as a whole-number string under the "score" extra.
			reset.putExtra("score", String.valueOf((long)(skor)));
			reset.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			reset.setClass(getApplicationContext(), AchivActivity.class);
			startActivity(reset);
			finish();
		}
		else {
			// Draws an index from 0 to size - 1 inclusive; an index already in list_from_soal2
			// triggers another draw through recursion until an unused one is found.
			n_from_soal2 = SketchwareUtil.getRandom(0, lm_soal_to_json.size() - 1);
			if (list_from_soal2.contains(String.valueOf((long)(n_from_soal2)))) {
				_set_soal_from_json();
			}
			else {
				list_from_soal2.add(String.valueOf((long)(n_from_soal2)));
				soall.setText(lm_soal_to_json.get((int)n_from_soal2).get("ques").toString());
				a.setText(lm_soal_to_json.get((int)n_from_soal2).get("a").toString());
				b.setText(lm_soal_to_json.get((int)n_from_soal2).get("b").toString());
				c.setText(lm_soal_to_json.get((int)n_from_soal2).get("c").toString());
				d.setText(lm_soal_to_json.get((int)n_from_soal2).get("d").toString());
				// The key is kept as stored, so a match in _cek_jawaban needs it to equal the
				// tapped lowercase letter.
				ans_key = lm_soal_to_json.get((int)n_from_soal2).get("ans").toString();
			}
		}
	}
	
	
	/**
	 * Fades the view's alpha from 0 to 1 once over _tt milliseconds at a constant rate, reusing
	 * the caller's animator.
	 */
	public void _animasi(final double _tt, final View _v, final ObjectAnimator _a) {
		_a.setTarget(_v);
		_a.setFloatValues(1);
		_a.setPropertyName("alpha");
		_a.setFloatValues(0, 1);
		_a.setDuration((int)_tt);
		_a.setRepeatMode(ObjectAnimator.RESTART);
		_a.setRepeatCount(0);
		_a.setInterpolator(new LinearInterpolator());
		_a.start();
	}
	
	
	/**
	 * Judges the tapped row against the current question's "ans". A match turns the row green,
	 * adds one to the score and loads the next question after 2 s. A miss turns the row red, takes
	 * one life, highlights the correct row after 1 s, and loads the next question after 3 s.
	 */
	public void _cek_jawaban(final View _view) {
		if (lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().equals(ans)) {
			// The correct letter is upper-cased, for example "b" becomes "B", matching the letters
			// the highlight task compares.
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			s = 59;
			skor++;
			_setCornerRadius(_view, 15, "#4CAF50");
			_setElevation(_view, 5);
			textview14.setText("Score : ".concat(String.valueOf((long)(skor))));
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Clears the letter, re-enables the rows and restores the tapped row's
							// colour before the next question is drawn.
							answer.setText("");
							linear3.setEnabled(true);
							linear4.setEnabled(true);
							linear5.setEnabled(true);
							linear6.setEnabled(true);
							_setCornerRadius(_view, 15, "#ECEFF1");
							_setElevation(_view, 5);
							n_from_soal2++;
							benarr++;
							_set_soal_from_json();
							// Incremented after loading so _set_soal_from_json sees the count of
							// questions answered so far.
							nomor_soal++;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
							// Reaching 80 correct answers stores "space" = "1" in comspace and
							// opens the claim screen, ending this activity.
							if (benarr == 80) {
								comspace.edit().putString("space", "1").commit();
								claim.setClass(getApplicationContext(), M3claimActivity.class);
								startActivity(claim);
								finish();
							}
						}
					});
				}
			};
			_timer.schedule(t, 2000);
		}
		else {
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			s = 59;
			_setCornerRadius(_view, 15, "#F44346");
			_setElevation(_view, 5);
			salahh++;
			// Lives live only in the view's text; it is parsed, decremented and written back, so
			// "3" becomes "2".
			lives.setText(String.valueOf((long)(Double.parseDouble(lives.getText().toString()) - 1)));
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							answer.setText("");
							linear3.setEnabled(true);
							linear4.setEnabled(true);
							linear5.setEnabled(true);
							linear6.setEnabled(true);
							_setCornerRadius(_view, 15, "#ECEFF1");
							_setElevation(_view, 5);
							n_from_soal2++;
							_set_soal_from_json();
							nomor_soal++;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
						}
					});
				}
			};
			_timer.schedule(t, 3000);
			// After 1 s, marks the row whose letter matches the hidden answer text in green, for
			// example "C" marks linear5, then schedules a reset of all four rows 2 s later.
			corr = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (answer.getText().toString().equals("A")) {
								_setCornerRadius(linear3, 15, "#4CAF50");
								_setElevation(linear3, 5);
							}
							if (answer.getText().toString().equals("B")) {
								_setCornerRadius(linear4, 15, "#4CAF50");
								_setElevation(linear4, 5);
							}
							if (answer.getText().toString().equals("C")) {
								_setCornerRadius(linear5, 15, "#4CAF50");
								_setElevation(linear5, 5);
							}
							if (answer.getText().toString().equals("D")) {
								_setCornerRadius(linear6, 15, "#4CAF50");
								_setElevation(linear6, 5);
							}
							corr = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_setCornerRadius(linear3, 15, "#ECEFF1");
											_setElevation(linear3, 5);
											_setCornerRadius(linear4, 15, "#ECEFF1");
											_setElevation(linear4, 5);
											_setCornerRadius(linear5, 15, "#ECEFF1");
											_setElevation(linear5, 5);
											_setCornerRadius(linear6, 15, "#ECEFF1");
											_setElevation(linear6, 5);
										}
									});
								}
							};
							_timer.schedule(corr, 2000);
						}
					});
				}
			};
			_timer.schedule(corr, 1000);
			// The check reads the already-decremented text, so losing the last life shows the
			// non-cancelable game-over dialog whose OK finishes the activity.
			if (lives.getText().toString().equals("0")) {
				imageview5.setVisibility(View.GONE);
				nomore.setCancelable(false);
				nomore.setTitle("GAME OVER !");
				nomore.setMessage("No more lives..!");
				nomore.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				nomore.create().show();
			}
			else {
				// At one life left a warning dialog is shown instead; both its buttons only close
				// it.
				if (lives.getText().toString().equals("1")) {
					warn.setTitle("Oops!");
					warn.setMessage("You have only 1 life remaining..!\n\nGET LIFE NOW?");
					warn.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					warn.setNeutralButton("Later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					warn.create().show();
				}
			}
		}
		// All rows are disabled right after any tap so no second tap is judged until the delayed
		// task re-enables them.
		linear3.setEnabled(false);
		linear4.setEnabled(false);
		linear5.setEnabled(false);
		linear6.setEnabled(false);
	}
	
	
	public void _setElevation(final View view, final double value) {
		view.setElevation((float)value);
	}
	
	
	public void _setCornerRadius(final View view, final double value, final String color) {
		// Replaces the view's background with a solid rounded shape; the colour string must be one
		// Color.parseColor accepts, such as "#4CAF50".
		android.graphics.drawable.GradientDrawable cr = new android.graphics.drawable.GradientDrawable(); cr.setColor(Color.parseColor(color)); cr.setCornerRadius((int)value); view.setBackground(cr);
	}
	
	
	public void _all_soal_json() {
		// Re-parses the stored question JSON into lm_soal_to_json, the same parse the start-up
		// poll performs.
		lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	
	/**
	 * Shows the hints dialog with a title and a button that closes it; initializeLogic opens it
	 * once at start.
	 */
	public void _hints() {
		final AlertDialog dialog = new AlertDialog.Builder(GameActivity.this).create();
		View dialogLayout = getLayoutInflater().inflate(R.layout.hints, null);
		dialog.setView(dialogLayout);
		
		TextView textview1 = dialogLayout.findViewById(R.id.textview1);
		
		Button button1 = dialogLayout.findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {

			    @Override
			    public void onClick(View v) {
				              dialog.dismiss();
				          }
		});
		
		
		textview1.setText("HINTS");
		
		dialog.show();
	}
	
	
	/**
	 * Sets a top-to-bottom two-colour gradient with the given corner radius; colour names such as
	 * "TEAL" are resolved by Color.parseColor.
	 */
	public void _ColorWidget(final View _view, final double _radius, final String _start_color, final String _end_color) {
		android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(
			android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] { Color.parseColor(_start_color), Color.parseColor(_end_color)}); gradient.setCornerRadius((float)_radius); gradient.setStroke(0,
			Color.WHITE); _view.setBackground(gradient);
	}
	
	
	/**
	 * Draws a random life bonus into diamonds, shows it in a dialog, and adds it to the lives text
	 * only when OK is pressed. For example, 2 lives and a bonus of 4 give "6".
	 */
	public void _lifes() {
		dd.setTitle("Congratulations !");
		dd.setIcon(R.drawable.heaet);
		if (SketchwareUtil.getRandom(6, 10) < 4) {
			diamonds = SketchwareUtil.getRandom(6, 15);
			dd.setMessage("Your life is increased by ".concat(String.valueOf((long)(diamonds))));
		}
		else {
			diamonds = SketchwareUtil.getRandom(1, 5);
			dd.setMessage("Your life is increased by ".concat(String.valueOf((long)(diamonds))));
		}
		dd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				lives.setText(String.valueOf((long)(Double.parseDouble(lives.getText().toString()) + diamonds)));
			}
		});
		dd.create().show();
	}
	
	
	/**
	 * Loads a rewarded ad into mRewardedAd. A failed load clears it, a failed show requests a new
	 * one, and a dismissal clears it so the next timer tick loads a fresh ad.
	 */
	public void _RewardAds(final String _rewarded) {
		AdRequest adRequest = new AdRequest.Builder().build();
		
		RewardedAd.load(this, _rewarded,
		adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// Handle the error.
				
				mRewardedAd = null;
			}
			@Override
			public void onAdLoaded(@NonNull RewardedAd ad) {
				
				mRewardedAd = ad;
				mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						
					}
					@Override
					public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
						_RewardAds(_rewarded);
					}
					@Override
					public void onAdDismissedFullScreenContent() {
						mRewardedAd = null;
					}
				});
			}
		});
	}
	/**
	 * Loaded rewarded ad, or null when none is ready; read by the extra-lives dialog.
	 */
	private RewardedAd mRewardedAd;
	
	
	/**
	 * The container must be a FrameLayout. Work is posted so it runs after layout, when the
	 * container's width is known. Any earlier ad view is removed before the new one is added.
	 */
	public void _loadAdaptiveBanner(final String _id, View _banner) {
		final FrameLayout adContainerView = (FrameLayout) _banner;
		// Create an AdView and set the ad unit ID on it.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				AdView adView = new AdView(GameActivity.this);
				adView.setAdUnitId(_id);
				adContainerView.removeAllViews();
				adContainerView.addView(adView);
				AdSize adSize = getAdSize(adContainerView);
				adView.setAdSize(adSize);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		});
	}
	/**
	 * Converts the banner's width from pixels to density-independent pixels for an adaptive
	 * banner. For example, 1080 px at density 2.75 gives 392 dp. A width of 0 means not yet laid
	 * out, so the screen width is used.
	 */
	private AdSize getAdSize(View _adBanner) {
		// Determine the screen width (less decorations) to use for the ad width.
		// If the ad hasn't been laid out, default to the full screen width.
		Display d = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		d.getMetrics(displayMetrics);
		float density = displayMetrics.density;
		float adWidthPixels = _adBanner.getWidth();
		
		if (adWidthPixels == 0) {
			adWidthPixels = displayMetrics.widthPixels;
		}
		int adWidth = (int) (adWidthPixels / density);
		return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	
	/**
	 * Loads an interstitial into mInterstitialAd and requests another after every load failure,
	 * show, dismissal or failed show, so a new request follows each outcome.
	 */
	public void _InterstitialRewarded(final String _id) {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, _id, adRequest,
		new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Code to be executed when the ad is dismissed.
						_InterstitialRewarded(_id);
					}
					@Override
					public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
						// Code to be executed when the ad fails to show.
						_InterstitialRewarded(_id);
					}
					@Override
					public void onAdShowedFullScreenContent() {
						// Code to be executed when the ad is displayed.
						_InterstitialRewarded(_id);
						mInterstitialAd = null;
					}
				});
			}
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// Handle the error
				_InterstitialRewarded(_id);
				
				mInterstitialAd = null;
			}
		});
	}
	/**
	 * Latest loaded interstitial ad, cleared once shown or when a load fails.
	 */
	InterstitialAd mInterstitialAd;
	
	
	/**
	 * Builds a rounded, stroked shape wrapped in a ripple of the pressed colour. The stroke colour
	 * has any "#" removed and one added back, so "000000" and "#000000" both parse.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _radius, final double _stroke, final String _stroke_color) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus)); shape.setCornerRadius((float)_radius); shape.setStroke((int)_stroke,
		Color.parseColor("#" + _stroke_color.replace("#", ""))); android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(
		new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed)}) ,shape ,null); _view.setBackground(ripple);
	}
	
	// Deprecated Method
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	@Deprecated
	public int getLocationX(View _v) {
		// Both location helpers fill a two-element array with the view's position in its window:
		// index 0 is x and index 1 is y.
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
		// The bounds are inclusive: getRandom(1, 5) calls nextInt(5), giving 0 to 4, plus 1,
		// giving 1 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Walks only the positions the list has recorded; those whose value is false are skipped,
		// so only checked rows are returned.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density; 10 dp at density 2 gives 20 px.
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
