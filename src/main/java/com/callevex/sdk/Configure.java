package com.callevex.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.callevex.entry.AdInfo;
import com.callevex.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad kit's settings: online parameters, the channel and the screen.
 */
public class Configure {

	public static String getConfigParams(Context context, String key) {
		return MobclickAgent.getConfigParams(context, key);
	}

	/**
	 * The manifest's meta-data UMENG_CHANNEL, or "" when it is missing.
	 */
	public static String getChannel(Context context) {
		// A manifest with no meta-data makes metaData null; the exception is caught and "" is
		// returned.
		try {
			return String.valueOf(context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL"));
		} catch (Exception e) {
			return "";
		}
	}

	public static List<AdInfo> getOfferAds(Context context) {
		return getAds(context, "offer_ads");
	}

	/**
	 * The spot ads that have an image to show.
	 */
	public static List<AdInfo> getSpotAds_simage(Context context) {
		List<AdInfo> ads = new ArrayList<AdInfo>();
		for (AdInfo ad : getAds(context, "spot_ads")) {
			// Only "" marks a missing image, because AdInfo turns an absent imageUrl into "".
			if (!"".equals(ad.getImageUrl()))
				ads.add(ad);
		}
		return ads;
	}

	/**
	 * The ads of a JSON array parameter; an empty list when it is missing or not valid.
	 */
	private static List<AdInfo> getAds(Context context, String key) {
		List<AdInfo> ads = new ArrayList<AdInfo>();
		String json = getConfigParams(context, key);
		try {
			if (!"".equals(json)) {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					ads.add(new AdInfo(array.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			Logger.log("Configure", key + ": " + e.getMessage());
			// One bad entry drops the whole list: [{"title":"a"},5] gives no ads at all, not one.
			ads.clear();
		}
		return ads;
	}

	public static boolean isScreenPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isOpenIndex(Context context) {
		// Only the exact text "1" turns the index on; any other value or "" leaves it off.
		return "1".equals(getConfigParams(context, "open_index"));
	}
}
