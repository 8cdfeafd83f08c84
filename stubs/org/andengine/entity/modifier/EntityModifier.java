// Stand-in for AndEngine (not the real engine): base of the entity modifiers: listeners, start/finish, and a from-to value eased over a duration.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mListeners = new ArrayList<>();
	private final float mDuration, mFrom, mTo;
	private final IEaseFunction mEase;
	private float mElapsed;
	private boolean mStarted;
	boolean mFinished;

	EntityModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mEase = pEase;
	}

	@Override
	public void addModifierListener(IModifierListener<IEntity> pListener) {
		mListeners.add(pListener);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = mFinished = false;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			apply((Entity) pItem, mFrom);
			for (IModifierListener<IEntity> l : new ArrayList<>(mListeners)) l.onModifierStarted(this, pItem);
		}
		float used = step(pSecondsElapsed, pItem);
		if (mFinished) {
			for (IModifierListener<IEntity> l : new ArrayList<>(mListeners)) l.onModifierFinished(this, pItem);
		}
		return used;
	}

	float step(float pSeconds, IEntity pItem) {
		if (pSeconds >= mDuration - mElapsed) {
			pSeconds = mDuration - mElapsed;
			mElapsed = mDuration;
			mFinished = true;
		} else {
			mElapsed += pSeconds;
		}
		float p = mEase == null ? mElapsed / mDuration : mEase.getPercentage(mElapsed, mDuration);
		apply((Entity) pItem, mFrom + (mTo - mFrom) * p);
		return pSeconds;
	}

	void apply(Entity pEntity, float pValue) {
	}
}
