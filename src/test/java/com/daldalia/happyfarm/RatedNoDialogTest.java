/*
 * Once rate_ok is stored, a launch shows no rating dialog and leaves the start count at two.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RatedNoDialogTest extends GameRun {
	@Test
	public void noRateDialogOnceRated() {
		prefs().edit().putInt("rate_count", 2).putBoolean("rate_ok", true).commit();
		launch();
		// Waits for the banner, which loads after the point where the dialog would be posted.
		assertTrue(runUntil(() -> mActivity.mAdView != null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, prefs().getInt("rate_count", 0));
	}
}
