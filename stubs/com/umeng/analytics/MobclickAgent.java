// Stand-in for Umeng analytics (not served by any registry here): online parameters come from a
// local SharedPreferences store, the one the real SDK fills from its server; session events are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	/** The store of online parameters; a run or a test writes it. */
	public static final String CONFIG_STORE = "umeng_online_config";

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "session start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "session end: " + context.getClass().getName());
	}

	public static void onKillProcess(Context context) {
		Log.i("MobclickAgent", "kill process: " + context.getClass().getName());
	}
}
