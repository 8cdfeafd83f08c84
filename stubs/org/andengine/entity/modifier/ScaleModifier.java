// Stand-in for AndEngine (not the real engine): moves an entity's scale from one value to another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, pFrom, pTo, pEase);
	}

	@Override
	void apply(Entity pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
