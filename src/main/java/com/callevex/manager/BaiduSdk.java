/*
 * Adapts the Baidu mobile ads library to the ISdk interface, so one shared instance can show
 * splash, interstitial and banner ads. init must run first: it stores the activity and loads the
 * id model for the Baidu channel, and every other method reads both. loadSpot builds an
 * interstitial and starts loading it. showSpot shows that interstitial if it is ready, and
 * otherwise sets showOnReady so that the listener shows it once it loads. When a banner fails or
 * is clicked, SdkManager is told so it can move to the next banner.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import org.json.JSONObject;

public class BaiduSdk implements ISdk {
	private static BaiduSdk instance;

	private BaiduSdk() {

	}

	/**
	 * Returns the single shared instance and creates it on the first call.
	 */
	public static BaiduSdk getInstance() {
		if (null == instance) {
			instance = new BaiduSdk();
		}
		return instance;
	}

	Activity activity;
	private AdIdModel idModel;

	@Override
	public void init(final Activity activity) {
		this.activity = activity;
		// The id model supplies every ad id used later. If a show or load method runs before init,
		// the null model throws, and those methods catch the exception.
		idModel = MySDK.getIdModel(PChannel.TAG_BAIDU);
	}

	private static String tag = "baidu-my";

	void log(String msg) {
		Log.d(tag, msg);
	}

	// Clears the splash container, either now or after a 5 second delay
	private void removeAd(final ViewGroup target, final boolean isDelay) {
		log("removeAd splashad isDelay:" + isDelay);
		// With isDelay false the container is cleared at once; with true the clear is posted to
		// run 5000 ms later.
		if (!isDelay) {
			target.removeAllViews();
		} else {
			// new Handler() binds to the calling thread's Looper, so this path needs a thread that
			// has one, such as the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					log("removeAd splashad");
					target.removeAllViews();
				}
			}, 5000);
		}

	}

	@Override
	public void showSplash(final ViewGroup target) {
		log("showSplash");
		try {
			// On every outcome except onAdPresent (dismissed, failed or clicked), the container is
			// emptied so the splash stops covering the screen.
			SplashAdListener listener = new SplashAdListener() {
				@Override
				public void onAdDismissed() {
					target.removeAllViews();
				}

				@Override
				public void onAdPresent() {
				}

				@Override
				public void onAdFailed(String arg0) {
					target.removeAllViews();
				}

				@Override
				public void onAdClick() {
					target.removeAllViews();
				}
			};

			new SplashAd(activity, target, listener, idModel.getSpsid(), true);
			// This is a backstop: the container is emptied 5 seconds after the request even if no
			// listener callback arrives.
			removeAd(target, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	InterstitialAd spotAd;
	boolean showOnReady = false;

	@Override
	public void showSpot(ViewGroup target) {
		// loadSpot failed or never ran: there is no interstitial to show
		if (spotAd == null) {
			return;
		}
		log("showSpot isReady:" + spotAd.isAdReady());
		// The flag is reset first, so a request left over from an earlier call cannot trigger a
		// show.
		showOnReady = false;
		if (spotAd.isAdReady()) {
			spotAd.showAd(activity);
		} else {
			// The ad is not ready yet, so the request is remembered and a reload starts; onAdReady
			// in loadSpot's listener then shows the ad.
			showOnReady = true;
			spotAd.loadAd();
		}

	}

	@Override
	public void onDestory() {
	}

	@Override
	public void loadSpot() {
		try {
			InterstitialAd.setAppSec(activity, idModel.getAppid());
			InterstitialAd.setAppSid(activity, idModel.getAppid());
			// A new ad starts with no pending show request, so preloading alone never displays it.
			showOnReady = false;
			spotAd = new InterstitialAd(activity, idModel.getSpoid());
			spotAd.setListener(new InterstitialAdListener() {
				@Override
				public void onAdReady() {
					log("spot-onAdReady");
					// The ad is shown only when showSpot asked for it while it was not ready; a
					// plain preload just stays ready.
					if (showOnReady) {
						spotAd.showAd(activity);
					}
				}

				@Override
				public void onAdPresent() {
					log("spot-onAdPresent");
				}

				@Override
				public void onAdFailed(String arg0) {
					log("spot-onAdFailed:" + arg0);
				}

				@Override
				public void onAdDismissed() {
					log("spot-onAdDismissed");
				}

				@Override
				public void onAdClick(InterstitialAd arg0) {
					log("spot-onAdClick");
				}
			});
			// 加载插屏广告数据
			spotAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AdView banner;

	@Override
	public void showBanner(final ViewGroup target) {
		try {
			// Each call wraps the banner in its own FrameLayout, pinned to the bottom centre of
			// target.
			FrameLayout fl = new FrameLayout(activity);
			LayoutParams fparams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			fparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			target.addView(fl, fparams);

			// Only one banner is kept; the previous one is destroyed and its wrapper removed before
			// a new one replaces it.
			if (banner != null) {
				// The old banner's parent is the wrapper added by the earlier call, so removing
				// that wrapper takes the old banner off target.
				target.removeView((ViewGroup) banner.getParent());
				banner.destroy();
				banner = null;
			}
			AdView.setAppSid(activity, idModel.getAppid());
			AdView.setAppSec(activity, idModel.getAppid());
			AdSettings.setKey(new String[] { "baidu", "china" });
			banner = new AdView(activity, idModel.getBid());
			banner.setListener(new AdViewListener() {
				@Override
				public void onAdSwitch() {
				}

				@Override
				public void onAdShow(JSONObject arg0) {
				}

				@Override
				public void onAdReady(AdView arg0) {

				}

				@Override
				public void onAdFailed(String arg0) {
					// The argument tells SdkManager why to switch: true means the banner failed
					// (here) and false means it was clicked (onAdClick below).
					SdkManager.getInstance().errorOrClickNextBanner(true);
				}

				@Override
				public void onAdClose(JSONObject arg0) {
				}

				@Override
				public void onAdClick(JSONObject arg0) {
					SdkManager.getInstance().errorOrClickNextBanner(false);
				}
			});
			fl.addView(banner);
			log("showBanner");
		} catch (Exception e) {
			log(String.valueOf(e.getMessage()));
			e.printStackTrace();
		}

	}

	@Override
	public void closeBanner(ViewGroup target) {
		if (banner != null) {
			banner.destroy();
			banner = null;
		}
		// This removes every child of target, including all banner wrappers added by showBanner.
		target.removeAllViews();
	}

}
