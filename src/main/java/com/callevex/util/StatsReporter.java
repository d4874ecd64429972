/*
 * Keeps integer counters in one private SharedPreferences store; report logs a failure and adds
 * one to the counter report_<code>, so repeated failures of a code add up.
 */
package com.callevex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters kept in one SharedPreferences store; report counts the failures of each code.
 */
public class StatsReporter {

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("callevex_stats", Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key) {
		return store(context).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		// commit writes before returning, so a getInt straight after sees the new value.
		store(context).edit().putInt(key, value).commit();
	}

	public static void report(Context context, String url, int code) {
		Logger.log("StatsReporter", "failure " + code + ": " + url);
		// A code's first report reads the default 0 and stores 1.
		putInt(context, "report_" + code, getInt(context, "report_" + code) + 1);
	}
}
