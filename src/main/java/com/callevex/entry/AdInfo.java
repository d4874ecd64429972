/*
 * Reads each field from the JSON key of the same name and answers two questions about the ad:
 * whether its package is on the device and whether it opens in Weixin.
 */
package com.callevex.entry;

import android.content.Context;
import android.content.pm.PackageManager;

import com.callevex.util.MyJsonUtil;

import org.json.JSONObject;

/**
 * One ad, read from a JSON object whose keys are the names of these fields.
 */
public class AdInfo {
	/** The action type of an ad that opens in Weixin. */
	public static final String ACTION_WEIXIN = "weixin";

	public String title;
	public String description;
	public String summary;
	public String iconUrl;
	public String url;
	public String imageUrl;
	public String packageName;
	public String actionType;

	/**
	 * A missing key leaves its field as "" rather than null, which is what the spot image filter
	 * and isWeixin compare against.
	 */
	public AdInfo(JSONObject json) {
		title = MyJsonUtil.toVString(json, "title");
		description = MyJsonUtil.toVString(json, "description");
		summary = MyJsonUtil.toVString(json, "summary");
		iconUrl = MyJsonUtil.toVString(json, "iconUrl");
		url = MyJsonUtil.toVString(json, "url");
		imageUrl = MyJsonUtil.toVString(json, "imageUrl");
		packageName = MyJsonUtil.toVString(json, "packageName");
		actionType = MyJsonUtil.toVString(json, "actionType");
	}

	public String getActionType() {
		return actionType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * The package manager throws NameNotFoundException for a package it does not know, which means
	 * not installed.
	 */
	public boolean isInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The constant comes first, so even a null actionType gives false.
	 */
	public boolean isWeixin() {
		return ACTION_WEIXIN.equals(actionType);
	}
}
