// Stand-in for AndEngine (not the real engine): makes Music from an asset that must exist (basePath + file).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String pPath) {
		sBasePath = pPath;
	}

	public static Music createMusicFromAsset(MusicManager pManager, Context pContext, String pFile) throws IOException {
		pContext.getAssets().open(sBasePath + pFile).close();
		return new Music();
	}
}
