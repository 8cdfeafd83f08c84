// Stand-in for AndEngine (not the real engine): the metrics a Text needs to size itself.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	float getAdvance(char pChar);
}
