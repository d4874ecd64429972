/*
 * Opens the spot ad's offer when its image or download button is tapped. It passes an AdAction to
 * the SDK, then calls clearAd to close the dialog and blank its image.
 */
package com.callevex.ad;

import android.view.View;

import com.callevex.entry.AdAction;
import com.callevex.entry.AdInfo;
import com.callevex.sdk.MySDK;

class SpotAdClickListener implements View.OnClickListener{
	final SpotAdDialog dialog;
	private final AdInfo ad;

	SpotAdClickListener(SpotAdDialog dialog ,AdInfo info){
		this.dialog=dialog;
		this.ad=info;
	}
	@Override
	public void onClick(View v) {
		AdAction action = new AdAction();
		action.actionType = ad.getActionType();
		action.adInfo = ad;
		MySDK.getSDK().toAction(dialog.context, action );
		dialog.clearAd();
	}
	
}
