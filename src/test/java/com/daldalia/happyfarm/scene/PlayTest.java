/*
 * On a first start, a tap at (240, 300) reaches the game scene with the help screen at y 58, play
 * stopped and no food. A tap at (240, 400) must detach the help and start play, and after run(1.5)
 * food must exist.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.adt.SceneType;

import org.andengine.entity.Entity;
import org.junit.Test;

public class PlayTest extends GameRun {
	@Test
	public void firstStartShowsHelpAndATapStartsPlay() {
		launch();
		tap(240, 300);
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_GAME));
		run(2);
		// The UI layer holds the pause button, the score and the help screen.
		Entity help = (Entity) ((Entity) game().getChildByIndex(3)).getChildByIndex(2);
		assertEquals(58, help.getY(), 0);
		assertFalse(GameCtrl.mGameRunning);
		assertTrue(foods().isEmpty());
		tap(240, 400);
		// Detaching clears the child's parent, so a null parent shows the help left the UI layer.
		assertNull(help.getParent());
		assertTrue(GameCtrl.mGameRunning);
		run(1.5);
		assertFalse(foods().isEmpty());
	}
}
