package com.callevex.mylist;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.callevex.ad.AdUrls;

/**
 * The "more" screen: a web page of the pushed offer, or the more-apps page when none is given.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		String url = getIntent().getStringExtra("pushUrl");
		// Only a missing pushUrl extra falls back to moreAppUrl; an empty one is loaded as given.
		webView.loadUrl(url == null ? AdUrls.moreAppUrl : url);
	}
}
