/*
 * Exercises the ad kit under Robolectric: each test stores online parameters with param, usually
 * built by ad and offers, while a loopback HTTP server answers image paths with one PNG file.
 * Background loads are awaited with waitFor, which also runs the main looper so results posted to
 * handlers reach their views, and click returns the intent a view's click started. The server is
 * started before and stopped after each test, on a port chosen anew each time.
 */
package com.callevex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.entry.AdInfo;
import com.callevex.mylist.MoreActivity;
import com.callevex.sdk.AdBannerType;
import com.callevex.util.StatsReporter;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ad kit with its ads as online parameters and their images served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdKitTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String base;
	private byte[] png;

	@Before
	public void serve() throws Exception {
		// The close button drawable is the file served for every found path, so a loaded view's
		// bitmap is this file decoded.
		png = Files.readAllBytes(Paths.get("src/main/res/drawable/base_button_close.png"));
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// "missing" answers 404, "cut" breaks off inside the image
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			boolean found = !path.contains("missing");
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			if (found)
				exchange.getResponseBody().write(png, 0, path.contains("cut") ? 100 : png.length);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Stores an online parameter in the preferences named by MobclickAgent.CONFIG_STORE, where
	 * these tests feed the ad kit its parameters.
	 */
	private void param(String key, String value) {
		app.getSharedPreferences(MobclickAgent.CONFIG_STORE, 0).edit().putString(key, value).commit();
	}

	/**
	 * more is pasted inside the object, so it must begin with a comma; ad(1, "") gives title Offer
	 * 1, summary Sum 1, url base + offer1 and image base + image1.png.
	 */
	private String ad(int i, String more) {
		return "{\"title\":\"Offer " + i + "\",\"description\":\"About " + i + "\",\"summary\":\"Sum " + i
				+ "\",\"url\":\"" + base + "offer" + i + "\",\"iconUrl\":\"" + base + "icon" + i
				+ ".png\",\"imageUrl\":\"" + base + "image" + i + ".png\"" + more + "}";
	}

	private void offers(int count) {
		List<String> ads = new ArrayList<String>();
		for (int i = 0; i < count; i++)
			ads.add(ad(i, ""));
		// List.toString joins the objects as "[a, b]", which is already a valid JSON array.
		param("offer_ads", ads.toString());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about 5 seconds; idling the main looper each round delivers
		// messages posted by loader threads, and the final assert fails the test on timeout.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The served image, not a placeholder, shows in the view. */
	private static boolean loaded(ImageView view) {
		// Checking the bitmap's height tells the served image apart from any other drawable the
		// view may hold.
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == 56;
	}

	/**
	 * Idling after the click runs posted work before the next started activity is read; the result
	 * is null when the click started none.
	 */
	private Intent click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private Activity activity() {
		// setup takes the activity through create, start and resume, so dialogs can be shown on
		// it.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void bannerShowsFourOfferIconsAndClickOpensThatOffer() throws Exception {
		offers(6);
		BannerAd banner = new BannerAd(app, AdBannerType.BOTTOM);
		BannerLayout layout = banner.bannerLayout;
		int[] ids = { layout.imageId1, layout.imageId2, layout.imageId3, layout.imageId4 };
		String first = null;
		for (int i = 0; i < 4; i++) {
			ImageView slot = (ImageView) banner.getView().findViewById(ids[i]);
			waitFor(() -> loaded(slot));
			String url = click(slot).getDataString();
			if (first == null)
				first = url;
			// Offer urls end in a single-digit index, so the first slot's digit fixes the start;
			// if the first slot opens offer2, slot 3 must open offer5.
			int offer = first.charAt(first.length() - 1) - '0' + i;
			assertEquals(base + "offer" + offer, url);
		}
	}

	@Test
	public void offerListShowsEveryOfferAndOpensItOrItsApp() throws Exception {
		// The second ad names the test app's own package, so isInstalled is true and its click
		// launches that app instead of opening its url.
		param("offer_ads", "[" + ad(0, "") + "," + ad(1, ",\"packageName\":\"" + app.getPackageName() + "\"") + "]");
		OfferListDialog dialog = new OfferListDialog(activity());
		dialog.show();
		assertEquals(2, dialog.adapter.getCount());
		OfferItemView row = (OfferItemView) dialog.adapter.getView(0, null, dialog.listView);
		assertEquals("Offer 0", ((TextView) row.findViewById(row.titleViewId)).getText().toString());
		assertEquals("About 0", ((TextView) row.findViewById(row.summaryViewId)).getText().toString());
		waitFor(() -> loaded((ImageView) row.findViewById(row.imageViewId)));
		assertEquals(base + "offer0", click(row).getDataString());
		Intent app = click(dialog.adapter.getView(1, null, dialog.listView));
		// The launch intent for the app's own package names com.game.main.GameMain.
		assertEquals("com.game.main.GameMain", app.getComponent().getClassName());
	}

	@Test
	public void spotDialogShowsOneAdAndClosesOnActionCloseOrBack() throws Exception {
		param("spot_ads", "[" + ad(0, "") + "]");
		SpotAdDialog dialog = new SpotAdDialog(activity());
		dialog.show();
		SpotCardView card = dialog.adView;
		assertEquals("Offer 0", ((TextView) card.findViewById(card.titleViewId)).getText().toString());
		assertEquals("Sum 0", ((TextView) card.findViewById(card.summaryViewId)).getText().toString());
		assertEquals("Download", ((Button) card.findViewById(card.downloadButtonId)).getText().toString());
		waitFor(() -> loaded(dialog.adImage));
		assertEquals(base + "offer0", click(dialog.adImage).getDataString());
		// A click on the image opens the offer and also closes the dialog.
		assertFalse(dialog.isShowing());

		SpotAdDialog closed = new SpotAdDialog(activity());
		closed.show();
		// The close icon and back are each checked on a dialog of their own, since the first one
		// is closed already.
		closed.findViewById(closed.adView.closeIconViewId).performClick();
		assertFalse(closed.isShowing());
		SpotAdDialog back = new SpotAdDialog(activity());
		back.show();
		back.onBackPressed();
		assertFalse(back.isShowing());

		// With no spot ads, a shown dialog must not stay up once the looper has run.
		param("spot_ads", "[]");
		SpotAdDialog empty = new SpotAdDialog(activity());
		empty.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(empty.isShowing());
	}

	@Test
	public void spotButtonSaysOpenForInstalledAppThenWeixin() throws Exception {
		// An installed package wins over the weixin action type; without one, weixin gives its own
		// label.
		String[][] cases = { { "{\"packageName\":\"" + app.getPackageName() + "\",\"actionType\":\"weixin\"}", "Open" },
				{ "{\"actionType\":\"weixin\"}", "Open in Weixin" } };
		for (String[] c : cases) {
			SpotCardView card = new SpotCardView(app, new AdInfo(new JSONObject(c[0])));
			assertEquals(c[1], ((Button) card.findViewById(card.downloadButtonId)).getText().toString());
		}
	}

	@Test
	public void pushTextShowsTitlesInTurnAndStops() {
		offers(3);
		Activity activity = activity();
		TextView text = new TextView(activity);
		activity.setContentView(text);
		PushTextAd push = new PushTextAd();
		// Robolectric leaves the window hidden until the app is shown
		activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		push.startPushAd(activity, text);
		shadowOf(Looper.getMainLooper()).idle();
		// The first title shows as soon as the looper runs, before any interval has passed.
		assertEquals("Offer 0", text.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(push.interval));
		// One interval later the next offer's title has replaced it.
		assertEquals("Offer 1", text.getText().toString());
		assertEquals(base + "offer1", click(text).getDataString());
		push.stopPushAd();
		// After stopPushAd a further interval changes nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(push.interval));
		assertEquals("Offer 1", text.getText().toString());

		// A view that was not on screen when startPushAd ran stays blank, even after it becomes
		// the content and an interval passes.
		TextView hidden = new TextView(activity);
		new PushTextAd().startPushAd(activity, hidden);
		shadowOf(Looper.getMainLooper()).idle();
		activity.setContentView(hidden);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(push.interval));
		assertEquals("", hidden.getText().toString());
	}

	@Test
	public void moreListOpensCurrentOfferOrMoreApps() {
		offers(3);
		// The test expects a stored text_index of 4 over three offers to open offer1's url in
		// MoreActivity.
		StatsReporter.putInt(app, "text_index", 4);
		new PushTextAd().openMoreList(app);
		Intent intent = shadowOf(app).getNextStartedActivity();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(base + "offer1", shadowOf(web).getLastLoadedUrl());
		// Without the pushUrl extra, MoreActivity falls back to the more-apps page.
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		web = (WebView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(AdUrls.moreAppUrl, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void preloadCachesImageRefetchesBrokenAndReportsFailure() throws Exception {
		ImageLoader loader = new ImageLoader();
		File file = new File(app.getCacheDir(), "large/pre.png");
		// The first preload fetches the file into cache/large under the url's last path segment.
		loader.preloadImage(app, base + "pre.png");
		waitFor(() -> file.length() == png.length);
		// A 10-byte file stands for a broken cache entry; the next preload must fetch the full
		// image again.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[10]);
		}
		loader.preloadImage(app, base + "pre.png");
		waitFor(() -> file.length() == png.length);

		// run instead of start does the work on this thread, so the counter can be read straight
		// after.
		new CacheDownloadThread(loader, app, base + "pre.png").run();
		// With the image already cached, this run reports no failure.
		assertEquals(0, StatsReporter.getInt(app, "report_1"));
		new CacheDownloadThread(loader, app, base + "missing.png").run();
		new CacheDownloadThread(loader, app, base + "cut.png").run();
		// The 404 and the short body each count one failure under report_1.
		assertEquals(2, StatsReporter.getInt(app, "report_1"));
		// Neither failure leaves a file or a .part file behind in the cache directory.
		assertEquals(Arrays.asList("pre.png"), Arrays.asList(file.getParentFile().list()));
	}
}
