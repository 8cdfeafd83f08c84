// Stand-in for AndEngine (not the real engine): a background showing a sprite (never drawn).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
	public SpriteBackground(Sprite pSprite) {
	}
}
