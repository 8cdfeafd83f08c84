// Stand-in for AndEngine (not the real engine): reads a BMFont text .fnt from assets for its line height and advances.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.TextureManager;

/**
 * Reads only lineHeight and each char's xadvance from the .fnt text, so unlike AndEngine's
 * BitmapFont no page images or kerning are loaded, and load() does nothing.
 */
public class BitmapFont implements IFont {
	private final Map<Character, Integer> mAdvances = new HashMap<>();
	private int mLineHeight;

	public BitmapFont(TextureManager pManager, AssetManager pAssets, String pPath) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(pAssets.open(pPath)))) {
			for (String l; (l = r.readLine()) != null;) {
				if (l.startsWith("common ")) mLineHeight = value(l, "lineHeight");
				else if (l.startsWith("char ")) mAdvances.put((char) value(l, "id"), value(l, "xadvance"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int value(String pLine, String pKey) {
		for (String t : pLine.split("\\s+")) {
			if (t.startsWith(pKey + "=")) return Integer.parseInt(t.substring(pKey.length() + 1));
		}
		return 0;
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public float getAdvance(char pChar) {
		return mAdvances.getOrDefault(pChar, 0);
	}
}
