// Stand-in for AndEngine (not the real engine): plain texture manager holder.
package org.andengine.opengl.texture;

public class TextureManager {
}
