// Stand-in for AndEngine's TexturePacker extension (not the real one): a pack XML that is missing or broken.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(Throwable pCause) {
		super(pCause);
	}
}
