// Stand-in for AndEngine (not the real engine): texture filtering options (ignored).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
