// Stand-in for AndEngine (not the real engine): makes Fonts from font files in assets (basePath + file).
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Both methods ignore the texture, options, anti-aliasing, colour and stroke arguments and return
 * a plain Font, where AndEngine's createStrokeFromAsset gives a StrokeFont.
 */
public class FontFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String pPath) {
		sBasePath = pPath;
	}

	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pOptions, AssetManager pAssets, String pFile, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(pAssets, sBasePath + pFile, pSize);
	}

	public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssets, String pFile, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		return new Font(pAssets, sBasePath + pFile, pSize);
	}
}
