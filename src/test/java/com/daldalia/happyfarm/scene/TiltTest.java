/*
 * With a returning player in play, the hero starts at x 200. A tilt of 3 moves it 6 per update, so
 * the first two changes give 206 and 212, and after run(1.1) it stands at exactly 400. Tilts of ±3
 * or -9 must give FAST_WALK, 2.5 or -2 SLOW_WALK, and ±0.5 WAIT; after the tilt of -9 and run(1),
 * x is exactly 0.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.entity.Hero01;
import com.daldalia.happyfarm.scene.GameScene.GameStateEnum;

import org.junit.Test;

public class TiltTest extends GameRun {
	@Test
	public void tiltMovesTheHeroOneStepATickWithinTheScreenAndSetsItsWalk() {
		seedReturningPlayer();
		launch();
		play();
		Hero01 hero = game().mPlayer;
		assertEquals(200, hero.getX(), 0);
		tilt(3);
		assertTrue(runUntil(() -> hero.getX() != 200));
		assertEquals(206, hero.getX(), 0.01);
		assertTrue(runUntil(() -> hero.getX() != 206));
		assertEquals(212, hero.getX(), 0.01);
		run(1.1);
		assertEquals(400, hero.getX(), 0);
		walk(3, GameStateEnum.FAST_WALK);
		walk(2.5f, GameStateEnum.SLOW_WALK);
		walk(0.5f, GameStateEnum.WAIT);
		walk(-0.5f, GameStateEnum.WAIT);
		walk(-2, GameStateEnum.SLOW_WALK);
		walk(-9, GameStateEnum.FAST_WALK);
		run(1);
		assertEquals(0, hero.getX(), 0);
	}

	/**
	 * Sets the tilt and runs 0.3, then checks the game state; the tile index must be at most 3 in
	 * every state, WAIT included.
	 */
	private void walk(float x, GameStateEnum state) {
		tilt(x);
		run(0.3);
		assertEquals(state, game().mGameState);
		assertTrue(game().mPlayer.getCurrentTileIndex() <= 3);
	}
}
