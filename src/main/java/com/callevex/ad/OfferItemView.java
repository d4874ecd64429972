package com.callevex.ad;

import android.content.Context;
import android.widget.AbsListView;

/**
 * An offer list row: GameBannerView's icon, title and summary row, as wide as the list.
 */
class OfferItemView extends GameBannerView {

	/**
	 * The row's image is GameBannerView's icon view, found by iconViewId.
	 */
	int imageViewId = iconViewId;

	OfferItemView(Context context) {
		super(context);
		// GameBannerView's width-0 params show nothing in a ListView
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
	}
}
