/*
 * Opens one offer when its row is tapped. It wraps the AdInfo captured when the row was built in
 * an AdAction and passes it to the SDK with the adapter's dialog context.
 */
package com.callevex.ad;

import android.view.View;

import com.callevex.entry.AdAction;
import com.callevex.entry.AdInfo;
import com.callevex.sdk.MySDK;

class OfferClickListener implements View.OnClickListener{

	private final AdInfo ad;
	final OfferAdapter adapter;
	OfferClickListener(OfferAdapter adapter,AdInfo adInfo) {
		this.adapter=adapter;
		this.ad=adInfo;
	}

	@Override
	public void onClick(View v) {
		AdAction action = new AdAction();
		action.actionType = ad.getActionType();
		action.adInfo = ad;
		MySDK.getSDK().toAction(adapter.dialog.context, action );
	}
	
}
