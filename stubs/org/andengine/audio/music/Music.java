// Stand-in for AndEngine (not the real engine): music that keeps its play state (no sound output).
package org.andengine.audio.music;

public class Music {
	private volatile boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isReleased() {
		return false;
	}

	/**
	 * Ignored here; AndEngine's Music sets looping.
	 */
	public void setLooping(boolean pLooping) {
	}
}
