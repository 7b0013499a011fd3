/*
 * Drives the math, aerial and chemistry quizzes through the Screens helpers. It looks up the right
 * letter for each question in the stored pool and waits in real time for the quizzes' timers. The
 * tests cover scoring, lives and their dialogs, the rewarded-ad bonus, the exit prompt, and
 * completion at 80, 85 or 90 right answers with its flag and claim screen. They also cover the end
 * after 100 questions and the timer stopping on destroy.
 */
package com.valnenia.reviewer;

import static com.valnenia.reviewer.Screens.color;
import static com.valnenia.reviewer.Screens.idle;
import static com.valnenia.reviewer.Screens.key;
import static com.valnenia.reviewer.Screens.main;
import static com.valnenia.reviewer.Screens.open;
import static com.valnenia.reviewer.Screens.row;
import static com.valnenia.reviewer.Screens.set;
import static com.valnenia.reviewer.Screens.started;
import static com.valnenia.reviewer.Screens.text;
import static com.valnenia.reviewer.Screens.waitFor;
import static com.valnenia.reviewer.Screens.wrongKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	
	/**
	 * These are the row backgrounds the quiz paints for a right answer and a wrong one.
	 */
	private static final int GREEN = Color.parseColor("#4CAF50");
	private static final int RED = Color.parseColor("#F44346");
	
	/** Opens a quiz from the launcher's button and waits for its first question. */
	private static <T extends Activity> T quiz(int button, Class<T> type) {
		// A fresh launcher stores the pool first, which key needs.
		T quiz = open(main(), button, type);
		// The first question arrives from a timer rather than in onCreate, so an empty soall means
		// the quiz is still loading.
		waitFor(() -> !text(quiz, R.id.soall).isEmpty());
		return quiz;
	}
	
	/**
	 * Returns the newest dialog the quiz built, whether or not it is still showing.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
	
	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clicking posts work such as finish to the main looper, and idle runs that work now.
		idle();
	}
	
	@Test
	public void aRightAnswerScoresAndAWrongOneCostsALifeThenTheNextQuestionFollows() {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		// Opening the quiz shows the hints dialog first.
		assertEquals("HINTS", ((TextView) shadowOf(dialog()).getView().findViewById(R.id.textview1)).getText().toString());
		assertEquals("1/100", text(quiz, R.id.num_soal));
		String first = text(quiz, R.id.soall);
		View right = row(quiz, key(quiz));
		right.performClick();
		// A right answer colors its row and scores at once, but the next question comes after a
		// delay, hence waitFor.
		assertEquals(GREEN, color(right));
		assertEquals("Score : 1", text(quiz, R.id.textview14));
		waitFor(() -> !text(quiz, R.id.soall).equals(first));
		assertEquals("2/100", text(quiz, R.id.num_soal));
		
		String second = text(quiz, R.id.soall);
		String answer = key(quiz);
		View wrong = row(quiz, wrongKey(quiz));
		wrong.performClick();
		assertEquals(RED, color(wrong));
		// Lives start at 8, so one wrong answer leaves 7.
		assertEquals("7", text(quiz, R.id.lives));
		// The right row turns green only after a delay, and then the next question follows.
		waitFor(() -> color(row(quiz, answer)) == GREEN);
		waitFor(() -> !text(quiz, R.id.soall).equals(second));
		assertEquals("3/100", text(quiz, R.id.num_soal));
		// A wrong answer leaves the score at 1.
		assertEquals("Score : 1", text(quiz, R.id.textview14));
	}
	
	@Test
	public void oneLifeLeftWarnsAndNoneEndsTheQuiz() {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		((TextView) quiz.findViewById(R.id.lives)).setText("2");
		row(quiz, wrongKey(quiz)).performClick();
		assertEquals("Oops!", shadowOf(dialog()).getTitle().toString());
		// The rows stay disabled until the next question is up.
		waitFor(() -> quiz.findViewById(R.id.linear3).isEnabled());
		row(quiz, wrongKey(quiz)).performClick();
		assertEquals("GAME OVER !", shadowOf(dialog()).getTitle().toString());
		ok(dialog());
		// OK on the game-over dialog finishes the quiz.
		assertTrue(quiz.isFinishing());
	}
	
	private static void offerAd(Activity quiz) {
		// imageview13 opens the extra-lives offer, and b2 asks for the ad.
		quiz.findViewById(R.id.imageview13).performClick();
		shadowOf(dialog()).getView().findViewById(R.id.b2).performClick();
	}
	
	@Test
	public void aRewardedAdAddsLivesOnceOneHasLoaded() throws Exception {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		offerAd(quiz);
		// No rewarded ad has loaded right after opening, so the offer only shows a toast.
		assertEquals("Ad is loading...", ShadowToast.getTextOfLatestToast());
		// the quiz asks for a rewarded ad every 5 s
		Thread.sleep(5500);
		// idle hands the timer's post to the main thread, so the loaded ad is stored before the
		// second offer.
		idle();
		offerAd(quiz);
		AlertDialog reward = dialog();
		assertEquals("Congratulations !", shadowOf(reward).getTitle().toString());
		// The message ends in the reward size, so stripping the prefix leaves the number.
		long more = Long.parseLong(shadowOf(reward).getMessage().toString().replace("Your life is increased by ", ""));
		// Lives stay unchanged until the dialog's OK is pressed.
		assertEquals("8", text(quiz, R.id.lives));
		ok(reward);
		assertEquals(String.valueOf(8 + more), text(quiz, R.id.lives));
	}
	
	@Test
	public void backAsksBeforeLeavingTheMathQuiz() {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		// Back only asks, and the quiz is not finishing until OK is pressed.
		quiz.onBackPressed();
		assertEquals("Do you want to exit?", shadowOf(dialog()).getMessage().toString());
		assertTrue(!quiz.isFinishing());
		ok(dialog());
		assertTrue(quiz.isFinishing());
	}
	
	/** Shows the rules, then gives the last right answer that the quiz needs: it scores at once, and the counter moves on. */
	private static void complete(Activity quiz, int needed) throws Exception {
		// imageview14 shows the rules, whose message states the threshold.
		quiz.findViewById(R.id.imageview14).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("You need " + needed + " correct answers"));
		set(quiz, "benarr", needed - 1);
		row(quiz, key(quiz)).performClick();
		// The label shows 1 rather than the threshold, so it does not display benarr.
		assertEquals("Score : 1", text(quiz, R.id.textview14));
		// Reaching the threshold finishes the quiz after a delay and starts the claim screen.
		waitFor(quiz::isFinishing);
		assertEquals("2/100", text(quiz, R.id.num_soal));
	}
	
	@Test
	public void theMathQuizCompletesAt80AndItsClaimOpensTheLevels() throws Exception {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		complete(quiz, 80);
		// This is the flag LevelsTest stores to unlock levels 3 and 4.
		assertEquals("1", quiz.getSharedPreferences("comspace", Activity.MODE_PRIVATE).getString("space", ""));
		// The claim screen's button must lead to the level menu.
		M3claimActivity claim = started(quiz, M3claimActivity.class);
		open(claim, R.id.button1, OptiongameActivity.class);
	}
	
	@Test
	public void theAerialQuizCompletesAt85() throws Exception {
		AerialActivity quiz = quiz(R.id.button2, AerialActivity.class);
		complete(quiz, 85);
		assertEquals("1", quiz.getSharedPreferences("aerialcom", Activity.MODE_PRIVATE).getString("aeialcomplete", ""));
		started(quiz, M3claimActivity.class);
	}
	
	@Test
	public void theChemistryQuizCompletesAt90() throws Exception {
		ChemActivity quiz = quiz(R.id.button3, ChemActivity.class);
		complete(quiz, 90);
		assertEquals("1", quiz.getSharedPreferences("chemcomplete", Activity.MODE_PRIVATE).getString("quiztwocomplete", ""));
		started(quiz, M3claimActivity.class);
	}
	
	@Test
	public void after100QuestionsTheAchievementShowsTheScore() throws Exception {
		GameActivity quiz = quiz(R.id.button1, GameActivity.class);
		set(quiz, "nomor_soal", 99);
		row(quiz, key(quiz)).performClick();
		waitFor(() -> text(quiz, R.id.num_soal).equals("100/100"));
		// The quiz still runs at 100/100, and the answer to the hundredth question ends it.
		assertTrue(!quiz.isFinishing());
		row(quiz, key(quiz)).performClick();
		waitFor(quiz::isFinishing);
		AchivActivity achiv = started(quiz, AchivActivity.class);
		// Two right answers were given on screen, hence a score of 2.
		assertEquals("Score : 2", text(achiv, R.id.textview2));
	}
	
	@Test
	public void aClosedQuizStopsItsTimer() throws Exception {
		for (Class<? extends Activity> type : Arrays.asList(GameActivity.class, AerialActivity.class, ChemActivity.class)) {
			// Takes each quiz through its whole lifecycle up to destroy.
			Activity quiz = Robolectric.buildActivity(type).setup().pause().stop().destroy().get();
			Field timer = type.getDeclaredField("_timer");
			timer.setAccessible(true);
			try {
				((Timer) timer.get(quiz)).schedule(new TimerTask() {
					@Override
					public void run() {
					}
				}, 0);
				fail(type.getSimpleName() + " still runs its 5 s ad task");
			} catch (IllegalStateException cancelled) {
			}
		}
	}
}
