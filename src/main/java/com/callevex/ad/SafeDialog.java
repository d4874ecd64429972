/*
 * Dialog whose dismiss does nothing unless the dialog is showing, so repeated or early dismiss
 * calls are ignored.
 */
package com.callevex.ad;

import android.app.Dialog;
import android.content.Context;

public class SafeDialog extends Dialog {
	public SafeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void dismiss() {
		if(this.isShowing())
			super.dismiss();
	}
}
