// Stand-in for AndEngine's TexturePacker extension (not the real one): a texture and its region library (loading is a no-op).
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePack {
	private final TexturePackTextureRegionLibrary mLibrary;

	TexturePack(TexturePackTextureRegionLibrary pLibrary) {
		mLibrary = pLibrary;
	}

	public void loadTexture() {
	}

	public void unloadTexture() {
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mLibrary;
	}
}
