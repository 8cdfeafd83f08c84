/*
 * Moves the hero out of reach and records the game's food count at each enemy (tag 60 or more) and
 * each formation (a frame adding several foods). Enemies must come at 47, 89 and 126 and
 * formations at 33, 66 and 99, leaving the pace at 6 and the good-food rate at 48.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.entity.Food;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FallingPaceTest extends GameRun {
	@Test
	public void enemiesFormationsAndThePaceComeAtSetFoodCounts() {
		seedReturningPlayer();
		launch();
		play();
		assertEquals(10, game().mCurrenFallingCtrlModNum);
		// Out of the food's way, so play never ends.
		game().mPlayer.setY(-1000);
		List<Integer> enemies = new ArrayList<>();
		List<Integer> formations = new ArrayList<>();
		List<Food> seen = new ArrayList<>();
		assertTrue(runUntil(() -> {
			List<Food> now = foods();
			List<Food> added = new ArrayList<>(now);
			added.removeAll(seen);
			seen.clear();
			seen.addAll(now);
			added.stream().filter(f -> f.getTag() >= 60).forEach(f -> enemies.add(game().mTotalFoodNums));
			if (added.size() > 1) {
				formations.add(game().mTotalFoodNums);
				float y = added.get(0).getY();
				// A formation is eight or more good foods whose heights differ by whole multiples
				// of 70.
				assertTrue(added.size() >= 8 && added.stream().allMatch(f -> isGood(f) && Math.abs(Math.IEEEremainder(f.getY() - y, 70)) < 0.01));
			}
			return game().mTotalFoodNums >= 127;
		}));
		assertEquals(Arrays.asList(47, 89, 126), enemies);
		assertEquals(Arrays.asList(33, 66, 99), formations);
		assertEquals(6, game().mCurrenFallingCtrlModNum);
		assertEquals(48, game().mCurrenOkFoodRate);
	}
}
