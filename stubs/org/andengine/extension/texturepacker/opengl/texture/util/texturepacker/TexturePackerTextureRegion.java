// Stand-in for AndEngine's TexturePacker extension (not the real one): one packed region's place in its texture.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Only stores position, size and the rotated flag; unlike AndEngine's regions, no texture
 * coordinates are computed.
 */
public class TexturePackerTextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mX, mY, mWidth, mHeight;
	private final boolean mRotated;

	TexturePackerTextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, boolean pRotated) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotated = pRotated;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public float getTextureX() {
		return mX;
	}

	public float getTextureY() {
		return mY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public boolean isRotated() {
		return mRotated;
	}
}
