// Stand-in for AndEngine (not the real engine): alpha from 1 to 0 over a duration.
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(float pDuration) {
		super(pDuration, 1, 0);
	}
}
