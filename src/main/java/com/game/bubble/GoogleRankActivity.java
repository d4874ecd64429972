/*
 * Cocos2d-x base activity that adds Google Play Games sign-in and leaderboards through GameHelper.
 * onCreate must run before any other method, since it opens the "ranks" preferences and creates
 * mHelper. onStart, onStop and activity results are forwarded to the helper. Each sign-in outcome
 * is stored in a static flag, persisted as "existsSign" and reported to the optional Call. toRank
 * opens the leaderboards when signed in; otherwise it sets isRank and starts sign-in, and
 * onSignInSucceeded reopens the leaderboards.
 */
package com.game.bubble;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.games.basegameutils.GameHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GoogleRankActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener{
	/**
	 * Static, so every instance shares it and it outlives activity recreation within the process.
	 */
	private static boolean isSign;
	GameHelper mHelper;
	boolean isRank;
	protected SharedPreferences share;

	@Override
	public void onSignInFailed() {
		isSign = false;
		share.edit().putBoolean("existsSign", false).commit();
		if(call!=null)
			call.signState(false);
	}
	 
	protected boolean isSignedIn(){
		return mHelper.isSignedIn();
	}
	
	public void setCall(Call call){
		this.call = call;
	}

	private Call call;
	
	public static interface Call{
		public void signState(boolean isSign);
	}
	
	@Override
	public void onSignInSucceeded() {
		share.edit().putBoolean("existsSign", true).commit();
		isSign = true;
		if(call!=null)
			call.signState(true);
		if(isRank){
			toRank();
		}
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		mHelper.onActivityResult(request, response, data);
	}

	public void toSign() {
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// When already signed in, this signs out, starts a fresh user sign-in at once and
				// reports false to the Call.
				if(!isSign){
					mHelper.beginUserInitiatedSignIn();
				}else{
					mHelper.signOut();
					isSign = false;
					mHelper.beginUserInitiatedSignIn();
					if(call!=null)
						call.signState(false);
				}
			}
			
		});
	}
	
	public void toRank(){
		if(mHelper.isSignedIn()){
			isRank = false;
			// The leaderboard screen is started with request code 1, and its result returns
			// through onActivityResult to mHelper.
			GoogleRankActivity.this.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()),1);
		}
		else{
			isRank = true;
			toSign();
		}
	}
	
	public void submitScore(String id,long scorevalue){
		try{
			// Submission depends on the persisted "existsSign" flag, not the helper's live state.
			// When the flag is unset it calls toRank, which starts sign-in. Any exception from the
			// games API is logged and dropped.
			if(share.getBoolean("existsSign", false)){
			Games.Leaderboards.submitScore(mHelper.getApiClient(),id, scorevalue);
			}
			else{
				toRank();
			}
		}catch(Exception e){
			Log.d("","submitScore error",e);
		}
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share = getSharedPreferences("ranks", MODE_PRIVATE);
		// mHelper is created only here, so every method that uses it depends on onCreate having
		// run.
		mHelper = new GameHelper(this, 1);
		mHelper.setup(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}
}
