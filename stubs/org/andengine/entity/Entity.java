// Stand-in for AndEngine (not the real engine): a node with position, size, scale, alpha, children, update handlers and modifiers, updated each tick.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private final List<Entity> mChildren = Collections.synchronizedList(new ArrayList<Entity>());
	private final List<IUpdateHandler> mHandlers = Collections.synchronizedList(new ArrayList<IUpdateHandler>());
	private final List<IEntityModifier> mModifiers = Collections.synchronizedList(new ArrayList<IEntityModifier>());
	private Entity mParent;
	private float mX, mY, mScaleX = 1, mScaleY = 1, mCenterX, mCenterY, mAlpha = 1;
	protected float mWidth, mHeight;
	private boolean mVisible = true;
	private int mTag;

	public Entity() {
	}

	protected Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public void setScaleCenter(float pX, float pY) {
		mCenterX = pX;
		mCenterY = pY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * Only the alpha is kept in this stub; AndEngine's setColor also sets the red, green and blue.
	 */
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setFlippedHorizontal(boolean pFlipped) {
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(int pTag) {
		mTag = pTag;
	}

	public IEntity getParent() {
		return mParent;
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Attaching an entity that already has a parent is not rejected here, unlike AndEngine, which
	 * throws an IllegalStateException.
	 */
	@Override
	public void attachChild(IEntity pEntity) {
		((Entity) pEntity).mParent = this;
		mChildren.add((Entity) pEntity);
	}

	@Override
	public void detachChild(IEntity pEntity) {
		if (mChildren.remove(pEntity)) ((Entity) pEntity).mParent = null;
	}

	public void detachSelf() {
		if (mParent != null) mParent.detachChild(this);
	}

	public void dispose() {
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pHandler) {
		mHandlers.remove(pHandler);
	}

	@Override
	public void registerEntityModifier(IEntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier m : new ArrayList<>(mModifiers)) {
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished()) mModifiers.remove(m);
		}
		for (IUpdateHandler h : new ArrayList<>(mHandlers)) h.onUpdate(pSecondsElapsed);
		for (Entity c : new ArrayList<>(mChildren)) c.onUpdate(pSecondsElapsed);
	}

	/**
	 * Applies only position and scale about the scale center. AndEngine's transformation also
	 * applies rotation and skew.
	 */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		pX = mX + mCenterX + (pX - mCenterX) * mScaleX;
		pY = mY + mCenterY + (pY - mCenterY) * mScaleY;
		return mParent == null ? new float[] { pX, pY } : mParent.convertLocalToSceneCoordinates(pX, pY);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		if (mParent != null) {
			float[] p = mParent.convertSceneToLocalCoordinates(pX, pY);
			pX = p[0];
			pY = p[1];
		}
		return new float[] { mCenterX + (pX - mX - mCenterX) / mScaleX, mCenterY + (pY - mY - mCenterY) / mScaleY };
	}

	private float[] sceneRect() {
		float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	public boolean contains(float pSceneX, float pSceneY) {
		float[] r = sceneRect();
		return pSceneX >= r[0] && pSceneY >= r[1] && pSceneX <= r[2] && pSceneY <= r[3];
	}

	public boolean collidesWith(Entity pOther) {
		float[] a = sceneRect(), b = pOther.sceneRect();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}
}
