/*
 * With a start count of four, scores, then loses to bad food. It then taps the overlay's buttons:
 * the publisher's store search, sharing the app page, rating, and restarting with the score back
 * at zero. After a second game over it returns to the menu, where the interstitial opened on the
 * way takes the next Back.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.R;
import com.daldalia.happyfarm.adt.SceneType;

import org.junit.Test;

public class GameOverOverlayTest extends GameRun {
	/**
	 * Steers into bad food until the overlay shows, then waits a second so it takes taps.
	 */
	private void gameOver() {
		assertTrue(steerUntil(true, () -> scene() == SceneType.CHILD_SCENE_GAMEOVER));
		run(1);
	}

	/**
	 * The action and data of the intent the last tap started, joined by a space for a single
	 * comparison.
	 */
	private String view() {
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		return intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void overlayOpensStorePagesSharesRatesRestartsAndGoesToMenu() {
		prefs().edit().putInt("rate_count", 4).commit();
		launch();
		play();
		assertTrue(steerUntil(false, () -> GameCtrl.mScore > 0));
		gameOver();
		tap(135, 590);
		assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:Example+Games+Studio", view());
		tap(240, 590);
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(mActivity.getString(R.string.share_app) + "https://play.google.com/store/apps/details?id=com.daldalia.happyfarm",
				send.getStringExtra(Intent.EXTRA_TEXT));
		tap(345, 590);
		assertTrue(prefs().getBoolean("rate_ok", false));
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.daldalia.happyfarm", view());

		tap(165, 495);
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_GAME));
		assertTrue(GameCtrl.mGameRunning);
		assertEquals(0, GameCtrl.mScore);
		gameOver();
		tap(305, 495);
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU));
		// The interstitial opened on the way is open: it takes the next Back.
		assertTrue(Chartboost.onBackPressed());
	}
}
