/*
 * Clears the ad of the SpotAdDialog it was built with, on any click.
 */
package com.callevex.ad;

import android.view.View;

class DialogCloseListener implements View.OnClickListener{
	final SpotAdDialog dialog;

	DialogCloseListener(SpotAdDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.clearAd();
	}
	
}
