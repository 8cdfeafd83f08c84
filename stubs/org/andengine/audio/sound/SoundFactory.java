// Stand-in for AndEngine (not the real engine): makes Sounds from an asset that must exist (basePath + file).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String pPath) {
		sBasePath = pPath;
	}

	public static Sound createSoundFromAsset(SoundManager pManager, Context pContext, String pFile) throws IOException {
		pContext.getAssets().open(sBasePath + pFile).close();
		return new Sound();
	}
}
