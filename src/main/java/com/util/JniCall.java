package com.util;

/**
 * What the native game asks of the Java side.
 */
public interface JniCall {
	/** Submit the stage to the leaderboard and open the leaderboards. */
	int ACTION_RANKS = 2100;
	/** Only submit the stage to the leaderboard. */
	int ACTION_RANKS_SUBMIT = 2101;

	void jniCallRank(int actionCode, int stage, int roundTimes, int goldNum);

	/**
	 * isTop picks the top edge; false puts the banner at the bottom.
	 */
	void addBanner(boolean isTop);
}
