package com.daldalia.happyfarm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldalia.happyfarm.adt.SceneType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches HappyFarmActivity as Android does and lets the engine run on its own until
 * the menu shows, printing each scene type as it becomes current.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws InterruptedException {
		Robolectric.buildActivity(HappyFarmActivity.class).setup();
		SceneType shown = null;
		// At most 20000 frames of 16 ms, about five minutes of game time, stopping once the menu
		// is current.
		for (int i = 0; i < 20000 && shown != SceneType.SCENE_MENU; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Gives the background loading real time, which idling the looper doesn't advance.
			Thread.sleep(1);
			// SceneManager is built by the game itself, once ResourcesManager holds the engine.
			if (ResourcesManager.getInstance().getMyVbom() != null && SceneManager.getInstance().getCurrentScene() != null
					&& SceneManager.getInstance().getCurrentSceneType() != shown) {
				// Only a change of scene type is printed.
				shown = SceneManager.getInstance().getCurrentSceneType();
				System.out.println(shown);
			}
		}
	}
}
