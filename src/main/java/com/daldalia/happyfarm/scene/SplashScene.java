/*
 * Shows the startup screen: a white background, a horizontally centred logo, and a loading
 * animation whose frames change every 300 ms. disposeScene detaches and disposes both sprites
 * first, then the scene itself, and the back key ends the process.
 */
package com.daldalia.happyfarm.scene;

import com.daldalia.happyfarm.adt.SceneType;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends MyBaseScene {

	private AnimatedSprite mLoadingSprite;
	private Sprite mLogoSprite;
	
	public SplashScene() {
		this.createScene();
	}
	
	@Override
	public void createScene() {
		this.setBackground(new Background(1, 1, 1));
		
		mLogoSprite = new Sprite((480-mMyResManager.mLogoTR.getWidth())/2, 180,
				mMyResManager.mLogoTR, mMyVbom);
		this.attachChild(mLogoSprite);
		
		mLoadingSprite = new AnimatedSprite(275, 682, mMyResManager.mLoadingTR, mMyVbom);
		// AndEngine's animate with one duration loops through all frames, spending 300 ms on each.
		mLoadingSprite.animate(300);
		this.attachChild(mLoadingSprite);
	}
	
	@Override
	public void onBackKeyPressed() {
		mMyActivity.finish();
		System.exit(0);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	/**
	 * Children are detached and disposed before the scene itself; after this, neither sprite field
	 * may be used again.
	 */
	@Override
	public void disposeScene() {		
		mLogoSprite.detachSelf();
		mLogoSprite.dispose();
		
		mLoadingSprite.detachSelf();
		mLoadingSprite.dispose();
		
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void initScene() {
		
	}

	@Override
	public void exitScene() {
		
	}

}
