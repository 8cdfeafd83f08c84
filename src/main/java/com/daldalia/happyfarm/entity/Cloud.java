package com.daldalia.happyfarm.entity;

import com.daldalia.happyfarm.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;

/**
 * A cloud drifting sideways at a speed between a and b pixels per second (negative: to the left);
 * once it has left the 480 wide screen it comes back in from the other side.
 */
public class Cloud extends Sprite {
	private final float mSpeed;

	public Cloud(int a, int b) {
		super(0, 0, ResourcesManager.getInstance().mCloud1TR, ResourcesManager.getInstance().getMyVbom());
		// A whole speed from a to b inclusive; a speed of 0 never moves or wraps.
		mSpeed = MathUtils.random(a, b);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		float x = getX() + mSpeed * pSecondsElapsed;
		// Wraps only once the cloud is fully off screen: past minus its scaled width on the left,
		// or past 480 on the right.
		if (mSpeed < 0 && x < -getWidthScaled()) {
			x = 480;
		} else if (mSpeed > 0 && x > 480) {
			x = -getWidthScaled();
		}
		setX(x);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
