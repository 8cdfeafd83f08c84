// Stand-in for AndEngine (not the real engine): plain font manager holder.
package org.andengine.opengl.font;

public class FontManager {
}
