/*
 * Launches with no stored preferences and follows a first start: the splash, then the menu, then
 * the banner and the menu interstitial. Music plays, the start count is one, and no rating dialog
 * shows.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameRun {
	@Test
	public void splashThenMenuWithMusicAdsAndNoDialogOnFirstStart() {
		// Builds the activity here rather than through launch(), which would wait past the splash
		// and add an accelerometer.
		mController = Robolectric.buildActivity(HappyFarmActivity.class);
		mActivity = mController.get();
		mController.setup();
		assertTrue(runUntil(() -> scene() != null));
		assertEquals(SceneType.SCENE_SPLASH, scene());
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU));
		// The banner and the interstitial come at the end of the background loading.
		assertTrue(runUntil(() -> mActivity.mAdView != null && Chartboost.hasInterstitial("Main Menu")));
		assertTrue(ResourcesManager.getInstance().mMusic.isPlaying());
		assertEquals(1, prefs().getInt("rate_count", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
