/*
 * Two taps at (45, 660) toggle sound: the first must store sound_on as false and stop the music,
 * the second must store true and play it again.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.ResourcesManager;

import org.junit.Test;

public class SoundTest extends GameRun {
	@Test
	public void soundButtonTurnsSoundAndMusicOffAndOn() {
		launch();
		tap(45, 660);
		assertFalse(prefs().getBoolean("sound_on", true));
		assertFalse(ResourcesManager.getInstance().mMusic.isPlaying());
		tap(45, 660);
		// Here the default is false, so only a stored true passes.
		assertTrue(prefs().getBoolean("sound_on", false));
		assertTrue(ResourcesManager.getInstance().mMusic.isPlaying());
	}
}
