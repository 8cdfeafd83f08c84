/*
 * Checks that a stored auto_sign of 1 signs the player in at launch without starting any activity,
 * such as an account chooser.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AutoSignInTest extends GameRun {
	@Test
	public void aPlayerWhoSignedInForLeaderboardsIsSignedInAgainOnStart() {
		// Written to the default preferences, not to the game's own sp1 file.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("auto_sign", 1).commit();
		launch();
		assertTrue(mActivity.isSignedIn());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}
}
