/*
 * Shows one randomly picked spot ad as an image card. The image and the download button share one
 * SpotAdClickListener, and the close icon has its own listener. With no ads configured, the dialog
 * dismisses itself right after creation. clearAd is the exit used by the back key and by ad
 * clicks: it dismisses, clears the image and recycles any held bitmap.
 */
package com.callevex.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callevex.entry.AdInfo;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class SpotAdDialog extends SafeDialog  {
	SpotCardView adView;
	String label = "";
	 ImageView adImage;
	private View adContainer;
	String hint = "";
	Context context;
	private Bitmap bitmap;
	
	final void clearAd(){
    	// adContainer is set only when an ad was laid out, so with no ads clearAd does nothing.
    	// This check also keeps adImage from being used while null.
    	if(adContainer!=null){
    		if(isShowing())
    			dismiss();
    		adImage.setImageBitmap(null);
    		if(bitmap!=null){
    			bitmap.recycle();
    			bitmap = null;
    		}
    	}
    }
	
	public SpotAdDialog(Context context) {
		super(context,Utils.getStyleId(context, "dialog"  ));
		this.context=context;
	}

	@Override
    public void onBackPressed() { 
		// Without a call to super, the back key skips the default cancel and closes the dialog
		// only through clearAd.
		clearAd();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the card do not close it.
		setCanceledOnTouchOutside(false);
		
		List<AdInfo> ads = Configure.getSpotAds_simage(context);
		if(ads.size()== 0){
			// show() marks the dialog showing only after onCreate, so the dismiss waits for it.
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			});
		}
		else{
		 // The list size is the bound for MySDK.random, which picks the ad to show.
		 final AdInfo adInfo = ads.get(MySDK.random(ads.size()));
		 adView = new SpotCardView(getContext(),adInfo);
	     setContentView(adView);
	     adContainer = this.findViewById(adView.rootViewId);
	     adImage = this.findViewById(adView.spotBgViewId);
	     new ImageLoader().loadImage(context, adImage, adInfo.getImageUrl());
   	     
	     SpotAdClickListener listener = new SpotAdClickListener(this, adInfo);
	     adImage.setOnClickListener(listener);	     
	     findViewById(adView.downloadButtonId).setOnClickListener(listener);
	     
	     findViewById(adView.closeIconViewId).setOnClickListener(new DialogCloseListener(this));
  	     
		}
		
	}
}
