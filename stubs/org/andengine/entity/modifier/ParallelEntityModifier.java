// Stand-in for AndEngine (not the real engine): runs modifiers side by side; finishes when all have.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mParts;

	public ParallelEntityModifier(IEntityModifier... pParts) {
		super(0, 0, 0, null);
		mParts = pParts;
	}

	@Override
	float step(float pSeconds, IEntity pItem) {
		float used = 0;
		mFinished = true;
		for (IEntityModifier p : mParts) {
			used = Math.max(used, p.onUpdate(pSeconds, pItem));
			mFinished &= p.isFinished();
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier p : mParts) p.reset();
	}
}
