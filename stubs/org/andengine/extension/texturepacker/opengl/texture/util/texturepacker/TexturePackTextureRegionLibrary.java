// Stand-in for AndEngine's TexturePacker extension (not the real one): a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mRegions = new HashMap<>();

	void put(int pId, TexturePackerTextureRegion pRegion) {
		mRegions.put(pId, pRegion);
	}

	public TexturePackerTextureRegion get(int pId) {
		return mRegions.get(pId);
	}
}
