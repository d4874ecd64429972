/*
 * Shows every configured offer as a list inside a dialog styled "dialog_splash". The offers are
 * fetched and the adapter attached only in onCreate, so the list is empty until the dialog is
 * created. The adapter and its click listeners read offerAds, imageLoader and context straight
 * from this dialog.
 */
package com.callevex.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OfferListDialog extends SafeDialog {
	ListView listView;
	OfferAdapter adapter;
	List offerAds = new ArrayList();
	ImageLoader imageLoader = new ImageLoader();
	Context context;
	public OfferListDialog(Context context) {
		super(context, Utils.getStyleId(context, "dialog_splash"));
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OfferListLayout offerListLayout = new OfferListLayout(getContext());
		setContentView(offerListLayout);
		listView = this.findViewById(offerListLayout.listViewId);
		
		offerAds = Configure.getOfferAds(context);
		adapter = new OfferAdapter(this);
		listView.setAdapter(adapter);
	}
}
