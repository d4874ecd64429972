// Stand-in for Google Play Games' API client (a sign-in service, not rebuilt): connected when the
// device holds an account of type "com.google"; the callbacks come later on the main thread, as
// the real client's do.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		/**
		 * Unlike the real listener, which receives a ConnectionResult, this one takes no argument.
		 */
		void onConnectionFailed();
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
				if (connected) {
					callbacks.onConnected(null);
				} else {
					failedListener.onConnectionFailed();
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Context getContext() {
		return context;
	}
}
