/*
 * Looks up splash ad entries by tag in the shared Configure.splashEntries map and forwards show
 * and readiness checks to each entry's handler. isAllReady combines each entry's availability with
 * its handler's readiness.
 */
package com.callevex.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;

import java.util.Map;
import java.util.Set;

public class SplashControl {

	public void show(Activity activity, String tagName, ViewGroup adContainer) {
		Log.i("splashControl", "===========show tagName:" + tagName);
		AdEntry item = (AdEntry) Configure.splashEntries.get(tagName);
		if (item != null) {
			item.getAdHandler().showSplash(activity, adContainer);
		}
	}

	/**
	 * Only entries that are available count. For example, with three entries, two available and
	 * one of those ready, the result is false.
	 */
	public boolean isAllReady(Activity activity) {
		boolean result = false;
		int readyCount = 0;
		int availableCount = 0;

		for (Map.Entry entry : (Set<Map.Entry>) Configure.splashEntries.entrySet()) {
			AdEntry item = (AdEntry) entry.getValue();
			if (isReady(activity, item.getTagName())) {
				availableCount++;
				if (item.getAdHandler().isReady(activity)) {
					readyCount++;
				}
			}
		}

		// When no entry is available, both counts are 0 and the result is true.
		if (readyCount == availableCount) {
			result = true;
		}

		return result;
	}

	public boolean isReady(Activity activity, String tagName) {
		AdEntry item = (AdEntry) Configure.splashEntries.get(tagName);
		// Also requires the entry's own tag to match the key, so a map key differing from the
		// entry's tag reads as not ready.
		if (item != null && tagName.equals(item.getTagName())) {
			return item.isAvailable(activity);
		}
		return false;
	}
}
