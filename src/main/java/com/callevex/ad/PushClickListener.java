/*
 * On click, wraps the ad in an AdAction with the ad's own action type and hands it to the SDK's
 * toAction with the push ad's context.
 */
package com.callevex.ad;

import android.view.View;

import com.callevex.entry.AdAction;
import com.callevex.entry.AdInfo;
import com.callevex.sdk.MySDK;

class PushClickListener implements View.OnClickListener{
	final PushTextAd pushTextAd;
	private final AdInfo ad;

	PushClickListener(PushTextAd pushTextAd, AdInfo adInfo){
		this.pushTextAd=pushTextAd;
		this.ad=adInfo;
	}

	@Override
	public void onClick(View v) {
		AdAction action = new AdAction();
		action.actionType = ad.getActionType();
		action.adInfo = ad;
		MySDK.getSDK().toAction(pushTextAd.context, action );
	}
	
}
