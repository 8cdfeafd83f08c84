// Stand-in for AndEngine (not the real engine): does nothing for a duration.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, 0, 0, null);
	}
}
