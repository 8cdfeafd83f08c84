// Stand-in for AndEngine (not the real engine): plain music manager holder.
package org.andengine.audio.music;

public class MusicManager {
}
