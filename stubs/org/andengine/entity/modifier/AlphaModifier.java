// Stand-in for AndEngine (not the real engine): moves an entity's alpha from one value to another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	void apply(Entity pEntity, float pValue) {
		pEntity.setAlpha(pValue);
	}
}
