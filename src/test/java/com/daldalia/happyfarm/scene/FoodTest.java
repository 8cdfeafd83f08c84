/*
 * Steers to catch good food: the first catch scores 100, sets EAT, shows a "+100" combo that fades
 * out, and counts the shown score up to 100. Then it dodges until a food lands at y 720 minus its
 * height, leaves the active list and is hidden.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.entity.Food;

import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class FoodTest extends GameRun {
	@Test
	public void goodFoodCaughtScoresWithComboAndLandedFoodFadesBackToItsPool() {
		seedReturningPlayer();
		launch();
		play();
		assertTrue(steerUntil(false, () -> GameCtrl.mScore > 0));
		assertEquals(100, GameCtrl.mScore);
		assertEquals(GameScene.GameStateEnum.EAT, game().mGameState);
		// The UI layer holds the pause button, the score and then the combo text.
		Text combo = (Text) ((Entity) game().getChildByIndex(3)).getChildByIndex(2);
		assertEquals("+100", combo.getText().toString());
		assertTrue(combo.isVisible());
		assertTrue(steerUntil(false, () -> GameCtrl.mDisplayScore == 100));
		assertEquals("100", game().mScoreText.getText().toString());
		assertTrue(steerUntil(false, () -> !combo.isVisible()));

		assertTrue(dodgeUntil(() -> foods().stream().anyMatch(f -> !f.isCheckCollide())));
		Food landed = foods().stream().filter(f -> !f.isCheckCollide()).findFirst().get();
		assertEquals(720 - landed.getHeight(), landed.getY(), 0.01);
		assertTrue(dodgeUntil(() -> !foods().contains(landed)));
		assertFalse(landed.isVisible());
	}

	/**
	 * Works like steerUntil but keeps clear of every food, so the foods reach the ground.
	 */
	private boolean dodgeUntil(BooleanSupplier condition) {
		return runUntil(() -> {
			dodge();
			return condition.getAsBoolean();
		});
	}
}
