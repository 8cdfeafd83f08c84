/*
 * A tap lifts the hero to about y 480, and a second tap in the air does not stop it landing at
 * 600. Food caught in the air scores 150.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.entity.Hero01;

import org.junit.Test;

public class JumpTest extends GameRun {
	@Test
	public void aTapJumpsOnceAndFoodCaughtInTheAirScores150() {
		seedReturningPlayer();
		launch();
		play();
		Hero01 hero = game().mPlayer;
		tap(240, 400);
		run(0.5);
		assertEquals(480, hero.getY(), 5);
		tap(240, 400);
		run(0.55);
		assertEquals(600, hero.getY(), 0);
		// Waits for a good food whose bottom is between 540 and 590 and whose centre is within 30
		// pixels of the hero's centre (x + 40).
		assertTrue(steerUntil(false, () -> foods().stream().anyMatch(f -> isGood(f) && f.isCheckCollide() && f.getY() + f.getHeight() > 540
					&& f.getY() + f.getHeight() < 590 && Math.abs(f.getX() + f.getWidth() / 2 - hero.getX() - 40) < 30)));
		int score = GameCtrl.mScore;
		tap(240, 400);
		assertTrue(runUntil(() -> GameCtrl.mScore != score));
		assertEquals(score + 150, GameCtrl.mScore);
	}
}
