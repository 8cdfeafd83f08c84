// Stand-in for AndEngine (not the real engine): a plain colour background (never drawn).
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	public Background(float pRed, float pGreen, float pBlue) {
	}
}
