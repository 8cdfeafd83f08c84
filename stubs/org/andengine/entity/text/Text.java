// Stand-in for AndEngine (not the real engine): a text entity sized from its font; more characters than its capacity throw.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Width is the sum of glyph advances and height is one line height, so newlines, TextOptions
 * alignment and setBlendFunction change nothing here, unlike AndEngine's Text.
 */
public class Text extends Entity {
	private final IFont mFont;
	private final int mCapacity;
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCapacity, VertexBufferObjectManager pVbom) {
		this(pX, pY, pFont, pText, pCapacity, null, pVbom);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCapacity, TextOptions pOptions, VertexBufferObjectManager pVbom) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCapacity = pCapacity;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > mCapacity) throw new IllegalStateException("Text '" + pText + "' is longer than the capacity " + mCapacity);
		mText = pText;
		mWidth = 0;
		for (int i = 0; i < pText.length(); i++) mWidth += mFont.getAdvance(pText.charAt(i));
		mHeight = mFont.getLineHeight();
		setScaleCenter(mWidth / 2, mHeight / 2);
	}

	public void setBlendFunction(int pSource, int pDestination) {
	}
}
