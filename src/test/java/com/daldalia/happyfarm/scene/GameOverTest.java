/*
 * Signs in automatically, scores at least 200, then steers into bad food, and the hero turns
 * ANGRY. The score is saved as score_easy, the new-record badge becomes fully opaque, and the
 * menu's leaderboard tap sends the score.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;

import java.lang.reflect.Field;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameOverTest extends GameRun {
	@Test
	public void badFoodEndsTheGameWithRecordSavedAndSentToTheLeaderboard() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("auto_sign", 1).commit();
		seedReturningPlayer();
		launch();
		play();
		assertTrue(steerUntil(false, () -> GameCtrl.mScore >= 200));
		assertTrue(steerUntil(true, () -> GameCtrl.mGameOver));
		assertEquals(GameScene.GameStateEnum.ANGRY, game().mGameState);
		// The overlay comes late: the game scene is still current after 0.9 seconds, and the
		// overlay shows by 1.1 seconds.
		run(0.9);
		assertEquals(SceneType.SCENE_GAME, scene());
		run(0.2);
		assertEquals(SceneType.CHILD_SCENE_GAMEOVER, scene());
		assertEquals(GameCtrl.mScore, prefs().getInt("score_easy", 0));
		// The badge field is private, so reflection reads it.
		Field badge = GameOverChildScene.class.getDeclaredField("mNewRecord");
		badge.setAccessible(true);
		run(1.6);
		assertEquals(1, ((Sprite) badge.get(SceneManager.getInstance().mGameOverChildScene)).getAlpha(), 0.01);
		mActivity.onBackPressed();
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU && !GameCtrl.mBacking));
		tap(240, 400);
		assertEquals(GameCtrl.mScore, shadowOf(mActivity).getNextStartedActivityForResult().intent.getLongExtra("YOUR_LEADERBOARD_ID", 0));
	}
}
