/*
 * Forwards each lifecycle step from an activity to every spot ad entry in the shared
 * Configure.spotEntries map. Each call is gated by that entry's own can-load, show, close, resume,
 * pause or destroy check. isReady and invalidateSpot act on one entry chosen by tag. Map iteration
 * order decides which handler runs first.
 */
package com.callevex.ad;

import android.app.Activity;
import android.util.Log;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;

import java.util.Map;
import java.util.Set;

/**
 * 插屏,控制多个广告，当插屏广告播放时，实现正常处理生命周期
 * 
 */
public class SpotControl {
	public void loadAll(Activity activity) {

		// An entry whose canLoad is false is skipped silently. No error or count is returned.
		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canLoad()) {
				item.getAdHandler().load(activity);
			}
		}
	}

	public boolean isReady(Activity activity, String tagName) {
		AdEntry item = (AdEntry) Configure.spotEntries.get(tagName);
		// The entry's own tag must equal the lookup key. Otherwise the result is false even if an
		// entry was found.
		if (item != null && tagName.equals(item.getTagName())) {
			return item.isAvailable(activity);
		}
		return false;
	}

	public void showAll(Activity activity) {

		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canShow()) {
				item.getAdHandler().show(activity);
			}
		}
	}

	/**
	 * The log runs before the lookup, so an unknown tag still logs and then does nothing.
	 */
	public void invalidateSpot(Activity activity, String tagName) {
		AdEntry item = (AdEntry) Configure.spotEntries.get(tagName);
		Log.i("SpotControl", ">>>>>>>>>>>>>invalidateSpot>>show spots:"
				+ tagName + "   cfg:" + Configure.spotEntries.size());
		if (item != null) {
			item.getAdHandler().invalidate(activity);
		}
	}

	/**
	 * closeAll, resumeAll, pauseAll and destroyAll share one pattern: each entry is asked through
	 * its own gate. An entry can therefore be paused without having been shown.
	 */
	public void closeAll(Activity activity) {
		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canClose()) {
				item.getAdHandler().close(activity);
			}
		}
	}

	public void resumeAll(Activity activity) {
		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canResume()) {
				item.getAdHandler().resume(activity);
			}
		}
	}

	public void pauseAll(Activity activity) {
		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canPause()) {
				item.getAdHandler().pause(activity);
			}
		}
	}

	public void destroyAll(Activity activity) {
		for (Map.Entry entry : (Set<Map.Entry>) Configure.spotEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (item.canDestroy()) {
				item.getAdHandler().destroy(activity);
			}
		}
	}
}
