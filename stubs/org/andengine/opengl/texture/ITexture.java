// Stand-in for AndEngine (not the real engine): a texture (no image is decoded).
package org.andengine.opengl.texture;

public interface ITexture {
}
