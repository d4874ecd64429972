/*
 * Resolves the server addresses the ad code calls, built once as a lazily created singleton from
 * the "ad_urls" JSON read through Configure. The constructor fills the login, update, exchange and
 * plugin fields, using a built-in default for each value that reads as empty or when the whole
 * parameter is empty. It may also replace the shared static more-apps address. fetchPubUrl works
 * separately: it reads online parameters through MobclickAgent, picks the ad address for the
 * current channel, and caches it in adUrl.
 */
package com.callevex.ad;

import android.content.Context;

import com.callevex.sdk.Configure;
import com.callevex.util.Logger;
import com.callevex.util.MyJsonUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUrls {

	/**
	 * Created on the first getInstance call and reused after that; nothing here resets it.
	 */
	private static AdUrls instance = null;

	/**
	 * Static, so an override from "moreapp" in the constructor applies to every reader, including
	 * code that never calls getInstance.
	 */
	public static String moreAppUrl = "http://service.example/id/appmore.php";
	/**
	 * These stay "" if parsing throws before they are assigned. adUrl stays "" until fetchPubUrl
	 * runs.
	 */
	public String loginUrl = "";
	public String updateUrl = "";
	public String exchangeUrl = "";
	public String adUrl = "";
	public String pluginUrl = "";

	/**
	 * Fallbacks used field by field when a configured value is empty.
	 */
	private String defaultUpdateUrl = "http://service.example/id/update.php";
	private String defaultPluginUrl = "http://service.example/id/plugin.php";
	private String defaultLoginUrl = "http://service.example/id/login.php";
	private String defaultExchangeUrl = "http://service.example/id/update.php";
	private String defaultConfigUrl = "http://service.example/id/config.php";

	/**
	 * Fields are filled in order. If new JSONObject throws on malformed text, every field keeps
	 * "". If a later step throws, the fields already assigned keep their values.
	 */
	private AdUrls(Context context) {
		String urls_json = Configure.getConfigParams(context, "ad_urls");
		Logger.log("UrlGet", "login>>>>>>>>>>>UrlGet：" + urls_json);
		try {
			// An empty parameter skips parsing entirely and takes the else branch, which sets all
			// four defaults but leaves moreAppUrl unchanged.
			if (!"".equals(urls_json)) {
				JSONObject jsonUrls = new JSONObject(urls_json);
				loginUrl = MyJsonUtil.toVString(jsonUrls, "login");
				loginUrl = "".equals(loginUrl) ? defaultLoginUrl : loginUrl;
				updateUrl = MyJsonUtil.toVString(jsonUrls, "update");
				updateUrl = "".equals(updateUrl) ? defaultUpdateUrl : updateUrl;
				exchangeUrl = MyJsonUtil.toVString(jsonUrls, "exchange");
				exchangeUrl = "".equals(exchangeUrl) ? defaultExchangeUrl
						: exchangeUrl;
				pluginUrl = MyJsonUtil.toVString(jsonUrls, "plugin");
				pluginUrl = "".equals(pluginUrl) ? defaultPluginUrl : pluginUrl;
				String moreApp = MyJsonUtil.toVString(jsonUrls, "moreapp");
				// An empty "moreapp" keeps the current static value rather than a default, so an
				// earlier override survives.
				moreAppUrl = "".equals(moreApp) ? moreAppUrl : moreApp;
			} else {
				loginUrl = defaultLoginUrl;
				updateUrl = defaultUpdateUrl;
				exchangeUrl = defaultExchangeUrl;
				pluginUrl = defaultPluginUrl;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The context is used only on the first call. Later calls return the same object whatever
	 * context they pass.
	 */
	public static AdUrls getInstance(Context context) {
		if (instance == null) {
			instance = new AdUrls(context);
		}
		return instance;
	}

	public String fetchPubUrl(Context context) {
		// "remote_url" is the last-resort result when "ad_urls" is empty or holds no better match.
		String defaultUrl = MobclickAgent.getConfigParams(context, "remote_url");
		String urls_json = MobclickAgent.getConfigParams(context, "ad_urls");
		if (!"".equals(urls_json)) {
			try {
				String channel = Configure.getChannel(context);
				JSONObject jsonUrls = new JSONObject(urls_json);
				// optString runs before getJSONArray. If "urls" is missing and that call throws,
				// the catch block still leaves pub_url as the result.
				defaultUrl = jsonUrls.optString("pub_url", defaultUrl);
				JSONArray jsonArray = jsonUrls.getJSONArray("urls");
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						// The first item whose "channel" equals the app channel wins. For example,
						// with channel "c2" and items c1 then c2, the c2 "ad_url" is used and the
						// loop stops.
						if (channel.equals(MyJsonUtil.toVString(item, "channel"))) {
							defaultUrl = MyJsonUtil.toVString(item, "ad_url");
							break;
						}
					}
				}
			} catch (JSONException e) {
				Logger.log("Configure", e.getMessage());
			}
		}
		// Every path ends here, so each call overwrites the cached adUrl with the latest
		// resolution.
		adUrl = defaultUrl;
		return adUrl;
	}
}
