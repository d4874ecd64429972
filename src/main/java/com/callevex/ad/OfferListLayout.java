package com.callevex.ad;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The offer list dialog's content: one ListView filling it.
 */
class OfferListLayout extends LinearLayout {

	/**
	 * Id by which the ListView is found; it follows the banner slots' ids 10000001 to 10000004.
	 */
	int listViewId = 10000005;

	OfferListLayout(Context context) {
		super(context);
		ListView listView = new ListView(context);
		listView.setId(listViewId);
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	}
}
