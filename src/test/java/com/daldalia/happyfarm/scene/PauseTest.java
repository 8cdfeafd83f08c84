/*
 * Walks through the ways of pausing and of leaving the pause scene. Back while the help shows
 * starts play, and the pause button, back and an activity pause followed by a resume each open the
 * pause child scene with play stopped. The pause scene's taps at x 135, 245 and 360 resume play,
 * restart it with score 0, or return to the menu.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.entity.Food;

import org.junit.Test;

public class PauseTest extends GameRun {
	/**
	 * Fails the test unless the scene becomes the given type while GameCtrl.mBacking is false.
	 */
	private void at(SceneType type) {
		assertTrue(runUntil(() -> scene() == type && !GameCtrl.mBacking));
	}

	/**
	 * Sixty rounds of steer(false) and step(): used while paused to show a food's y stays fixed,
	 * and after resuming to show it grows.
	 */
	private void second() {
		for (int i = 0; i < 60; i++) {
			steer(false);
			step();
		}
	}

	@Test
	public void pauseButtonBackAndBackgroundPauseThenResumeRestartOrMenu() {
		launch();
		tap(240, 300);
		at(SceneType.SCENE_GAME);
		assertFalse(GameCtrl.mGameRunning);
		// Here back does not leave the game: with the help showing it switches mGameRunning from
		// false to true.
		mActivity.onBackPressed();
		assertTrue(GameCtrl.mGameRunning);
		// Needs a collidable food with y below 300 so its y can be compared before and after the
		// pause.
		assertTrue(steerUntil(false, () -> GameCtrl.mScore > 0 && foods().stream().anyMatch(f -> f.isCheckCollide() && f.getY() < 300)));
		Food food = foods().stream().filter(f -> f.isCheckCollide() && f.getY() < 300).findFirst().get();
		float y = food.getY();
		tap(440, 40);
		at(SceneType.CHILD_SCENE_PAUSE);
		assertFalse(GameCtrl.mGameRunning);
		second();
		assertEquals(y, food.getY(), 0);
		tap(135, 400);
		at(SceneType.SCENE_GAME);
		assertTrue(GameCtrl.mGameRunning);
		second();
		assertTrue(food.getY() > y);

		mActivity.onBackPressed();
		at(SceneType.CHILD_SCENE_PAUSE);
		second();
		tap(245, 400);
		at(SceneType.SCENE_GAME);
		assertTrue(GameCtrl.mGameRunning);
		assertEquals(0, GameCtrl.mScore);
		// Pausing and resuming the activity must land on the pause scene with play stopped.
		mController.pause();
		mController.resume();
		at(SceneType.CHILD_SCENE_PAUSE);
		assertFalse(GameCtrl.mGameRunning);
		mActivity.onBackPressed();
		at(SceneType.SCENE_MENU);

		play();
		tap(440, 40);
		at(SceneType.CHILD_SCENE_PAUSE);
		second();
		tap(360, 400);
		at(SceneType.SCENE_MENU);
	}
}
