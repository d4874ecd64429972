/*
 * Main activity of a Cocos2d-x game. It loads the native "cocos2dcpp" library, starts the ad SDK
 * and the JNI bridge, and forwards lifecycle events to JniUtil and MySDK. Native rank calls arrive
 * through a JniSdkImpl subclass, which moves the leaderboard work to the UI thread and uses the
 * sign-in and leaderboard methods inherited from GoogleRankActivity. The back key triggers an SDK
 * exit ad, and finish ends the process after notifying the analytics library.
 */
package com.game.bubble;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dallevel.saga.bubblebubble.R;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameMain extends GoogleRankActivity{
    static GameMain cc;
    static int ACTION_BANNER_SHOW = 2102;
	static int ACTION_BANNER_HIDE = 2103;
    private JniCall listener = null;
    static {
    	// The static block runs once when the class loads, before any instance, so the native
    	// library is present before onCreate.
    	System.loadLibrary("cocos2dcpp");
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so GoogleRankActivity has set up share and mHelper before the
		// listener below can use them.
		super.onCreate(savedInstanceState);
        MySDK.getSDK().init(this);
		listener = new JniSdkImpl(this){
			@Override
			public void jniCallRank(int actionCode, final int stage, int roundTimes,int goldNum) {
				super.jniCallRank(actionCode, stage, roundTimes, goldNum);
				// ACTION_RANKS submits the stage as the score and opens the leaderboards only if a
				// sign-in was recorded. ACTION_RANKS_SUBMIT only submits. submitScore itself falls
				// back to toRank when no sign-in is recorded.
				if(actionCode == ACTION_RANKS){
					GameMain.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameMain.this.submitScore(GameMain.this.getString(R.string.leaderboard_level_rank), stage);
							if(GameMain.this.share.getBoolean("existsSign", false))
									GameMain.this.toRank();
						}
					});
				}
				else if(actionCode == ACTION_RANKS_SUBMIT){
					GameMain.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameMain.this.submitScore(GameMain.this.getString(R.string.leaderboard_level_rank), stage);
						}
					});
				}
			}
    	};
    	JniUtil.init(listener, savedInstanceState);
		
		listener.addBanner(false);
        Log.i("",">>>>>>>>>>check index:"+Configure.isOpenIndex(this));
	}
    

	public void callPay(int stype) {
	}
    
    
    /**
     * Reads "target_rate" from the analytics online config. Any parse failure, including a null
     * value, is caught and leaves the default of 1.1.
     */
    public float getScoreRate(){
    	String result = MobclickAgent.getConfigParams(this, "target_rate");
    	float resultf = 1.1f;
    	try{
    		resultf = Float.valueOf(result);
    	}catch(Exception e){
    		
    	}
    	return resultf;
    }
    
    @Override
    protected void onResume() {
            super.onResume();
            JniUtil.onResume();
            MySDK.getSDK().onResume(this, true);
    }

    @Override
    protected void onPause() {
            super.onPause();
            JniUtil.onPause();
           	MySDK.getSDK().onPause(this);
    }
    
	@Override
	protected void onStart() {
		super.onStart();
        JniUtil.onStart();
		MySDK.getSDK().onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MySDK.getSDK().onStop(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, super.onKeyDown is skipped, so the SDK exit ad replaces the default
		// back handling here.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MySDK.getSDK().exitAd(this, true);
			return false;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackPressed() {
		// The back press goes to the SDK instead of finishing the activity.
		MySDK.getSDK().onBackPressed(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MySDK.getSDK().destory(this);
	}


	@Override
	public void finish() {
		// After the normal finish, the analytics session is closed and the process is ended, in
		// that order.
		super.finish();
		MobclickAgent.onKillProcess(this);
		Cocos2dxHelper.terminateProcess();
	}

	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
            // The chooser asks for red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8 bits.
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
            // GameMain should create stencil buffer
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

            return glSurfaceView;
    }
}
