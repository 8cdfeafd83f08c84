// Stand-in for AndEngine (not the real engine): a region's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
