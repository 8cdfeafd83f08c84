package com.daldalia.happyfarm.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A falling food or enemy. While physics is on it falls and sways sideways by itself, turning
 * every second, so pieces given the same speeds at the same time keep their formation.
 */
public class Food extends AnimatedSprite {
	// 掉落和左右移动的速度（像素/秒）
	private float mFallSpeed;
	private float mSideSpeed;
	private float mSideTime;
	private boolean mPhysicsEnabled;
	private boolean mCheckCollide;

	public Food(TiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(0, 0, region, vbom);
	}

	public void setSpeed(float fallSpeed, float sideSpeed) {
		mFallSpeed = fallSpeed;
		mSideSpeed = sideSpeed;
		// Restarts the sway phase, so pieces given speeds in the same frame turn together.
		mSideTime = 0;
	}

	public void setPhysicsEnabled(boolean enabled) {
		mPhysicsEnabled = enabled;
	}

	public boolean isCheckCollide() {
		return mCheckCollide;
	}

	public void setCheckCollide(boolean checkCollide) {
		mCheckCollide = checkCollide;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// With physics off the food neither falls nor sways, though super still runs its
		// animation.
		if (mPhysicsEnabled) {
			// Even whole seconds move it by mSideSpeed and odd ones by its negative. At 1.5 s it
			// moves the other way.
			mSideTime += pSecondsElapsed;
			// 每秒改变一次左右方向
			float side = ((int) mSideTime % 2 == 0) ? mSideSpeed : -mSideSpeed;
			// Stays within the 480 wide screen.
			setPosition(Math.max(0, Math.min(480 - getWidth(), getX() + side * pSecondsElapsed)),
					getY() + mFallSpeed * pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
