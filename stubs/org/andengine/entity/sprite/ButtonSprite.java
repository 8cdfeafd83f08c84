// Stand-in for AndEngine (not the real engine): a two-tile button (0 normal, 1 pressed) that clicks on release.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine's ButtonSprite, this stub has no enabled or disabled state, so it always reacts
 * to touches and uses only tiles 0 and 1.
 */
public class ButtonSprite extends TiledSprite {
	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final OnClickListener mListener;
	private boolean mPressed;

	public ButtonSprite(float pX, float pY, TiledTextureRegion pRegion, VertexBufferObjectManager pVbom, OnClickListener pListener) {
		super(pX, pY, pRegion, pVbom);
		mListener = pListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pEvent, float pLocalX, float pLocalY) {
		boolean click = false;
		if (pEvent.isActionDown()) {
			mPressed = true;
		} else if (pEvent.isActionMove()) {
			mPressed &= contains(pEvent.getX(), pEvent.getY());
		} else {
			click = mPressed && pEvent.isActionUp();
			mPressed = false;
		}
		setCurrentTileIndex(mPressed ? 1 : 0);
		if (click) mListener.onClick(this, pLocalX, pLocalY);
		return true;
	}
}
