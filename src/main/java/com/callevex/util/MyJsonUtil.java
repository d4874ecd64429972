package com.callevex.util;

import org.json.JSONObject;

public class MyJsonUtil {
	/**
	 * The value of key as a string, or "" when the key is missing.
	 */
	public static String toVString(JSONObject json, String key) {
		// Callers compare with "" to detect an absent key, so the empty default must stay.
		return json.optString(key, "");
	}
}
