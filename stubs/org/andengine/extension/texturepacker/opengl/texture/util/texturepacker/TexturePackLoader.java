// Stand-in for AndEngine's TexturePacker extension (not the real one): parses a TexturePacker XML from assets into a TexturePack.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;

/**
 * Builds regions from the XML's texture and textureregion tags, but unlike the TexturePacker
 * extension it reads no image file: each texture is only an empty atlas of the given width and
 * height, and the returned pack gets no texture of its own.
 */
public class TexturePackLoader {
	private final TextureManager mManager;
	private final String mBasePath;

	public TexturePackLoader(TextureManager pManager, String pBasePath) {
		mManager = pManager;
		mBasePath = pBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssets, String pFile) throws TexturePackParseException {
		try (InputStream in = pAssets.open(mBasePath + pFile)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			ITexture texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int e; (e = p.next()) != XmlPullParser.END_DOCUMENT;) {
				if (e != XmlPullParser.START_TAG) continue;
				if (p.getName().equals("texture")) {
					texture = new BitmapTextureAtlas(mManager, number(p, "width"), number(p, "height"), TextureOptions.BILINEAR);
				} else if (p.getName().equals("textureregion")) {
					library.put(number(p, "id"), new TexturePackerTextureRegion(texture, number(p, "x"), number(p, "y"),
							number(p, "width"), number(p, "height"), Boolean.parseBoolean(p.getAttributeValue(null, "rotated"))));
				}
			}
			return new TexturePack(library);
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int number(XmlPullParser pParser, String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
