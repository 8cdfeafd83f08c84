// Stand-in for AndEngine (not the real engine): repeats a modifier forever, resetting it each time it ends.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(0, 0, 0, null);
		mModifier = pModifier;
	}

	@Override
	float step(float pSeconds, IEntity pItem) {
		for (float left = pSeconds; left > 0;) {
			left -= mModifier.onUpdate(left, pItem);
			if (mModifier.isFinished()) mModifier.reset();
		}
		return pSeconds;
	}
}
