/*
 * Checks GameMain's startup layout, its back-key exit, and the effect of native rank and banner
 * calls. Each test builds a fresh activity through start. bannerRule reads the layout rules of the
 * banner inside a content child, and the child indices encode the expected order: the game view at
 * 0, the bottom banner overlay at 1, and a banner added later at 2.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dallevel.saga.bubblebubble.R;
import com.util.JniCall;
import com.util.JniUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

	private GameMain start() {
		return Robolectric.buildActivity(GameMain.class).setup().get();
	}

	/**
	 * The content child at index child is cast to a RelativeLayout whose first child is the
	 * banner. The method returns that banner's rule slot, which is RelativeLayout.TRUE when the
	 * rule is set and 0 when it is not.
	 */
	private static int bannerRule(ViewGroup content, int child, int rule) {
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(child);
		return ((RelativeLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams()).getRules()[rule];
	}

	@Test
	public void startsWithGameViewAndBottomBannerAndBackFinishes() {
		GameMain game = start();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(RelativeLayout.TRUE, bannerRule(content, 1, RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The default is true, so reading false proves startup wrote base_pay as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("base_pay", true));

		// Back must finish the activity and kill its own pid, which
		// Cocos2dxHelper.terminateProcess does. It must also log through
		// MobclickAgent.onKillProcess, whose message begins with "kill process".
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.startsWith("kill process")));
	}

	@Test
	public void nativeRankCallsSubmitAndOpenLeaderboards() {
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		shadowOf(accounts).addAccount(new Account("player@example.com", "com.google"));
		GameMain game = start();

		SharedPreferences scores = game.getSharedPreferences("leaderboards", Activity.MODE_PRIVATE);
		String board = game.getString(R.string.leaderboard_level_rank);
		// A submit-only call stores 5 and starts nothing.
		JniUtil.jniCallRank(JniCall.ACTION_RANKS_SUBMIT, 5, 0, 0);
		assertEquals(5, scores.getLong(board, 0));
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		// ACTION_RANKS with 7 both submits and opens leaderboards: 7 beats the stored 5, so 7 is
		// kept, and request code 1 is started.
		JniUtil.jniCallRank(JniCall.ACTION_RANKS, 7, 0, 0);
		assertEquals(7, scores.getLong(board, 0));
		IntentForResult leaderboards = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(1, leaderboards.requestCode);
	}

	@Test
	public void nativeAddBannerAddsTopBanner() {
		GameMain game = start();
		// Asking for a top banner must add a third content child aligned to the parent's top.
		JniUtil.addBanner(true);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertEquals(RelativeLayout.TRUE, bannerRule(content, 2, RelativeLayout.ALIGN_PARENT_TOP));
	}
}
