/*
 * Runs a 100-question multiple-choice quiz whose questions arrive as a JSON list in the "share"
 * preferences, with a lives counter and lives refilled through rewarded ads. initializeLogic polls
 * that preference every second until the JSON appears, and _set_soal_from_json then shows random
 * unused questions. Each tap on an option goes through _cek_jawaban, which scores it, shows
 * feedback and, after a delay, loads the next question. Lives are tracked as the text of the lives
 * view, lowered on each wrong answer and raised by _lifes after an ad reward. All delayed work
 * runs on the shared _timer, is passed to the UI thread, and stops when onDestroy cancels that
 * timer.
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

public class ChemActivity extends AppCompatActivity {
	
	/**
	 * _timer is the single background timer behind the question poll, the ad reload and every
	 * delayed answer step. TimerTask.run executes off the UI thread, so each task posts its view
	 * work through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * n_from_soal2 is the index of the current question in lm_soal_to_json and is replaced by a
	 * random draw each time a question is shown.
	 */
	private double n_from_soal2 = 0;
	/**
	 * ans holds the letter "a" to "d" of the tapped option and is compared with the current
	 * question's "ans" value.
	 */
	private String ans = "";
	private double s = 0;
	private double soundnum = 0;
	/**
	 * skor and benarr both count correct answers: skor is shown at once, while benarr is raised in
	 * the delayed step and drives the 90-answer check.
	 */
	private double skor = 0;
	/**
	 * nomor_soal is the 1-based question number, displayed as "n/100" and compared with 100 in
	 * _set_soal_from_json.
	 */
	private double nomor_soal = 0;
	private double benarr = 0;
	private double salahh = 0;
	private double life = 0;
	private String ans_key = "";
	private double second = 0;
	private double mili = 0;
	private double minutes = 0;
	private double hour = 0;
	/**
	 * diamonds first seeds the starting lives (8) and is later reused by _lifes to hold the bonus
	 * just granted.
	 */
	private double diamonds = 0;
	private boolean initializing = false;
	private double ntt = 0;
	
	/**
	 * Each entry is one question map with the keys "ques", "a", "b", "c", "d" and "ans".
	 */
	private ArrayList<HashMap<String, Object>> lm_soal_to_json = new ArrayList<>();
	/**
	 * Indices already shown, stored as the text of the long value (for example "7"), so that no
	 * question repeats within a run.
	 */
	private ArrayList<String> list_from_soal2 = new ArrayList<>();
	
	private Intent i = new Intent();
	private Intent inrewarded = new Intent();
	private Intent reset = new Intent();
	
	private ScrollView vscroll1;
	private LinearLayout linear14;
	private LinearLayout linear30;
	private AdView adview1;
	private LinearLayout linear1;
	private LinearLayout linear15;
	private ImageView imageview5;
	private TextView textview19;
	private TextView lives;
	private ImageView imageview13;
	private TextView textview18;
	private TextView textview14;
	private TextView textview21;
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
	
	private AlertDialog.Builder nomore;
	private AlertDialog.Builder warn;
	private AlertDialog.Builder ex;
	private TimerTask time;
	private SharedPreferences share;
	private SharedPreferences heart;
	private SharedPreferences chemcomplete;
	/**
	 * t first holds the question poll task, which cancels itself through this field, and is later
	 * replaced by each answer's delayed follow-up.
	 */
	private TimerTask t;
	private AlertDialog.Builder dia;
	private TimerTask ttt;
	private RequestNetwork res;
	private RequestNetwork.RequestListener _res_request_listener;
	/**
	 * mRewardedAd is the loaded rewarded ad, or null while none is ready; _RewardAds sets and
	 * clears it, and the add-lives dialog consumes it.
	 */
	private RewardedAd mRewardedAd;
	/**
	 * corr holds the wrong-answer highlight task and then its own follow-up reset task.
	 */
	private TimerTask corr;
	private AlertDialog.Builder dd;
	private AlertDialog.Builder dialog;
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chem);
		// Views and preferences must be bound before initializeLogic, which reads them straight
		// away.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		
		linear14 = findViewById(R.id.linear14);
		
		linear30 = findViewById(R.id.linear30);
		
		adview1 = findViewById(R.id.adview1);
		
		linear1 = findViewById(R.id.linear1);
		
		linear15 = findViewById(R.id.linear15);
		
		imageview5 = findViewById(R.id.imageview5);
		
		textview19 = findViewById(R.id.textview19);
		
		lives = findViewById(R.id.lives);
		
		imageview13 = findViewById(R.id.imageview13);
		
		textview18 = findViewById(R.id.textview18);
		
		textview14 = findViewById(R.id.textview14);
		
		textview21 = findViewById(R.id.textview21);
		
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
		
		nomore = new AlertDialog.Builder(this);
		warn = new AlertDialog.Builder(this);
		ex = new AlertDialog.Builder(this);
		// "share" supplies the question JSON under "soal"; "chemcomplete" receives the completion
		// flag.
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		heart = getSharedPreferences("heart", Activity.MODE_PRIVATE);
		chemcomplete = getSharedPreferences("chemcomplete", Activity.MODE_PRIVATE);
		dia = new AlertDialog.Builder(this);
		dd = new AlertDialog.Builder(this);
		dialog = new AlertDialog.Builder(this);
		res = new RequestNetwork(this);
		
		// Opens the add-lives dialog. When a rewarded ad is loaded it is shown, and _lifes runs
		// only once the user earns the reward; otherwise a loading message appears. The dialog is
		// dismissed in every case, including when show throws.
		imageview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				AlertDialog dialog = new AlertDialog.Builder(ChemActivity.this).create();
				View v = ChemActivity.this.getLayoutInflater().inflate(R.layout.custom, null);
				
				dialog.setView(v);
				// A transparent window background lets the rounded gr drawable define the dialog's
				// visible shape.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				
				final TextView b2 = v.findViewById(R.id.b2);
				final TextView t1 = v.findViewById(R.id.t1);
				final TextView t2 = v.findViewById(R.id.t2);
				t1.setText("Add lives");
				t2.setText("By watching ads");
				LinearLayout gr = v.findViewById(R.id.gr);
				_rippleRoundStroke(gr, "#FFFFFF", "#000000", 15, 0, "#000000");
				_rippleRoundStroke(b2, "#6C63FF", "#40FFFFFF", 15, 0, "#000000");
				
				b2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						try {
							if (mRewardedAd != null) {
								mRewardedAd.show(ChemActivity.this, new OnUserEarnedRewardListener() {
									@Override
									public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
										_lifes();
									}
								});
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Ad is loading...");
							}
						} catch (Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), "rewared".concat(": " + e.getMessage()));
						} 
						dialog.dismiss();
					}
				});
				
				dialog.show();
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The 90 here matches the benarr threshold checked in _cek_jawaban.
				ex.setMessage("You need 90 correct answers to complete this quiz.");
				ex.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				ex.create().show();
			}
		});
		
		// Each option stores its letter, then passes its own container so _cek_jawaban can
		// recolour it.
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
		
		// Reply handler for res. The second parameter of a response is written into the hidden
		// hide view, and an error response shows a network error message.
		_res_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				hide.setText(_param2);
				if (!hide.getText().toString().equals(_param2)) {
					SketchwareUtil.showMessage(getApplicationContext(), "Network error!");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Network error!");
			}
		};
	}
	
	/**
	 * Sets up ads, the starting counters and the question poll, then shows the non-cancellable
	 * hints3 dialog over the screen.
	 */
	private void initializeLogic() {
		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
		}
		catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "inizialize ads".concat(": " + e.getMessage()));
		}
		try {
			// Create an ad request to load an ad.
			AdRequest adRequest = new AdRequest.Builder().build(); adview1.loadAd(adRequest); 
		}
		catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": " + e.getMessage()));
		}
		try {
			// On each tick ntt goes from 0 to 1, which starts a fresh rewarded ad load and resets
			// ntt to 0, so a new load is requested on every tick.
			ttt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ntt = ntt + 1;
							if (ntt == 0) {
								_InterstitialRewarded("ca-app-pub-0000000000000000/0000000001");
							}
							if (ntt == 1) {
								_RewardAds("ca-app-pub-0000000000000000/0000000002");
								ntt = 0;
							}
						}
					});
				}
			};
			// First run is 5000 ms after start, then every 5000 ms.
			_timer.scheduleAtFixedRate(ttt, 5000, 5000);
		}
		catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": " + e.getMessage()));
		}
		// The player starts with 8 lives, written as the text of lives; later changes parse and
		// rewrite that text.
		diamonds = 8;
		hide.setVisibility(View.GONE);
		lives.setText(String.valueOf((long)(diamonds)));
		// _ColorWidget passes these names to Color.parseColor, which accepts colour names as well
		// as hex strings.
		_ColorWidget(vscroll1, 0, "MAGENTA", "TEAL");
		_ColorWidget(linear30, 20, "CYAN", "GREY");
		_ColorWidget(textview14, 20, "BLUE", "PURPLE");
		_ColorWidget(imageview14, 20, "RED", "MAGENTA");
		life = 8;
		lives.setVisibility(View.VISIBLE);
		linear31.setVisibility(View.GONE);
		_vieww();
		nomor_soal = 1;
		skor = 0;
		// The first label reads "1/100".
		num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An empty default means the questions have not been saved yet. Once the
						// value is non-empty, the poll cancels itself, parses the JSON through a
						// TypeToken so the generic list type is kept, and shows the first
						// question.
						if (!share.getString("soal", "").equals("")) {
							t.cancel();
							lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							_set_soal_from_json();
						}
					}
				});
			}
		};
		// Runs immediately, then every 1000 ms, until the JSON is found.
		_timer.scheduleAtFixedRate(t, 0, 1000);
		answer.setVisibility(View.GONE);
		// Blinks the answer view: alpha goes 0 to 1 over 50 ms after a 20 ms offset, then
		// reverses, repeating forever.
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(50);
		animation.setStartOffset(20);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		answer.startAnimation(animation);
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View v = this.getLayoutInflater().inflate(R.layout.hints3, null);
		
		dialog.setView(v);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Back presses and outside taps cannot close this dialog; only button1 dismisses it.
		dialog.setCancelable(false);
		Button b1 = v.findViewById(R.id.button1);
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	@Override
	public void onDestroy() {
		// Cancelling the timer discards every scheduled task, so no delayed step touches the views
		// of a destroyed activity. A cancelled Timer cannot be scheduled again.
		super.onDestroy();
		if (adview1 != null) {
			adview1.destroy();
		}
		_timer.cancel();
	}
	
	@Override
	public void onPause() {
		// Pauses the banner along with the activity; onResume restarts it.
		super.onPause();
		if (adview1 != null) {
			adview1.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview1 != null) {
			adview1.resume();
		}
	}
	
	/**
	 * Styles the four options as rounded light-grey cards with elevation; _cek_jawaban restores
	 * these same values after each feedback step.
	 */
	public void _vieww() {
		_setElevation(num_soal, 1);
		linear1.setBackgroundResource(R.drawable.background);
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
	
	
	public void _setElevation(final View _v, final double _elevation) {
		// The elevation is passed to the view as a float in pixels.
		_v.setElevation((float)_elevation);
	}
	
	
	public void _all_soal_json() {
		// Replaces the whole question list with the same parse the poll uses.
		lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	
	public void _customToast(final String _text) {
		// Inflates custom1, puts the text in it and shows it as a short centred toast.
		View layout = getLayoutInflater().inflate(R.layout.custom1, null);
		
		TextView tv = layout.findViewById(R.id.textview1);
		tv.setText(_text);
		// This local linear1 belongs to the toast layout, not to the activity's field of the same
		// name.
		LinearLayout linear1 = layout.findViewById(R.id.linear1);
		
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#92F5F0"));
		gd.setCornerRadius(60);
		gd.setStroke(2, Color.parseColor("#E0221C"));
		// The rounded stroked background goes on the toast layout's own view.
		linear1.setBackground(gd);
	}
	
	
	public void _animasi(final double _ms, final View _v, final ObjectAnimator _anim) {
		// The second setFloatValues call replaces the first, so the view fades from alpha 0 to 1
		// once over _ms milliseconds with a linear pace.
		_anim.setTarget(_v);
		_anim.setFloatValues(1);
		_anim.setPropertyName("alpha");
		_anim.setFloatValues(0, 1);
		_anim.setDuration((int)_ms);
		_anim.setRepeatMode(ObjectAnimator.RESTART);
		_anim.setRepeatCount(0);
		_anim.setInterpolator(new LinearInterpolator());
		_anim.start();
	}
	
	
	public void _ColorWidget(final View _v, final double _r, final String _color1, final String _color2) {
		// Builds a top-to-bottom gradient from _color1 to _color2 with corners rounded by _r
		// pixels; the zero-width stroke draws no border.
		int[] colors = {Color.parseColor(_color1) , Color.parseColor(_color2)};
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadius((float)_r);
		gd.setStroke(0, Color.WHITE );
		_v.setBackground(gd);
	}
	
	
	public void _hints() {
		// Shows a dialog from the hints layout titled "HINTS" that only its button closes.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View v = this.getLayoutInflater().inflate(R.layout.hints, null);
		
		dialog.setView(v);
		TextView t1 = v.findViewById(R.id.textview1);
		t1.setText("HINTS");
		Button b1 = v.findViewById(R.id.button1);
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	
	public void _setCornerRadius(final View _v, final double _radius, final String _color) {
		// Replaces the background with a flat rounded colour. The answer flow uses #4CAF50 for
		// correct, #F44346 for wrong and #ECEFF1 for neutral.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int)_radius);
		
		_v.setBackground(gd);
	}
	
	
	public void _cek_jawaban(final View _view) {
		// Requires a loaded question, since it reads entry n_from_soal2 of lm_soal_to_json. The
		// stored key must be a lowercase letter to match ans.
		if (lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().equals(ans)) {
			// The upper-case key is also parked in the answer view, where the wrong-answer
			// highlight reads it back.
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			second = 35;
			_setCornerRadius(_view, 15, "#4CAF50");
			_setElevation(_view, 5);
			skor += 1;
			// For example, the third correct answer makes the label read "Score : 3".
			textview14.setText("Score : ".concat(String.valueOf((long)(skor))));
			// For a correct answer, the view is restored and the next question loaded 2000 ms
			// later, leaving the green highlight visible meanwhile.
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
							n_from_soal2 = n_from_soal2 + 1;
							benarr = benarr + 1;
							// _set_soal_from_json runs before nomor_soal increments, so it sees
							// the number of the question just answered. Answering question 100
							// finds nomor_soal at 100 and ends the quiz.
							_set_soal_from_json();
							nomor_soal = nomor_soal + 1;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
							// An exact equality on correct answers only: for example, reaching the
							// 90th correct answer at question 95 ends the quiz there. The
							// completion flag "1" is written with commit before M3claimActivity
							// starts.
							if (benarr == 90) {
								SketchwareUtil.showMessage(getApplicationContext(), "PPT Presentation is now unlocked !");
								if (time != null) {
									time.cancel();
								}
								chemcomplete.edit().putString("quiztwocomplete", "1").commit();
								i.setClass(getApplicationContext(), M3claimActivity.class);
								startActivity(i);
								finish();
							}
						}
					});
				}
			};
			// Delay of 2000 ms.
			_timer.schedule(t, 2000);
		}
		else {
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			second = 35;
			_setCornerRadius(_view, 15, "#F44346");
			_setElevation(_view, 5);
			salahh += 1;
			// Lives drop by parsing the shown text, for example "3" to 2.0 to "2".
			lives.setText(String.valueOf((long)(Double.parseDouble(lives.getText().toString()) - 1)));
			// For a wrong answer, the question advances after 3000 ms, longer than for a correct
			// answer, to leave room for showing the right option.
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
							n_from_soal2 = n_from_soal2 + 1;
							_set_soal_from_json();
							nomor_soal = nomor_soal + 1;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
						}
					});
				}
			};
			_timer.schedule(t, 3000);
			// At 1000 ms the correct option turns green, chosen by the letter held in answer.
			// After a further 2000 ms all four options are reset, at the same moment the advance
			// task fires.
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
			// Checked synchronously right after the decrement. At "0", a non-cancellable game-over
			// dialog closes the activity on OK. At "1", a warning appears whose buttons only
			// dismiss it.
			if (lives.getText().toString().equals("0")) {
				imageview5.setVisibility(View.GONE);
				nomore.setCancelable(false);
				nomore.setTitle("GAME OVER !");
				nomore.setMessage("No more lives..!");
				nomore.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						if (time != null) {
							time.cancel();
						}
						finish();
					}
				});
				nomore.create().show();
			}
			else {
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
		// All four options stay disabled until the delayed step re-enables them, so a second tap
		// during feedback cannot be scored.
		linear3.setEnabled(false);
		linear4.setEnabled(false);
		linear5.setEnabled(false);
		linear6.setEnabled(false);
	}
	
	
	/**
	 * Either ends the quiz at question number 100 or shows a random question not shown before.
	 */
	public void _set_soal_from_json() {
		if (nomor_soal == 100) {
			// AchivActivity receives the score as text under "score", with FLAG_ACTIVITY_CLEAR_TOP
			// set.
			reset.putExtra("score", String.valueOf((long)(skor)));
			reset.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			reset.setClass(getApplicationContext(), AchivActivity.class);
			startActivity(reset);
			if (time != null) {
				time.cancel();
			}
			finish();
		}
		else {
			// Draws an index from 0 to size - 1 through SketchwareUtil.getRandom. An index already
			// in list_from_soal2 causes a recursive redraw, so unused questions must remain in the
			// list.
			n_from_soal2 = SketchwareUtil.getRandom(0, lm_soal_to_json.size() - 1);
			if (list_from_soal2.contains(String.valueOf((long)(n_from_soal2)))) {
				_set_soal_from_json();
			}
			else {
				// The index is recorded before display so that later draws skip it.
				list_from_soal2.add(String.valueOf((long)(n_from_soal2)));
				soall.setText(lm_soal_to_json.get((int)n_from_soal2).get("ques").toString());
				a.setText(lm_soal_to_json.get((int)n_from_soal2).get("a").toString());
				b.setText(lm_soal_to_json.get((int)n_from_soal2).get("b").toString());
				c.setText(lm_soal_to_json.get((int)n_from_soal2).get("c").toString());
				d.setText(lm_soal_to_json.get((int)n_from_soal2).get("d").toString());
				ans_key = lm_soal_to_json.get((int)n_from_soal2).get("ans").toString();
			}
		}
	}
	
	
	/**
	 * Draws a life bonus into diamonds and shows it in a dialog. The lives count grows only when
	 * OK is tapped.
	 */
	public void _lifes() {
		dd.setTitle("Congratulations !");
		dd.setIcon(R.drawable.heaet);
		if (SketchwareUtil.getRandom(6, 10) < 4) {
			diamonds = SketchwareUtil.getRandom(3, 6);
			dd.setMessage("Your life is increased by ".concat(String.valueOf((long)(diamonds))));
		}
		else {
			diamonds = SketchwareUtil.getRandom(1, 2);
			dd.setMessage("Your life is increased by ".concat(String.valueOf((long)(diamonds))));
		}
		dd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// Adds to the displayed count, for example "2" plus 2 gives "4".
				lives.setText(String.valueOf((long)(Double.parseDouble(lives.getText().toString()) + diamonds)));
			}
		});
		dd.create().show();
	}
	
	
	/**
	 * Loads a rewarded ad for the given unit and stores it in mRewardedAd. Dismissal clears the
	 * field so the same ad is not shown twice, a failed show requests a fresh load, and a failed
	 * load leaves the field null.
	 */
	public void _RewardAds(final String _rewarded) {
		RewardedAd.load(this, _rewarded,
			new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					mRewardedAd = null;
				}
				
				@Override
				public void onAdLoaded(@NonNull RewardedAd ad) {
					mRewardedAd = ad;
					mRewardedAd.setFullScreenContentCallback(
					new FullScreenContentCallback() {
						@Override
						public void onAdShowedFullScreenContent() {
						}
						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							_RewardAds(_rewarded);
						}
						@Override
						public void onAdDismissedFullScreenContent() {
							mRewardedAd = null;
						}});
				}
			});
	}
	
	
	/**
	 * _layout must be a FrameLayout, or the cast throws. Work is posted so it runs after layout,
	 * when the container's width is known, and removeAllViews keeps only one banner inside.
	 */
	public void _loadAdaptiveBanner(final String _id, final View _layout) {
		final FrameLayout adContainerView = (FrameLayout)_layout;
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				AdView adView = new AdView(ChemActivity.this);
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
	 * Converts the view width, or the screen width if the view has not been laid out yet, from
	 * pixels to dp. For example, 1080 px at density 2.75 gives 392 dp.
	 */
	private AdSize getAdSize(View _v) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density = outMetrics.density;
		
		float screenWidthPixels = _v.getWidth();
		
		// If the ad hasn't been laid out, screenWidthPixels is default 0.
		if (screenWidthPixels == 0) {
			screenWidthPixels = outMetrics.widthPixels;
		}
		
		int adWidth = (int) (screenWidthPixels / density);
		
		return AdSize.
		getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	
	/**
	 * Loads an interstitial into mInterstitialAd. Every outcome (dismissed, failed to show, shown
	 * or failed to load) starts another load with the same id. Because loads complete
	 * asynchronously, clearing the field after the reload call does not erase the new ad.
	 */
	public void _InterstitialRewarded(final String _id) {
		InterstitialAd.load(this, _id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(
				new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						_InterstitialRewarded(_id);
					}
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						_InterstitialRewarded(_id);
					}
					@Override
					public void onAdShowedFullScreenContent() {
						_InterstitialRewarded(_id);
						mInterstitialAd = null;
					}
				});
			}
			
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				_InterstitialRewarded(_id);
				mInterstitialAd = null;
			}
		});
	}
	
	
	/**
	 * Gives the view a rounded shape filled with _focus and a ripple in the _pressed colour.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		shape.setCornerRadius((float)_round);
		// The "#" is stripped and then re-added, so _strokeColor works with or without it.
		shape.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// A single empty state set applies the ripple colour in every state. With a null mask, the
		// ripple is clipped to the content shape, so it keeps the rounded corners.
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ (Color.parseColor(_pressed)) }), shape, null);
		_view.setBackground(ripple);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short plain toast with the given text.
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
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
