package com.daldalia.happyfarm.entity;

import com.daldalia.happyfarm.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * The hero: tiles 0-3 walk and wait, 4-7 eat, 8-11 angry.
 */
public class Hero01 extends AnimatedSprite {

	/**
	 * Uses the mHero01TR tiles; callers choose which tile range to animate.
	 */
	public Hero01() {
		super(0, 0, ResourcesManager.getInstance().mHero01TR, ResourcesManager.getInstance().getMyVbom());
	}
}
