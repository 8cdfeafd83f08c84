/*
 * With sound_on stored as false, the music stays silent on launch.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;

public class SoundOffStartTest extends GameRun {
	@Test
	public void soundOffIsKeptAcrossStartsAndItsButtonTurnsSoundOn() {
		prefs().edit().putBoolean("sound_on", false).commit();
		launch();
		run(1);
		assertFalse(ResourcesManager.getInstance().mMusic.isPlaying());
		// At (45, 660), the menu's sound button stores true and starts the music.
		tap(45, 660);
		assertTrue(prefs().getBoolean("sound_on", false));
		assertTrue(ResourcesManager.getInstance().mMusic.isPlaying());
	}
}
