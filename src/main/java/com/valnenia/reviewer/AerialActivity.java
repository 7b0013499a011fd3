/*
 * Runs a timed multiple-choice quiz screen whose questions arrive as a JSON string in the "share"
 * preferences under "soal". A one-second poll parses that string with Gson into a list of maps
 * keyed ques, a, b, c, d and ans, then shows a random question. Tapping an option goes to
 * _cek_jawaban, which colours the choice, updates score or lives, and schedules a delayed task
 * that loads the next unseen question through _set_soal_from_json. The run ends on 85 correct
 * answers (opens M3claimActivity), on the 100th answer (opens AchivActivity with the score) or on
 * zero lives. All delayed work shares one Timer and hops back to the UI thread before touching
 * views, and Mobile Ads banner, rewarded and interstitial ads are loaded alongside.
 */
package com.valnenia.reviewer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Display;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AerialActivity extends AppCompatActivity {
	
	/**
	 * One background Timer thread runs every scheduled task here; cancelling it in onDestroy drops
	 * all pending tasks together.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Index of the current question in lm_soal_to_json, drawn at random and kept as a double, so
	 * it is cast to int wherever it is used.
	 */
	private double n_from_soal2 = 0;
	/**
	 * Letter of the tapped option, "a" to "d", compared case-sensitively with the question's "ans"
	 * value.
	 */
	private String ans = "";
	private double s = 0;
	private double soundnum = 0;
	/**
	 * Correct answers as shown in the score text and sent to the results screen; benarr counts the
	 * same event but only when the delayed advance task runs.
	 */
	private double skor = 0;
	private double nomor_soal = 0;
	private double benarr = 0;
	private double salahh = 0;
	private double life = 0;
	private String ans_key = "";
	/**
	 * Countdown state for _Stopwatch_: mili counts 10 ms ticks, and every 100 ticks one second is
	 * taken off.
	 */
	private double second = 0;
	private double mili = 0;
	private double minutes = 0;
	private double hour = 0;
	/**
	 * Holds the starting lives count, and later the bonus chosen by _lifes.
	 */
	private double diamonds = 0;
	/**
	 * Tick counter for the ad timer; it is set back to 0 on each tick.
	 */
	private double ntt = 0;
	
	/**
	 * Parsed questions; each map must hold ques, a, b, c, d and ans, because each of them is read
	 * with toString.
	 */
	private ArrayList<HashMap<String, Object>> lm_soal_to_json = new ArrayList<>();
	/**
	 * Indices already shown, stored as strings of their long value (7.0 becomes "7"), so a
	 * question is not drawn twice.
	 */
	private ArrayList<String> list_from_soal2 = new ArrayList<>();
	
	private ScrollView vscroll1;
	private LinearLayout linear14;
	private LinearLayout linear32;
	private LinearLayout linear30;
	private LinearLayout linear1;
	private LinearLayout linear15;
	private AdView adview1;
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
	private AlertDialog.Builder go;
	private SharedPreferences share;
	private SharedPreferences heart;
	private SharedPreferences aerialcom;
	private AlertDialog.Builder dia;
	private AlertDialog.Builder ex;
	private AlertDialog.Builder dd;
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder x;
	/**
	 * Reused first for the question poll and then for each per-answer advance task.
	 */
	private TimerTask t;
	private TimerTask ttt;
	private TimerTask time;
	/**
	 * First reveals the correct option after a wrong answer, then is replaced by the task that
	 * greys all four options again.
	 */
	private TimerTask corr;
	/**
	 * Stays null until a rewarded ad finishes loading and goes back to null after dismissal; the
	 * add-lives button checks this before showing.
	 */
	private RewardedAd mRewardedAd;
	private Intent i = new Intent();
	private Intent inrewarded = new Intent();
	private Intent reset = new Intent();
	
	/**
	 * The layout must be set before initialize looks up views, and initializeLogic relies on those
	 * views already being bound.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.aerial);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, creates the dialog builders, opens three private preference files and wires the
	 * click handlers.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear14 = findViewById(R.id.linear14);
		linear32 = findViewById(R.id.linear32);
		linear30 = findViewById(R.id.linear30);
		linear1 = findViewById(R.id.linear1);
		linear15 = findViewById(R.id.linear15);
		adview1 = findViewById(R.id.adview1);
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
		go = new AlertDialog.Builder(this);
		// "share" supplies the question JSON; "aerialcom" receives the completion flag written by
		// _cek_jawaban.
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		heart = getSharedPreferences("heart", Activity.MODE_PRIVATE);
		aerialcom = getSharedPreferences("aerialcom", Activity.MODE_PRIVATE);
		dia = new AlertDialog.Builder(this);
		ex = new AlertDialog.Builder(this);
		dd = new AlertDialog.Builder(this);
		dialog = new AlertDialog.Builder(this);
		x = new AlertDialog.Builder(this);
		
		imageview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This local dialog hides the field of the same name inside the listener.
				final AlertDialog dialog = new AlertDialog.Builder(AerialActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.custom, null);
				dialog.setView(inflate);
				// A transparent window lets the rounded background drawn on gr show through.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				TextView button = inflate.findViewById(R.id.b2);
				TextView tv1 = inflate.findViewById(R.id.t1);
				TextView tv2 = inflate.findViewById(R.id.t2);
				tv1.setText("Add lives");
				tv2.setText("By watching ads");
				LinearLayout gr = inflate.findViewById(R.id.gr);
				_rippleRoundStroke(gr, "#FFFFFF", "#000000", 15, 0, "#000000");
				_rippleRoundStroke(button, "#6C63FF", "#40FFFFFF", 15, 0, "#000000");
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						try {
							// A tap made before the rewarded ad has loaded only shows a loading
							// message.
							if (mRewardedAd != null) {
								mRewardedAd.show(AerialActivity.this, new OnUserEarnedRewardListener() {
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
							SketchwareUtil.showMessage(getApplicationContext(), "rewared".concat(": "+ e.getMessage()));
						}
						// The dialog closes whether or not the ad was shown.
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ex.setMessage("You need 85 correct answers to complete this quiz.");
				ex.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
					}
				});
				ex.create().show();
			}
		});
		
		// Each option stores its letter first and passes its own view, so _cek_jawaban can
		// recolour the tapped one.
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
	
	private void initializeLogic() {
		try {
			// MobileAds was already initialized in onCreate; this call adds a completion listener,
			// which is left empty.
			MobileAds.initialize(this,
			new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "inizialize ads".concat(": "+ e.getMessage()));
		}
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			adview1.loadAd(adRequest);
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": "+ e.getMessage()));
		}
		try {
			// Starts after 5 s and repeats every 5 s, posting to the UI thread; because ntt goes
			// from 0 to 1 and back to 0, each tick requests a fresh rewarded ad.
			ttt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ntt++;
							if (ntt == 0) {
								_InterstitialRewarded("ca-app-pub-0000000000000000/0000000000");
							}
							if (ntt == 1) {
								_RewardAds("ca-app-pub-0000000000000000/1111111111");
								ntt = 0;
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(ttt, 5000, 5000);
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "others ads".concat(": "+ e.getMessage()));
		}
		// Each launch starts with 8 lives; from here on, the lives text is what the code reads and
		// updates.
		diamonds = 8;
		hide.setVisibility(View.GONE);
		lives.setText(String.valueOf((long)(diamonds)));
		// Color.parseColor accepts these colour names as well as hex strings.
		_ColorWidget(vscroll1, 0, "MAGENTA", "TEAL");
		_ColorWidget(linear30, 20, "CYAN", "GREY");
		_ColorWidget(textview14, 20, "BLUE", "PURPLE");
		_ColorWidget(imageview14, 20, "RED", "MAGENTA");
		_hints();
		lives.setVisibility(View.VISIBLE);
		linear31.setVisibility(View.GONE);
		_vieww();
		// Question counter starts at 1 and is shown as "1/100".
		nomor_soal = 1;
		skor = 0;
		num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
		// Polls every second until the question JSON is non-empty, then cancels itself, parses the
		// list and shows the first question; if nothing is ever saved, it keeps polling.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!share.getString("soal", "").equals("")) {
							t.cancel();
							// The TypeToken keeps the generic list-of-maps type, which Gson needs
							// to build HashMaps rather than a raw list.
							lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							_set_soal_from_json();
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t, 0, 1000);
		answer.setVisibility(View.GONE);
		// A 50 ms fade that reverses and repeats forever, set on answer while it is hidden.
		final Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(50);
		animation.setStartOffset(20);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		answer.startAnimation(animation);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adview1 != null) {
			adview1.destroy();
		}
		_timer.cancel();
	}
	
	@Override
	public void onPause() {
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
	 * Sets up option styling; the same #ECEFF1 grey is what later resets restore after feedback
	 * colours.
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
	
	
	public void _setElevation(final View _view, final double _elevation) {
		_view.setElevation((float)_elevation);
	}
	
	public void _all_soal_json() {
		lm_soal_to_json = new Gson().fromJson(share.getString("soal", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	
	/**
	 * The second setFloatValues replaces the first, so the view fades once from alpha 0 to 1 in
	 * the given time.
	 */
	public void _animasi(final double _durationInMillis, final View _view, final ObjectAnimator _animator) {
		_animator.setTarget(_view);
		_animator.setFloatValues(1);
		_animator.setPropertyName("alpha");
		_animator.setFloatValues(0, 1);
		_animator.setDuration((int)_durationInMillis);
		_animator.setRepeatMode(ValueAnimator.RESTART);
		_animator.setRepeatCount(0);
		_animator.setInterpolator(new LinearInterpolator());
		_animator.start();
	}
	
	
	/**
	 * Builds a top-to-bottom two-colour gradient with the given corner radius in pixels; a
	 * zero-width stroke means no border.
	 */
	public void _ColorWidget(final View _view, final double _round, final String _color1, final String _color2) {
		int rgbList[] = {
        Color.parseColor(_color1),
        Color.parseColor(_color2)
		};
		
		GradientDrawable drawable =new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,rgbList);
		drawable.setCornerRadius((float)_round);
		drawable.setStroke(0, Color.WHITE);
		_view.setBackground(drawable);
	}
	
	
	/**
	 * Shows the hints layout once, with its button closing the dialog.
	 */
	public void _hints() {
		AlertDialog dialog = new AlertDialog.Builder(AerialActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.hints2, null);
		dialog.setView(inflate);
		TextView title = inflate.findViewById(R.id.textview1);
		title.setText("HINTS");
		Button btn = inflate.findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * The radius is truncated to int before use, so 15.7 would become 15.
	 */
	public void _setCornerRadius(final View _view, final double _radius, final String _color) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int)_radius);
		_view.setBackground(gd);
	}
	
	
	/**
	 * Checks the tapped option against the current question's "ans", gives coloured feedback and
	 * schedules the move to the next question. The four options are disabled at the end, in both
	 * branches, and re-enabled by the delayed task, so a second tap cannot score the same question
	 * twice.
	 */
	public void _cek_jawaban(final View _view) {
		// Matching needs "ans" in lowercase; the revealed letter is upper-cased, so "b" shows as
		// "B".
		if (lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().equals(ans)) {
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			// Resets the countdown used by _Stopwatch_ to 30 seconds.
			second = 30;
			skor++;
			_setCornerRadius(_view, 15, "#4CAF50");
			_setElevation(_view, 5);
			textview14.setText("Score : ".concat(String.valueOf((long)(skor))));
			// The 2 s delay keeps the green feedback visible before the next question appears.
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
							// _set_soal_from_json runs before nomor_soal is incremented, so its
							// end check sees the number of the question just answered.
							n_from_soal2 = n_from_soal2 + 1;
							benarr = benarr + 1;
							_set_soal_from_json();
							nomor_soal = nomor_soal + 1;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
							// Because benarr grows only in this delayed task, the 85th correct tap
							// unlocks the reward 2 s later; commit writes "1" under
							// "aeialcomplete" synchronously before leaving.
							if (benarr == 85) {
								SketchwareUtil.showMessage(getApplicationContext(), "Illustration is now unlock !");
								// the stopwatch task is only created by _Stopwatch_
								if (time != null) {
									time.cancel();
								}
								aerialcom.edit().putString("aeialcomplete", "1").commit();
								i.setClass(getApplicationContext(), M3claimActivity.class);
								startActivity(i);
								finish();
							}
						}
					});
				}
			};
			_timer.schedule(t, 2000);
		}
		else {
			// The correct letter is written here so the reveal task can find the matching option.
			answer.setText(lm_soal_to_json.get((int)n_from_soal2).get("ans").toString().toUpperCase());
			second = 30;
			_setCornerRadius(_view, 15, "#F44346");
			_setElevation(_view, 5);
			salahh++;
			life = life - 1;
			// Lives are taken from the displayed text, so "3" becomes 2.0 and is shown as "2".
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
							n_from_soal2 = n_from_soal2 + 1;
							_set_soal_from_json();
							nomor_soal = nomor_soal + 1;
							num_soal.setText(String.valueOf((long)(nomor_soal)).concat("/100"));
						}
					});
				}
			};
			// Timeline after a wrong tap: red at 0 s, correct option green at 1 s, then at about 3
			// s both this advance task and the grey reset run.
			_timer.schedule(t, 3000);
			corr = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Reads the letter placed in answer, so it relies on "ans" holding one
							// of a to d.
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
			// Checked right after the decrement; at "0" a dialog that cannot be cancelled stops
			// the countdown and closes the screen.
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
				// Warns when exactly one life remains; both buttons only close the dialog.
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
		linear3.setEnabled(false);
		linear4.setEnabled(false);
		linear5.setEnabled(false);
		linear6.setEnabled(false);
	}
	
	
	/**
	 * Ends the run once nomor_soal reaches 100, otherwise draws random indices until it finds one
	 * not yet shown, records it and fills the question and four options.
	 */
	public void _set_soal_from_json() {
		if (nomor_soal == 100) {
			reset.putExtra("score", String.valueOf((long)(skor)));
			// The score goes as a string extra under "score", and CLEAR_TOP is set on the intent.
			reset.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			reset.setClass(getApplicationContext(), AchivActivity.class);
			startActivity(reset);
			if (time != null) {
				time.cancel();
			}
			finish();
		}
		else {
			// The range is from 0 to the last index of the parsed list.
			n_from_soal2 = SketchwareUtil.getRandom(0, lm_soal_to_json.size()-1);
			if (list_from_soal2.contains(String.valueOf((long)(n_from_soal2)))) {
				// A repeat index is handled by recursing for a new draw.
				_set_soal_from_json();
			}
			else {
				list_from_soal2.add(String.valueOf((long)(n_from_soal2)));
				soall.setText(lm_soal_to_json.get((int)n_from_soal2).get("ques").toString());
				a.setText(lm_soal_to_json.get((int)n_from_soal2).get("a").toString());
				b.setText(lm_soal_to_json.get((int)n_from_soal2).get("b").toString());
				c.setText(lm_soal_to_json.get((int)n_from_soal2).get("c").toString());
				d.setText(lm_soal_to_json.get((int)n_from_soal2).get("d").toString());
				ans_key =lm_soal_to_json.get((int)n_from_soal2).get("ans").toString();
			}
		}
	}
	
	
	/**
	 * Counts down from 30 on 10 ms ticks, showing two digits (5 shows as "05"). Once second drops
	 * below 0 (about 31 s after the start) it cancels itself and shows a Time's Up dialog that
	 * closes the screen. The minute and hour roll-overs act only if second reaches 60.
	 */
	public void _Stopwatch_(final TextView _text) {
		second = 30;
		time = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mili++;
						if (mili == 100) {
							second--;
							mili = 0;
						}
						if (second == 60) {
							minutes++;
							second = 0;
						}
						if (minutes == 60) {
							hour++;
							minutes = 0;
						}
						_text.setText(new DecimalFormat("00").format(second));
						if (second < 0) {
							time.cancel();
							dia.setCancelable(false);
							dia.setTitle("Time's Up");
							dia.setMessage("GAME OVER !");
							dia.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									finish();
								}
							});
							dia.create().show();
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(time, 10, 10);
	}
	
	
	/**
	 * Picks a bonus, shows it in a dialog and adds it to the displayed lives only when OK is
	 * pressed, so "2" with a bonus of 3 becomes "5"; dd is reused, so each call resets its
	 * message.
	 */
	public void _lifes() {
		dd.setTitle("Congratulations !");
		dd.setIcon(R.drawable.heaet);
		if (SketchwareUtil.getRandom(6, 10) < 4) {
			diamonds = SketchwareUtil.getRandom(5, 9);
			dd.setMessage("Your life is increased by ".concat(String.valueOf((long)(diamonds))));
		}
		else {
			diamonds = SketchwareUtil.getRandom(1, 4);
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
	 * Loads a rewarded ad into mRewardedAd; a failure to show triggers a new load, and dismissal
	 * clears the field, so the button reports loading until the next timer tick reloads it.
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
			public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdShowedFullScreenContent() {
							// Called when ad is shown.
						}
						
						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							_RewardAds(_rewarded);
						}
						
						@Override
						public void onAdDismissedFullScreenContent() {
							// Called when ad is dismissed.
							mRewardedAd = null;
						}
					}
				);
			}
		});
	}
	
	
	/**
	 * The container must be a FrameLayout because of the cast; posting to it delays the work until
	 * layout has run, so getAdSize can read a real width.
	 */
	public void _loadAdaptiveBanner(final String _id, final View _container) {
		final FrameLayout adContainerView = (FrameLayout) _container;
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				
				AdView adView = new AdView(AerialActivity.this);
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
	 * Converts the container width to dp for the adaptive banner, falling back to the screen width
	 * when the view is not yet measured; for example 1080 px at density 2.75 gives 392 dp.
	 */
	private AdSize getAdSize(View _adBanner) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density = outMetrics.density;
		
		float adWidthPixels = _adBanner.getWidth();
		
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		
		int adWidth = (int) (adWidthPixels / density);
		
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	/**
	 * Holds the loaded interstitial; it is cleared once the ad is shown.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Loads an interstitial and requests another after dismissal, a failed show, a shown ad or a
	 * failed load, so each outcome leads to a new load.
	 */
	public void _InterstitialRewarded(final String _id) {
		AdRequest adRequest = new AdRequest.Builder().build();
		
		InterstitialAd.load(this, _id, adRequest,
		new InterstitialAdLoadCallback() {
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
	 * Draws a rounded shape with a ripple in the pressed colour; the "#" is stripped and added
	 * back, so "000000" and "#000000" both parse.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		shape.setCornerRadius((float)_round);
		shape.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// One empty state set matches every view state, so the ripple colour applies at all times.
		android.content.res.ColorStateList rippleColor = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)});
		RippleDrawable ripple = new RippleDrawable(rippleColor, shape, null);
		_view.setBackground(ripple);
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
