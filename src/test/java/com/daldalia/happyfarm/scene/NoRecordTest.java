/*
 * Plays a game with a stored easy best of 100000 until game over, then checks the game-over child
 * scene. Its mNewRecord sprite must stay at alpha 0, and score_easy must still read 100000.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;

import java.lang.reflect.Field;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class NoRecordTest extends GameRun {
	@Test
	public void aScoreUnderTheBestShowsNoBadgeAndKeepsTheBest() throws Exception {
		prefs().edit().putInt("score_easy", 100000).commit();
		seedReturningPlayer();
		launch();
		play();
		assertTrue(steerUntil(true, () -> GameCtrl.mGameOver));
		assertTrue(runUntil(() -> scene() == SceneType.CHILD_SCENE_GAMEOVER));
		run(2);
		// The field is private and read by reflection, so renaming it in GameOverChildScene makes
		// this test fail with NoSuchFieldException rather than a compile error.
		Field badge = GameOverChildScene.class.getDeclaredField("mNewRecord");
		badge.setAccessible(true);
		assertEquals(0, ((Sprite) badge.get(SceneManager.getInstance().mGameOverChildScene)).getAlpha(), 0);
		assertEquals(100000, prefs().getInt("score_easy", 0));
	}
}
