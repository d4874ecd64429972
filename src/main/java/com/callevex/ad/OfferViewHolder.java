/*
 * Holds one offer row's icon, title, summary views and url, with its adapter.
 */
package com.callevex.ad;

import android.widget.ImageView;
import android.widget.TextView;

class OfferViewHolder {
	final OfferAdapter adapter;
	ImageView icon;
	TextView title;
	TextView summary;
	String url;

	OfferViewHolder(OfferAdapter adapter) {
		this.adapter = adapter;
	}
}
