/*
 * Checks the leaderboard flow from a signed-out start with a stored easy best of 1200. One tap at
 * (240, 400) and one step must start an activity for result with request code 5001 and must store
 * auto_sign as 1.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class LeaderboardTest extends GameRun {
	@Test
	public void scoreSignsInSubmitsTheBestScoreAndOpensLeaderboards() {
		prefs().edit().putInt("score_easy", 1200).commit();
		launch();
		assertFalse(mActivity.isSignedIn());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		tap(240, 400);
		step();
		IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(5001, started.requestCode);
		// The leaderboards intent puts each leaderboard id's best submitted score into its extras,
		// so reading 1200 here shows the stored best was submitted; the default 0 would mean
		// nothing was.
		assertEquals(1200, started.intent.getLongExtra("YOUR_LEADERBOARD_ID", 0));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("auto_sign", 0));
	}
}
