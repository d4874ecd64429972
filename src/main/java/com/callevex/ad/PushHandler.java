package com.callevex.ad;

import android.os.Handler;
import android.os.Message;

/**
 * What 1 shows the next text ad and asks for another after the interval; what 2 stops that.
 */
class PushHandler extends Handler {
	final PushTextAd pushTextAd;

	PushHandler(PushTextAd pushTextAd) {
		this.pushTextAd = pushTextAd;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			pushTextAd.refreshPushAd();
			// Each refresh schedules the next, so ads keep cycling until what 2 removes the
			// pending message.
			sendEmptyMessageDelayed(1, pushTextAd.interval);
			break;
		case 2:
			removeMessages(1);
			break;
		}
	}
}
