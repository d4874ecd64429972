/*
 * Plain Activity that signs the player in to Google Play Games through GameHelper and shows or
 * updates leaderboards. onCreate opens the "ranks" preferences and creates mHelper, so it must
 * precede every other call. The helper also receives this activity's onStart, onStop and results.
 * Sign-in results update a static flag and the persisted "existsSign" value and are reported to an
 * optional Call. A leaderboard request made while signed out sets isRank, and a later successful
 * sign-in opens the leaderboards.
 */
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;

public class RankActivity extends Activity implements GameHelper.GameHelperListener{
	/**
	 * Being static, the flag is shared by all instances and kept across recreation while the
	 * process lives.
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
	
	public  interface Call{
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
				// If already signed in, this signs out and begins a new user sign-in straight
				// away, telling the Call false.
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
			// isRank is cleared before the leaderboards open, so a later sign-in success does not
			// open them again.
			RankActivity.this.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()),1);
		}
		else{
			isRank = true;
			toSign();
		}
	}
	
	public void submitScore(String id,long scorevalue){
		try{
			// The check uses the stored "existsSign" value, not the helper's current state. If it
			// is false, toRank starts sign-in; exceptions from the games API are only logged.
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
		// All helper calls in this class need this instance, which exists only after onCreate.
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
