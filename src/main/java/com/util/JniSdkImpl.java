/*
 * Carries out the native game's requests for one activity: rank calls are only logged, and a
 * banner request builds a BannerAd and lays it over the activity's content.
 */
package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.callevex.ad.BannerAd;
import com.callevex.sdk.AdBannerType;

public class JniSdkImpl implements JniCall {
	final Activity activity;

	public JniSdkImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void jniCallRank(int actionCode, int stage, int roundTimes, int goldNum) {
		Log.i("JniSdkImpl", "jniCallRank action:" + actionCode + " stage:" + stage
				+ " roundTimes:" + roundTimes + " goldNum:" + goldNum);
	}

	/**
	 * Lays a banner, at the top or the bottom, over the activity's content.
	 */
	@Override
	public void addBanner(final boolean isTop) {
		// Views may only be built and added on the UI thread, so the work is posted there whatever
		// thread calls addBanner.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BannerAd bannerAd = new BannerAd(activity, isTop ? AdBannerType.TOP : AdBannerType.BOTTOM);
				// A RelativeLayout filling the screen gives the banner a parent in which its top
				// or bottom alignment rules take effect.
				RelativeLayout layout = new RelativeLayout(activity);
				layout.addView(bannerAd.getView());
				activity.addContentView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
		});
	}
}
