/*
 * Shows one help image as a child overlay that closes on any touch or on the back key. createScene
 * adds two layer entities, centres the image on the first, and sends every touch-down to
 * onBackKeyPressed, which asks SceneManager to return to the menu.
 */
package com.daldalia.happyfarm.scene;

import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class HelpChildScene extends MyBaseScene {

	public HelpChildScene() {
		createScene();
	}
	
	@Override
	public void createScene() {
		for (int i = 0; i < 2; i++) {
			Entity subScene = new Entity();
			attachChild(subScene);
		}
		
		// Centred across the 480-pixel width, with a fixed top at 140.
		final Sprite sprite = new Sprite((480 - mMyResManager.mBgHelpTR.getWidth()) / 2, 140, mMyResManager.mBgHelpTR, mMyVbom);
		this.getChildByIndex(0).attachChild(sprite);
		
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Only ACTION_DOWN closes the overlay, so one tap leaves once, and returning true
				// for every event consumes all touches here.
				if (pSceneTouchEvent.isActionDown()) {
					onBackKeyPressed();
				}
				return true;
			}
		});
		
		this.setBackgroundEnabled(false);
	}

	@Override
	public void initScene() {
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().backToMenuSceneFromHelpChildScene();
	}

	@Override
	public void exitScene() {
	}

	@Override
	public void disposeScene() {
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.CHILD_SCENE_HELP;
	}
}
