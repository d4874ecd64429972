/*
 * Rotates text ads through a TextView. startPushAd stores the context and view and sends message 1
 * to a PushHandler built around this object. refreshPushAd shows the next offer chosen by a
 * persisted "text_index" counter, slides its title in and attaches a PushClickListener; when
 * nothing can be shown it sends message 2, the same message stopPushAd sends. openMoreList opens
 * MoreActivity at the offer the counter currently points to.
 */
package com.callevex.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.callevex.entry.AdInfo;
import com.callevex.mylist.MoreActivity;
import com.callevex.sdk.Configure;
import com.callevex.util.Logger;
import com.callevex.util.StatsReporter;

import java.util.List;

public class PushTextAd {
	final long interval = 10000;
	private TextView textView;
	Context context;
	Handler handler = new PushHandler(this);
	
	public PushTextAd(){
	}
	
	final void refreshPushAd(){
        List offerAds = Configure.getOfferAds(context);
        Logger.log("", ">>>>>>>>>>>>getPushAd:"+offerAds);
        // textView is read here before the null check below, so startPushAd must have set it
        // first.
        Logger.log("", ">>>>>>>>>>>>adTxt.getWindowVisibility:"+textView.getWindowVisibility());
		if(offerAds != null &&  offerAds.size()>0 && context!= null && textView != null && textView.getWindowVisibility()== View.VISIBLE){
		 	// The stored counter wraps with modulo. With 3 offers and a stored index of 7, offer 7
		 	// % 3 = 1 is shown, and the next line stores 8.
		 	AdInfo offer = (AdInfo) offerAds.get(StatsReporter.getInt(context, "text_index")%offerAds.size());
		 	StatsReporter.putInt(context, "text_index",StatsReporter.getInt(context, "text_index")+1);
	        Logger.log("", ">>>>>>>>>>>>>>>>>>getPushAd bpm.url:"+offer.url);
		 	
	        // Records the shown offer in StatsReporter, using its url as the key and 1 as the
	        // value.
	        StatsReporter.putInt(context, offer.url , 1);
	        
	        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
	        textView.setAnimation(animation);
			textView.setText(offer.title);
			textView.setOnClickListener(new PushClickListener(this, offer));
		}else{
			// Any failed condition sends message 2 and shows no ad, including a view that is not
			// visible in its window.
			handler.sendEmptyMessage(2);
		}
	}
	
    
    public void stopPushAd() {
		handler.sendEmptyMessage(2);
        System.gc();
    }
    
    public void openMoreList(Context con){
        List offerAds = Configure.getOfferAds(con);
		if(offerAds != null &&  offerAds.size()>0 && con!= null ){
		 	// The counter is read without advancing it. Because refreshPushAd increments after
		 	// showing, this is the offer the next refresh would show.
		 	AdInfo offer = (AdInfo) offerAds.get(StatsReporter.getInt(con, "text_index")%offerAds.size());
			Intent intent = new Intent(con, MoreActivity.class);
			intent.putExtra("pushUrl", offer.url);
			// The context may not be an Activity, and starting an activity from a non-Activity
			// context needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			con.startActivity(intent);
		}
    	
    }
    
    public void startPushAd(final Context con,TextView textView) {
    	this.context=con;
    	this.textView=textView;
		handler.sendEmptyMessage(1);
    }
}
