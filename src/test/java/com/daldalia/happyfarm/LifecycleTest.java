/*
 * Sends the launched game to the background and back. On pause the music stops and the
 * accelerometer listener is removed; on resume the music plays again.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;

public class LifecycleTest extends GameRun {
	@Test
	public void backgroundPausesMusicAndTiltAndReturnResumesThem() {
		seedReturningPlayer();
		launch();
		var music = ResourcesManager.getInstance().mMusic;
		assertTrue(music.isPlaying());
		assertNotNull(mActivity.mAdView);
		mController.pause();
		assertFalse(music.isPlaying());
		assertTrue(shadowOf(sensors()).getListeners().isEmpty());
		mController.resume();
		assertTrue(music.isPlaying());
		// This reading reaches GameCtrl.mAccX only if resume registered the listener again.
		tilt(4);
		assertEquals(4, GameCtrl.mAccX, 0);
	}
}
