// Stand-in for AndEngine (not the real engine): text layout options (alignment, ignored).
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign pAlign) {
	}
}
