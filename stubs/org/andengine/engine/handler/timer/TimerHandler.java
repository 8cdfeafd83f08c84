// Stand-in for AndEngine (not the real engine): calls back once after a time, or once per period when repeating.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTime;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mDone;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		this(pSeconds, false, pCallback);
	}

	public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mTime = pSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mDone) return;
		mElapsed += pSecondsElapsed;
		if (mAutoReset) {
			for (; mElapsed >= mTime; mElapsed -= mTime) mCallback.onTimePassed(this);
		} else if (mElapsed >= mTime) {
			mDone = true;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mDone = false;
	}
}
