/*
 * Checks Configure, AdUrls and MySDK's exit flow against online parameters stored in the
 * preferences named by MobclickAgent.CONFIG_STORE: back in GameMain shows the spot ad, closing it
 * finishes the game, and destroying the activity closes the dialog without finishing it.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.callevex.ad.AdUrls;
import com.game.bubble.GameMain;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySDKTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void param(String key, String value) {
		app.getSharedPreferences(MobclickAgent.CONFIG_STORE, 0).edit().putString(key, value).commit();
	}

	@Test
	public void adUrlsComeFromOnlineParamsAndChannel() {
		// The expected pub url is the google entry, not the first one listed, and an empty update
		// value leaves the default update url instead of "".
		param("ad_urls", "{\"login\":\"http://127.0.0.1/login\",\"update\":\"\",\"pub_url\":\"http://127.0.0.1/pub\","
				+ "\"urls\":[{\"channel\":\"other\",\"ad_url\":\"http://127.0.0.1/other\"},"
				+ "{\"channel\":\"google\",\"ad_url\":\"http://127.0.0.1/google\"}]}");
		AdUrls urls = AdUrls.getInstance(app);
		assertEquals("http://127.0.0.1/login", urls.loginUrl);
		assertEquals("http://service.example/id/update.php", urls.updateUrl);
		assertEquals("http://127.0.0.1/google", urls.fetchPubUrl(app));
		// Once remote_url is set it is what fetchPubUrl returns, even though the channel list has
		// changed too.
		param("remote_url", "http://127.0.0.1/remote");
		param("ad_urls", "{\"urls\":[{\"channel\":\"other\",\"ad_url\":\"http://127.0.0.1/other\"}]}");
		assertEquals("http://127.0.0.1/remote", urls.fetchPubUrl(app));
	}

	@Test
	public void adListsSkipBadJsonAndSpotAdsWithoutImage() {
		// One element that is not an object makes getAds drop the whole list, not just that
		// element.
		param("offer_ads", "[{\"title\":\"a\"},5]");
		// The second spot ad has no imageUrl, so it reads as "" and is filtered out.
		param("spot_ads", "[{\"title\":\"a\",\"imageUrl\":\"http://127.0.0.1/a.png\"},{\"title\":\"b\"}]");
		assertTrue(Configure.getOfferAds(app).isEmpty());
		assertEquals(1, Configure.getSpotAds_simage(app).size());
		assertEquals("a", Configure.getSpotAds_simage(app).get(0).title);
	}

	@Test
	public void backWithSpotAdShowsItAndClosingFinishesGame() {
		param("spot_ads", "[{\"title\":\"Spot\",\"imageUrl\":\"http://127.0.0.1:1/spot.png\",\"url\":\"http://127.0.0.1/spot\"}]");
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		game.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The back press shows the dialog and leaves the game running until the dialog is closed.
		assertFalse(game.isFinishing());
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void destroyClosesSpotAdWithoutFinishingAgain() {
		param("spot_ads", "[{\"title\":\"Spot\",\"imageUrl\":\"http://127.0.0.1:1/spot.png\"}]");
		ActivityController<GameMain> controller = Robolectric.buildActivity(GameMain.class).setup();
		controller.get().onBackPressed();
		// The test expects destroying the activity to close the open dialog with its dismiss
		// listener removed first, so the game is not marked as finishing.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void scoreRateIsTargetRateOrDefault() {
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		assertEquals(1.1f, game.getScoreRate(), 0);
		// A value that is not a number keeps the default rate of 1.1.
		param("target_rate", "fast");
		assertEquals(1.1f, game.getScoreRate(), 0);
		param("target_rate", "1.5");
		assertEquals(1.5f, game.getScoreRate(), 0);
	}
}
