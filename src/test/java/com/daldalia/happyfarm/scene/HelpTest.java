/*
 * Opens help from the menu and closes it twice, once with a tap and once with Back, each time
 * returning to the menu.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.adt.SceneType;

import org.junit.Test;

public class HelpTest extends GameRun {
	@Test
	public void helpOpensFromTheMenuAndATapOrBackClosesIt() {
		launch();
		tap(225, 660);
		assertEquals(SceneType.CHILD_SCENE_HELP, scene());
		tap(240, 200);
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU));
		tap(225, 660);
		assertEquals(SceneType.CHILD_SCENE_HELP, scene());
		mActivity.onBackPressed();
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU));
	}
}
