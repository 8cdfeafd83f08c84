// Stand-in for AndEngine (not the real engine): plain sound manager holder.
package org.andengine.audio.sound;

public class SoundManager {
}
