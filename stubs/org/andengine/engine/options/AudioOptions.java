// Stand-in for AndEngine (not the real engine): takes whether sound and music are wanted (nothing plays here).
package org.andengine.engine.options;

public class AudioOptions {
	public void setNeedsSound(boolean pNeedsSound) {
	}

	public void setNeedsMusic(boolean pNeedsMusic) {
	}
}
