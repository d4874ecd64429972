package com.game.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.callevex.sdk.MySDK;

/**
 * The game's main activity with its switches: a subclass says whether the exit ad shows and
 * sets its switches in the app's settings.
 */
public abstract class BaseMain extends com.game.bubble.GameMain {

	public abstract boolean isOpen();

	public abstract void putSwitch(SharedPreferences settings);

	public abstract IPay getPay2();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The switches are written on every create, after GameMain's own onCreate has run.
		putSwitch(PreferenceManager.getDefaultSharedPreferences(this));
	}

	public void exitGame() {
		// isOpen decides whether exit shows the spot ad first or finishes at once.
		MySDK.getSDK().exitAd(this, isOpen());
	}
}
