package com.callevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.callevex.ad.ImageLoader;
import com.callevex.ad.SpotAdDialog;
import com.callevex.entry.AdAction;
import com.callevex.entry.AdInfo;
import com.callevex.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * The ad kit's entry point: the game activity hands it its lifecycle, exit and ad clicks.
 */
public class MySDK {
	/**
	 * One instance for the process, created on the first getSDK; it also holds the open exit
	 * dialog.
	 */
	private static MySDK sdk;
	private static final Random RANDOM = new Random();
	private SpotAdDialog spotAdDialog;

	public static MySDK getSDK() {
		if (sdk == null) {
			sdk = new MySDK();
		}
		return sdk;
	}

	/**
	 * Starts the downloads of the offer icons and spot images, so the ads show from the cache.
	 */
	public void init(Activity activity) {
		// Icons and spot images are fetched into the cache that the ad views later decode from.
		ImageLoader imageLoader = new ImageLoader();
		for (AdInfo ad : Configure.getOfferAds(activity)) {
			imageLoader.preloadImage(activity, ad.iconUrl);
		}
		for (AdInfo ad : Configure.getSpotAds_simage(activity)) {
			imageLoader.preloadImage(activity, ad.getImageUrl());
		}
	}

	public void onResume(Activity activity, boolean showAd) {
		MobclickAgent.onResume(activity);
	}

	public void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public void onStart(Activity activity) {
		Logger.log("MySDK", "onStart " + activity);
	}

	public void onStop(Activity activity) {
		Logger.log("MySDK", "onStop " + activity);
	}

	/**
	 * With showAd and a spot ad to show, the activity finishes once the spot dialog is closed;
	 * otherwise it finishes at once.
	 */
	public void exitAd(final Activity activity, boolean showAd) {
		// Spot ads are read again here, so an empty list finishes at once instead of opening an
		// empty dialog.
		if (showAd && !Configure.getSpotAds_simage(activity).isEmpty()) {
			spotAdDialog = new SpotAdDialog(activity);
			// Finishing waits for dismissal, so every way of closing the dialog (ad click, close
			// icon, back) ends the activity.
			spotAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					activity.finish();
				}
			});
			spotAdDialog.show();
		} else {
			activity.finish();
		}
	}

	public void onBackPressed(Activity activity) {
		exitAd(activity, true);
	}

	public void destory(Activity activity) {
		// Clearing the reference lets a later exitAd start with a new dialog.
		if (spotAdDialog != null) {
			// the activity is going already: closing the dialog must not finish it again
			spotAdDialog.setOnDismissListener(null);
			spotAdDialog.dismiss();
			spotAdDialog = null;
		}
	}

	/**
	 * Launches the ad's app when it is installed, else opens the ad's url.
	 */
	public void toAction(Context context, AdAction action) {
		AdInfo ad = action.adInfo;
		Intent intent = null;
		// An installed app with no launch activity gives a null intent and falls through to the
		// url.
		if (ad.isInstalled(context))
			intent = context.getPackageManager().getLaunchIntentForPackage(ad.packageName);
		if (intent == null)
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url));
		// context may be no Activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static RelativeLayout.LayoutParams getBannerParams(AdBannerType type,
			RelativeLayout.LayoutParams params) {
		// The rules are added to the caller's params, which are returned as well.
		params.addRule(type == AdBannerType.TOP ? RelativeLayout.ALIGN_PARENT_TOP
				: RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return params;
	}

	/**
	 * A number in [0, n).
	 */
	public static int random(int n) {
		// n must be positive; nextInt throws IllegalArgumentException otherwise.
		return RANDOM.nextInt(n);
	}
}
