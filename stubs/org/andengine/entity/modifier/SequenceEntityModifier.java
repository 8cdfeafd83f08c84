// Stand-in for AndEngine (not the real engine): runs modifiers one after another; time left over from one carries into the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mParts;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pParts) {
		this(null, pParts);
	}

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pParts) {
		super(0, 0, 0, null);
		mParts = pParts;
		if (pListener != null) addModifierListener(pListener);
	}

	@Override
	float step(float pSeconds, IEntity pItem) {
		float left = pSeconds;
		while (!mFinished) {
			left -= mParts[mIndex].onUpdate(left, pItem);
			if (!mParts[mIndex].isFinished()) break;
			mFinished = ++mIndex == mParts.length;
		}
		return pSeconds - left;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier p : mParts) p.reset();
	}
}
