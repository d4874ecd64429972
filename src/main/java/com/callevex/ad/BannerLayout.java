/*
 * Builds a horizontal row of four ImageViews that share the width equally and carry the fixed ids
 * held in the fields, so code that holds the layout can find each slot with findViewById.
 */
package com.callevex.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

/**
 * Horizontal row of the banner's four image slots, each a quarter of the width.
 */
class BannerLayout extends LinearLayout {

	int imageId1 = 10000001;
	int imageId2 = 10000002;
	int imageId3 = 10000003;
	int imageId4 = 10000004;

	BannerLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		for (int id : new int[] { imageId1, imageId2, imageId3, imageId4 }) {
			// Width 0 with weight 1 on every slot splits the row into four equal quarters.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.FILL_PARENT);
			layoutParams.weight = 1.0f;
			ImageView image = new ImageView(context);
			image.setId(id);
			image.setScaleType(ScaleType.FIT_CENTER);
			addView(image, layoutParams);
		}
	}
}
