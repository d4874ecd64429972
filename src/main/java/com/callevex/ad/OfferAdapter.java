/*
 * Feeds an OfferListDialog's offer list to a ListView, reading the dialog's offerAds on each call
 * so it follows whatever list the dialog holds. Each row shows an offer's icon, title and
 * description and opens the offer through an OfferClickListener.
 */
package com.callevex.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callevex.entry.AdInfo;

public class OfferAdapter extends BaseAdapter{

	final OfferListDialog dialog;
	public OfferAdapter(OfferListDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public int getCount() {
		return dialog.offerAds.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.offerAds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they name a different offer whenever the list changes.
		return position;
	}

	// A new item view is built for every position; the recycled view is not reused
	@Override
	public View getView(int position, View cache, ViewGroup parent) {
		
		final OfferItemView offerItemView = new OfferItemView(dialog.getContext());
		
		final OfferViewHolder viewHolder = new OfferViewHolder(this);
		viewHolder.icon = offerItemView.findViewById(offerItemView.imageViewId);
		viewHolder.title = offerItemView.findViewById(offerItemView.titleViewId);
		viewHolder.summary = offerItemView.findViewById(offerItemView.summaryViewId);
		
		AdInfo adInfo = (AdInfo) dialog.offerAds.get(position);
		// A null entry leaves the row's text and icon unset, yet the row still gets a click
		// listener holding that null.
		if(adInfo != null){
			viewHolder.title.setText(adInfo.title);
			viewHolder.url = adInfo.url;
			// All rows share the dialog's one ImageLoader instance.
			dialog.imageLoader.loadImage(dialog.context, viewHolder.icon, adInfo.iconUrl);
			viewHolder.summary.setText(adInfo.description);
		}
		
		offerItemView.setOnClickListener(new OfferClickListener(this,adInfo));
		return offerItemView;
	}
}
