// Stand-in for AndEngine (not the real engine): a TTF font whose asset must exist; glyphs are assumed half the size wide.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

public class Font implements IFont {
	private final float mSize;

	Font(AssetManager pAssets, String pPath, float pSize) {
		try {
			pAssets.open(pPath).close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		mSize = pSize;
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		return mSize;
	}

	@Override
	public float getAdvance(char pChar) {
		return mSize / 2;
	}
}
