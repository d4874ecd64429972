/*
 * Builds a row of up to four icon ads from the configured offer list, each icon opening its offer
 * through a shared BannerClickListener. The constructor does all the work: it sizes the layout,
 * finds the four image views, picks the offers, loads each icon through ImageLoader and stores the
 * icon's index in the chosen list as its tag. Callers place the banner with getView and
 * getBannerHeight. They may register a ClickHandler, which the click listener notifies after each
 * ad action.
 */
package com.callevex.ad;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callevex.entry.AdInfo;
import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class BannerAd {
	private View view;
	BannerLayout bannerLayout;
	ClickHandler clickHandler;
	private ImageView[] iv = new ImageView[4];
	Context context;
	private int bannerHeight;
	
	public BannerAd(Context context , AdBannerType bannerType){
		this.context = context;
		this.bannerLayout = new BannerLayout(context);
		this.view = bannerLayout;
		bannerHeight = (int)context.getResources().getDimension(Utils.getDimenId(context, "banner_height" ));
		float bannerWidth = context.getResources().getDimension(Utils.getDimenId(context, "mybanner_height" ));
		
		// The cast binds before the multiply, so the width is the truncated "mybanner_height"
		// times six (40.5 becomes 40, giving 240). MySDK.getBannerParams then adapts the params to
		// the banner type.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)bannerWidth*6, bannerHeight);
		view.setLayoutParams(MySDK.getBannerParams(bannerType, params));
		iv[0] = view.findViewById(bannerLayout.imageId1);
		iv[1] = view.findViewById(bannerLayout.imageId2);
		iv[2] = view.findViewById(bannerLayout.imageId3);
		iv[3] = view.findViewById(bannerLayout.imageId4);
		
		final List offerAds = loadOfferAds(context);

		// loadOfferAds caps the list at four so it fits the iv array. The tag set below is the
		// index the click listener uses to find the offer.
		for (int i = 0;i < offerAds.size();i++) {
			new ImageLoader().loadImage(context, iv[i], ((AdInfo)offerAds.get(i)).iconUrl);
			iv[i].setTag(i);
			iv[i].setOnClickListener(new BannerClickListener(this,offerAds));
		}
		
	}
	
    
    private List loadOfferAds(Context con) {
        List offerAds = Configure.getOfferAds(con);
         if(offerAds.size() > 4) {
              // The bound passed is the number of valid start positions for a window of four, so
              // 10 offers give 7 starts, 0 through 6, and every window stays inside the list.
              int startPosition = MySDK.random(offerAds.size()-4+1);
              offerAds = offerAds.subList(startPosition, startPosition+4);
         }
         return offerAds;
    }
	

	public View getView() {
		return view;
	}

	public void setListener(ClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}


	public int getBannerHeight() {
		return bannerHeight;
	}

}
