// Stand-in for AndEngine (not the real engine): a tiled sprite whose tile advances with update time.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mDurations;
	private int mFirst, mLast;
	private boolean mLoop, mAnimating;
	private float mMillis;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pRegion, VertexBufferObjectManager pVbom) {
		super(pX, pY, pRegion, pVbom);
	}

	public void animate(long pFrameDuration) {
		long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		animate(durations, 0, durations.length - 1, true);
	}

	public void animate(long[] pDurations, int pFirst, int pLast, boolean pLoop) {
		mDurations = pDurations;
		mFirst = pFirst;
		mLast = pLast;
		mLoop = pLoop;
		mMillis = 0;
		mAnimating = true;
		setCurrentTileIndex(pFirst);
	}

	public void stopAnimation() {
		mAnimating = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimating) {
			mMillis += pSecondsElapsed * 1000;
			for (int tile; mAnimating && mMillis >= mDurations[(tile = getCurrentTileIndex()) - mFirst];) {
				mMillis -= mDurations[tile - mFirst];
				if (tile < mLast) setCurrentTileIndex(tile + 1);
				else if (mLoop) setCurrentTileIndex(mFirst);
				else mAnimating = false;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
