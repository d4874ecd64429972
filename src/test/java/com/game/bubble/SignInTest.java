/*
 * Runs the same two sign-in scenarios against GameMain and RankActivity, so both classes must
 * behave alike. start builds the activity and, by reflection, hands each public setCall method a
 * dynamic proxy that appends the first argument of every call to states. call invokes public
 * methods by name, and result feeds an activity result back; both then idle the main looper so
 * posted work runs before any assertion. GoogleApiClient connects only when the device holds a
 * "com.google" account, so whether addAccount runs before start decides which path the scenario
 * takes.
 */
package com.game.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.google.games.basegameutils.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GoogleRankActivity (through the game) and RankActivity sign in and open leaderboards alike.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * First argument of every call the activity makes on its Call, in order; the scenarios expect
	 * Booleans such as [false, true].
	 */
	private final List<Object> states = new ArrayList<Object>();
	private Activity activity;

	/**
	 * The account type must be "com.google", the only type GoogleApiClient.connect looks for; the
	 * name is arbitrary.
	 */
	private static void addAccount() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
	}

	/** Starts the activity and records what it tells its Call. */
	private void start(Class<? extends Activity> type) throws Exception {
		// setCall is invoked only after setup returns, so anything the activity tells its Call
		// during creation is not recorded.
		activity = Robolectric.buildActivity(type).setup().get();
		for (Method method : type.getMethods()) {
			if (method.getName().equals("setCall")) {
				// The parameter type is read from the method itself, so the same proxy code serves
				// whichever Call interface each activity class declares.
				Class<?> call = method.getParameterTypes()[0];
				method.invoke(activity, Proxy.newProxyInstance(call.getClassLoader(), new Class<?>[] { call },
						(proxy, signState, args) -> states.add(args[0])));
			}
		}
	}

	/**
	 * Every public method with this name is invoked with the same arguments. The idle lets
	 * callbacks posted to the main looper, such as GoogleApiClient's connection result, run before
	 * the caller asserts.
	 */
	private void call(String name, Object... args) throws Exception {
		for (Method method : activity.getClass().getMethods()) {
			if (method.getName().equals(name))
				method.invoke(activity, args);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the result for the recorded request with no data Intent, then idles so any reconnect
	 * it triggers finishes.
	 */
	private void result(IntentForResult request, int resultCode) {
		shadowOf(activity).receiveResult(request.intent, resultCode, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean existsSign() {
		return activity.getSharedPreferences("ranks", Activity.MODE_PRIVATE).getBoolean("existsSign", false);
	}

	/**
	 * Pops the next activity started for result; null when none is pending.
	 */
	private IntentForResult next() {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/**
	 * With an account present, the activity is expected to be signed in straight after start and
	 * to open leaderboards directly.
	 */
	private void signsInWithAccount(Class<? extends Activity> type) throws Exception {
		addAccount();
		start(type);
		assertTrue(existsSign());
		call("toRank");
		IntentForResult leaderboards = next();
		assertEquals(1, leaderboards.requestCode);
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
		// Games.submitScore keeps only a higher score, so 42 followed by 12 leaves 42 stored under
		// "board".
		call("submitScore", "board", 42L);
		call("submitScore", "board", 12L);
		assertEquals(42, activity.getSharedPreferences("leaderboards", Activity.MODE_PRIVATE).getLong("board", 0));
		call("toSign");
		// Across toRank, both submits and toSign, the Call must receive exactly false, then true.
		assertEquals(Arrays.asList(false, true), states);
	}

	/**
	 * With no account, toRank must open the account chooser instead of the leaderboards.
	 */
	private void signsInOnceAccountChosen(Class<? extends Activity> type) throws Exception {
		start(type);
		assertFalse(existsSign());
		call("toRank");
		IntentForResult chooser = next();
		assertTrue(chooser.intent.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
		result(chooser, Activity.RESULT_CANCELED);
		// Cancelling the chooser reports a single false.
		assertEquals(Arrays.asList(false), states);

		call("toRank");
		chooser = next();
		// The account is added before the OK result because the connection check reads
		// AccountManager only when the posted runnable runs.
		addAccount();
		result(chooser, Activity.RESULT_OK);
		assertTrue(existsSign());
		assertEquals(1, next().requestCode);
	}

	@Test
	public void gameSignsInWithAccount() throws Exception {
		signsInWithAccount(GameMain.class);
	}

	@Test
	public void gameSignsInOnceAccountChosen() throws Exception {
		signsInOnceAccountChosen(GameMain.class);
	}

	@Test
	public void rankActivitySignsInWithAccount() throws Exception {
		signsInWithAccount(RankActivity.class);
	}

	@Test
	public void rankActivitySignsInOnceAccountChosen() throws Exception {
		signsInOnceAccountChosen(RankActivity.class);
	}
}
