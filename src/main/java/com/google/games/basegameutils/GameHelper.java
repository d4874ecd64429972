package com.google.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Google Play Games for an activity and tells its listener the outcome.
 * Sign-in is silent on start; one the player asks for opens the account chooser when it fails.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Request code of the account chooser. */
	static final int RC_RESOLVE = 9001;

	private final Activity mActivity;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;
	private boolean mUserInitiatedSignIn;

	/** clientsToUse: only the games client is served. */
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	/**
	 * Must run before onStart, isSignedIn or any sign-in, because mGoogleApiClient stays null
	 * until then.
	 */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient(mActivity, this, this);
	}

	public void onStart(Activity act) {
		// Start clears the user flag, so a failed automatic connect only reports onSignInFailed.
		mUserInitiatedSignIn = false;
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mUserInitiatedSignIn = true;
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed() {
		if (mUserInitiatedSignIn) {
			// The flag is cleared before the chooser opens, so a second failure reports
			// onSignInFailed rather than reopening it; only Google accounts are offered.
			mUserInitiatedSignIn = false;
			mActivity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
					new String[] { "com.google" }, null, null, null, null), RC_RESOLVE);
		} else {
			mListener.onSignInFailed();
		}
	}

	/**
	 * Every other request code is ignored, so the activity can pass all its results through here.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode != RC_RESOLVE)
			return;
		if (responseCode == Activity.RESULT_OK) {
			// A chosen account retries the connection, and a cancelled chooser reports failure.
			mGoogleApiClient.connect();
		} else {
			mListener.onSignInFailed();
		}
	}

	public void signOut() {
		mGoogleApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}
}
