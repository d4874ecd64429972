/*
 * Handles a tap on a banner icon. The view's Integer tag indexes the offer list shared with
 * BannerAd, and the matching AdInfo goes to the SDK in an AdAction. After that, any ClickHandler
 * set on the banner is called.
 */
package com.callevex.ad;

import android.view.View;

import com.callevex.entry.AdAction;
import com.callevex.entry.AdInfo;
import com.callevex.sdk.MySDK;

import java.util.List;

class BannerClickListener implements View.OnClickListener{
	final BannerAd banner;
	private final List offers;

	BannerClickListener(BannerAd banner,List offerAds){
		this.banner=banner;
		this.offers=offerAds;
	}

	@Override
	public void onClick(View v) {
		AdAction action = new AdAction();
		int tag = (Integer) v.getTag();
		action.actionType = ((AdInfo)offers.get(tag)).getActionType();
		action.adInfo = ((AdInfo)offers.get(tag));
		MySDK.getSDK().toAction(banner.context, action );
		if(banner.clickHandler != null) banner.clickHandler.clickHandler();
	}
	
}
