// Stand-in for Google Play Games' leaderboards (a sign-in service, not rebuilt): the best score of
// each leaderboard id is kept in the SharedPreferences store "leaderboards".
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			}
			SharedPreferences scores = client.getContext().getSharedPreferences("leaderboards",
					Context.MODE_PRIVATE);
			if (score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
				scores.edit().putLong(leaderboardId, score).commit();
			}
		}
	}
}
