// Stand-in for Google Play services games (not the real SDK): leaderboards kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {
	public static final Api API = new Api();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static final class LeaderboardsApi {
		/** Best score per leaderboard id. */
		private final Map<String, Long> mScores = new ConcurrentHashMap<String, Long>();

		public void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
			mScores.merge(pLeaderboardId, pScore, Math::max);
		}

		/** Extras map each leaderboard id to its best score. */
		public Intent getAllLeaderboardsIntent(GoogleApiClient pClient) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
			for (Map.Entry<String, Long> e : mScores.entrySet()) {
				intent.putExtra(e.getKey(), (long) e.getValue());
			}
			return intent;
		}
	}
}
