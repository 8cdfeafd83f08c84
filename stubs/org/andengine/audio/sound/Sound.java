// Stand-in for AndEngine (not the real engine): a sound effect (no sound output).
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
