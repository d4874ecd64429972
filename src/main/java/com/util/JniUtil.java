package com.util;

import android.os.Bundle;

/**
 * The bridge between the native game and the Java side: the native game calls the static
 * jniCallRank and addBanner, which go to the listener given to init.
 */
public class JniUtil {
	/**
	 * Null until init; jniCallRank or addBanner before then throws NullPointerException.
	 */
	private static JniCall listener;

	public static void init(JniCall call, Bundle savedInstanceState) {
		listener = call;
	}

	public static void jniCallRank(int actionCode, int stage, int roundTimes, int goldNum) {
		listener.jniCallRank(actionCode, stage, roundTimes, goldNum);
	}

	public static void addBanner(boolean isTop) {
		listener.addBanner(isTop);
	}

	public static void onStart() {
		nativeOnStart();
	}

	public static void onResume() {
		nativeOnResume();
	}

	public static void onPause() {
		nativeOnPause();
	}

	/**
	 * Implemented in the native library, which must be loaded before onStart, onResume or onPause
	 * run.
	 */
	private static native void nativeOnStart();

	private static native void nativeOnResume();

	private static native void nativeOnPause();
}
