/*
 * Walks the Back key through the game. An open interstitial takes Back first, and Back is ignored
 * while GameCtrl.mBacking marks a scene change. In the game, Back pauses and then leaves for the
 * menu.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.adt.SceneType;

import org.junit.Test;

public class BackTest extends GameRun {
	/**
	 * Waits until the menu is current and no scene change is in progress.
	 */
	private void atMenu() {
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU && !GameCtrl.mBacking));
	}

	@Test
	public void interstitialTakesBackFirstAndBackDuringASceneChangeIsIgnored() {
		seedReturningPlayer();
		launch();
		play();
		tap(440, 40);
		run(1);
		tap(360, 400);
		assertTrue(GameCtrl.mBacking);
		// Ignored during the change, so it leaves the interstitial just opened open.
		mActivity.onBackPressed();
		atMenu();
		play();
		// The interstitial left open above takes this Back, so the game keeps running.
		mActivity.onBackPressed();
		run(1);
		assertEquals(SceneType.SCENE_GAME, scene());
		assertTrue(GameCtrl.mGameRunning);
		mActivity.onBackPressed();
		assertEquals(SceneType.CHILD_SCENE_PAUSE, scene());
		mActivity.onBackPressed();
		atMenu();

		tap(225, 660);
		assertEquals(SceneType.CHILD_SCENE_HELP, scene());
		run(1);
		mActivity.onBackPressed();
		// The first Back on help starts the return, and a second Back during it does not stop the
		// menu from showing.
		assertTrue(GameCtrl.mBacking);
		mActivity.onBackPressed();
		run(1);
		assertEquals(SceneType.SCENE_MENU, scene());
		assertFalse(GameCtrl.mBacking);
	}
}
