package com.daldalia.happyfarm.adt;

import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.entity.Food;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;

/**
 * Pool of one kind of food; each food carries the pool's tag.
 */
public class FoodPOOL extends GenericPool<Food> {
	private final TiledTextureRegion mRegion;
	private final int mTag;

	public FoodPOOL(TiledTextureRegion region, int tag) {
		mRegion = region;
		mTag = tag;
	}

	/**
	 * Allocates initialCount foods up front, so the first obtains during play don't have to create
	 * them.
	 */
	public FoodPOOL(TiledTextureRegion region, int tag, int initialCount) {
		this(region, tag);
		batchAllocatePoolItems(initialCount);
	}

	@Override
	protected Food onAllocatePoolItem() {
		Food food = new Food(mRegion, ResourcesManager.getInstance().getMyVbom());
		food.setTag(mTag);
		// Cycles the food's tiles every 300 ms.
		food.animate(300);
		return food;
	}

	/**
	 * Readies the food just above the top of the screen at a random x; enemies and formations then
	 * place it themselves.
	 */
	@Override
	protected void onHandleObtainItem(Food food) {
		food.clearEntityModifiers();
		food.setAlpha(1.0f);
		food.setVisible(true);
		// An x from 0 to 480 minus the width keeps the food on the 480 wide screen. A y of minus
		// the height puts its bottom at the top edge.
		food.setPosition(MathUtils.random(0, 480 - (int) food.getWidth()), -food.getHeight());
		food.setCheckCollide(true);
		food.setPhysicsEnabled(true);
	}

	/**
	 * Hides and stops the food; it stays attached to its layer for the next use.
	 */
	@Override
	protected void onHandleRecycleItem(Food food) {
		// Collision and physics go off first, so a recycled food is neither hit nor moved.
		food.setCheckCollide(false);
		food.setPhysicsEnabled(false);
		food.clearEntityModifiers();
		food.setVisible(false);
	}
}
