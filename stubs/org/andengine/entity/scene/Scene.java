// Stand-in for AndEngine (not the real engine): root entity with a background (not drawn), an optional child scene, touch areas and a touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Unlike AndEngine's Scene, nothing is drawn here: setBackground and setBackgroundEnabled do
 * nothing, and setChildScene ignores its modal-draw flag.
 */
public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = Collections.synchronizedList(new ArrayList<Sprite>());
	private Scene mChildScene;
	private boolean mModalUpdate, mModalTouch, mBindOnDown;
	private Sprite mBoundArea;
	private IOnSceneTouchListener mTouchListener;

	public void setBackground(IBackground pBackground) {
	}

	public void setBackgroundEnabled(boolean pEnabled) {
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mModalUpdate = pModalUpdate;
		mModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public void registerTouchArea(Sprite pArea) {
		mTouchAreas.add(pArea);
	}

	public void unregisterTouchArea(Sprite pArea) {
		mTouchAreas.remove(pArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mTouchListener = pListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnDown = pEnabled;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mModalUpdate) super.onManagedUpdate(pSecondsElapsed);
		Scene child = mChildScene;
		if (child != null) child.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		Scene child = mChildScene;
		if (child != null && (child.onSceneTouchEvent(pEvent) || mModalTouch)) return true;
		Sprite bound = mBoundArea;
		if (bound != null && !pEvent.isActionDown()) {
			if (!pEvent.isActionMove()) mBoundArea = null;
			if (touch(bound, pEvent)) return true;
		}
		List<Sprite> areas = new ArrayList<>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			Sprite area = areas.get(i);
			if (area.contains(pEvent.getX(), pEvent.getY()) && touch(area, pEvent)) {
				if (mBindOnDown && pEvent.isActionDown()) mBoundArea = area;
				return true;
			}
		}
		return mTouchListener != null && mTouchListener.onSceneTouchEvent(this, pEvent);
	}

	private static boolean touch(Sprite pArea, TouchEvent pEvent) {
		float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
