// Stand-in for AndEngine (not the real engine): moves an entity's x from one value to another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, pFrom, pTo, pEase);
	}

	@Override
	void apply(Entity pEntity, float pValue) {
		pEntity.setX(pValue);
	}
}
