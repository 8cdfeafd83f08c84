/*
 * Shows the pause overlay: a background image centred horizontally with three buttons in a row on
 * top of it. Resume and restart both call SceneManager.backToGameSceneFromPauseChildScene, passing
 * true and false, while the menu button and the back key both go through
 * fromPauseSceneToMenuScene. The scene's own background is disabled so whatever lies beneath stays
 * visible.
 */
package com.daldalia.happyfarm.scene;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;

public class PauseChildScene extends MyBaseScene {

	private static final int LAYER_GAME_PAUSE_BG = 0;
	
	public PauseChildScene() {
		this.createScene();
	}
	
	/**
	 * Shared by the menu button and the back key, so both play the click and return to the menu
	 * the same way.
	 */
	final void fromPauseSceneToMenuScene() {
		GameCtrl.playClickedSound();
		SceneManager.getInstance().backToMenuSceneFromPauseChildScene();		
	}
	
	@Override
	public void createScene() {
		for (int i = 0; i < 2; i++) {
			this.attachChild(new Entity());
		}
		
		// Centred as (480 - width) / 2; for example, a 400-pixel-wide background gets x = 40.
		final Sprite sprConfirmBg = new Sprite((480 - mMyResManager.mBgPauseTR.getWidth()) / 2, 280, mMyResManager.mBgPauseTR, mMyVbom);
		this.getChildByIndex(LAYER_GAME_PAUSE_BG).attachChild(sprConfirmBg);
		
		final int btnY = 355;
		int btnX = 90;
		// The three buttons share y 355 and are placed at x 90, 200 and 315.
		ButtonSprite btnContinue = new ButtonSprite(btnX, btnY, mMyResManager.mBtnResumeTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				SceneManager.getInstance().backToGameSceneFromPauseChildScene(true);
			}
			
		});		
		this.registerTouchArea(btnContinue);
		this.getChildByIndex(LAYER_GAME_PAUSE_BG).attachChild(btnContinue);
		// Only the resume button is passed to registerScaleButtonModifier.
		GameCtrl.registerScaleButtonModifier(btnContinue);
		
		btnX = 200;
		ButtonSprite btnRestart = new ButtonSprite(btnX, btnY, mMyResManager.mBtnRestartTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				SceneManager.getInstance().backToGameSceneFromPauseChildScene(false);
			}
			
		});
		this.registerTouchArea(btnRestart);
		this.getChildByIndex(LAYER_GAME_PAUSE_BG).attachChild(btnRestart);
		
		
		btnX = 315;
		ButtonSprite btnChangeMode = new ButtonSprite(btnX, btnY, mMyResManager.mBtnMenuTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				fromPauseSceneToMenuScene();
			}
			
		});
		this.registerTouchArea(btnChangeMode);
		this.getChildByIndex(LAYER_GAME_PAUSE_BG).attachChild(btnChangeMode);
		
		// Without a background fill of its own, the overlay draws over the scene beneath instead
		// of clearing it.
		this.setBackgroundEnabled(false);

		this.setTouchAreaBindingOnActionDownEnabled(true);	
	}

	@Override
	public void onBackKeyPressed() {
		fromPauseSceneToMenuScene();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.CHILD_SCENE_PAUSE;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void initScene() {
		
	}

	@Override
	public void exitScene() {
		
	}

}
