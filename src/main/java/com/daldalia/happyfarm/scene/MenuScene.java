/*
 * Builds and runs the main menu, a scene with three layer entities (clouds, buttons, and a dark
 * full-screen mask) stacked so each later layer draws over the earlier ones. Button taps either
 * hand navigation to SceneManager or launch outside activities such as the store, a share chooser
 * or the leaderboards. The sound toggle is two buttons at the same spot, and only one of them is
 * attached and registered at a time, swapped by setSoundOff and setSoundOn while the choice is
 * stored through SPUtil. initScene hides the mask and exitScene shows it again, so the menu is
 * dimmed whenever it is not the active scene.
 */
package com.daldalia.happyfarm.scene;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.R;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.constants.SpriteTag;
import com.daldalia.happyfarm.entity.Cloud;
import com.daldalia.happyfarm.sound.MySoundManager;
import com.daldalia.happyfarm.util.SPUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;

public class MenuScene extends MyBaseScene implements SpriteTag {

	/**
	 * Indexes into the child entities made by createScene; each must stay below LAYER_MENU_COUNTS,
	 * and because children draw in attach order the mask at 2 covers the HUD at 1, which covers
	 * the clouds at 0.
	 */
	private static final int LAYER_MENU_CLOUD = 0;
	private static final int LAYER_MENU_HUD = 1;
	private static final int LAYER_MENU_TOP_MASK = 2;
	private static final int LAYER_MENU_COUNTS = 3;

	/**
	 * Both toggle sprites are created once and kept, so a tap can swap one for the other without
	 * rebuilding it.
	 */
	private Sprite mBtnSoundOn, mBtnSoundOff;
	
	/**
	 * The MyBaseScene constructor has already filled the resource fields before this body runs,
	 * and createScene depends on them.
	 */
	public MenuScene() {
		this.createScene();
	}
	
	/**
	 * Adds four clouds to the given layer; the first two are scaled down, faded and flipped, and
	 * the last two keep their default scale and alpha.
	 */
	private void setMoveingCloud(int layer) {
		Cloud cloud = new Cloud(-2, -1);
		cloud.setPosition(300, -20);
		cloud.setScale(0.3f);
		cloud.setAlpha(0.4f);
		cloud.setFlippedHorizontal(true);
		this.getChildByIndex(layer).attachChild(cloud);
		
		cloud = new Cloud(-6, -4);
		cloud.setPosition(280, 30);
		cloud.setScale(0.7f);
		cloud.setAlpha(0.8f);
		cloud.setFlippedHorizontal(true);
		this.getChildByIndex(layer).attachChild(cloud);
		
		cloud = new Cloud(9, 12);
		cloud.setPosition(10, 240);
		this.getChildByIndex(layer).attachChild(cloud);
		
		cloud = new Cloud(15, 18);
		cloud.setPosition(-400, 200);
		this.getChildByIndex(layer).attachChild(cloud);
		
	}
	
	@Override
	public void createScene() {
		// The layer entities must exist before any getChildByIndex call below, and their attach
		// order is what makes the index constants match.
		for (int i = 0; i < LAYER_MENU_COUNTS; i++) {
			this.attachChild(new Entity());
		}
		
		this.setBackground(new SpriteBackground(new Sprite(0, 0, 480, 800,
				mMyResManager.mBgMenuTR, mMyVbom)));

		final Sprite sprGameTitle = new Sprite(63, 38, mMyResManager.mTitleTR, mMyVbom);		
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(sprGameTitle);
		
		final int playBtnY = 265;
		final int spacing = 15;
		
		ButtonSprite mBtnPlay = new ButtonSprite(126, playBtnY, mMyResManager.mBtnPlayTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				SceneManager.getInstance().goToGameSceneFromMenuScene();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnPlay);
		this.registerTouchArea(mBtnPlay);
			
        // The play texture's height spaces every row, with a gap of 2 * spacing = 30 between rows;
        // for an 80-pixel-tall texture the score row lands at 265 + 80 + 30 = 375 and the more row
        // at 265 + 160 + 60 = 485.
        final int btnHeight = (int) mMyResManager.mBtnPlayTR.getHeight();
        
		ButtonSprite mBtnScoreLoop = new ButtonSprite(126, playBtnY+btnHeight+spacing*2, mMyResManager.mBtnScoreTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				showScoreLoop();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnScoreLoop);
		this.registerTouchArea(mBtnScoreLoop);
			
		ButtonSprite mBtnMoreGame = new ButtonSprite(126, playBtnY+btnHeight*2+spacing*4, mMyResManager.mBtnMoreTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				showMoreApps();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnMoreGame);
		this.registerTouchArea(mBtnMoreGame);
		
		// The bottom icon row sits at y 630 and spX moves right along it: 15 for sound, then 195,
		// 265, 335 and 405, which puts 70 pixels between the last four.
		final int spY = 630;
		int spX = 15;
		// sound/no sound		
		mBtnSoundOn = new ButtonSprite(spX, spY, mMyResManager.mBtnSoundOnTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				setSoundOff();
			}
			
		});
		mBtnSoundOff = new ButtonSprite(spX, spY, mMyResManager.mBtnSoundOffTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				setSoundOn();
			}
			
		});

		// This has to run after both toggle buttons exist, because it attaches whichever one
		// matches the stored setting.
		initSoundOnOff();			
		spX = 195;
		
		// game guide
		ButtonSprite mBtnHelp = new ButtonSprite(spX, spY, mMyResManager.mBtnHelpTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				SceneManager.getInstance().goToHelpChildSceneFromMenuScene();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnHelp);
		this.registerTouchArea(mBtnHelp);
		spX = 265;
		
		// show app developer profile
		ButtonSprite mBtnViewPub = new ButtonSprite(spX, spY, mMyResManager.mBtnPubTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				showMySelfApp();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnViewPub);
		this.registerTouchArea(mBtnViewPub);
		spX = 335;
		
		// app share
		ButtonSprite mBtnShare = new ButtonSprite(spX, spY, mMyResManager.mBtnShareTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				// Any exception from building or starting the share chooser is caught, so the
				// click handler always returns normally.
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, mMyActivity.getString(R.string.sub_share_game));
					i.putExtra(Intent.EXTRA_TEXT, mMyActivity.getString(R.string.text_share_game) + "https://play.google.com/store/apps/details?id=com.daldalia.happyfarm");
					mMyActivity.startActivity(Intent.createChooser(i, mMyActivity.getString(R.string.dialog_share_game_title)));
				} catch (Exception e) {
					
				}
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnShare);
		this.registerTouchArea(mBtnShare);
		spX = 405;
		
		// app rate
		ButtonSprite mBtnRate = new ButtonSprite(spX, spY, mMyResManager.mBtnRateTR, mMyVbom, new OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				// The rate flag is saved before GameCtrl.rateGame is called.
				SPUtil.getInstance().setRateOk(true);
				GameCtrl.rateGame();
			}
			
		});
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnRate);
		this.registerTouchArea(mBtnRate);
		
		setMoveingCloud(LAYER_MENU_CLOUD);
		
		// A black rectangle at 60% alpha over the whole 480x800 scene; it stays visible until
		// initScene hides it.
		Rectangle maskTop = new Rectangle(0, 0, 480, 800, mMyVbom);
		maskTop.setColor(0, 0, 0, 0.6f);
		this.getChildByIndex(LAYER_MENU_TOP_MASK).attachChild(maskTop);

		// AndEngine then keeps sending later move and up events to the touch area that got the
		// down event, even if the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
		init();
	}

	/**
	 * Reads the stored sound flag and attaches and registers only the matching button, leaving the
	 * other detached.
	 */
	private void initSoundOnOff() {
		// sound on/off
		if(SPUtil.getInstance().getSoundOn()) {
			this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnSoundOn);
			this.registerTouchArea(mBtnSoundOn);
		} else {
			this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnSoundOff);
			this.registerTouchArea(mBtnSoundOff);
		}		
	}
	
	private void init() {
		
	}
	
	/**
	 * Stops the music and finishes the activity, then System.exit(0) ends the whole process.
	 */
	private void exitGame() {
		GameCtrl.playClickedSound();
		MySoundManager.getInstance().stopMusic();
		mMyActivity.finish();
		System.exit(0);
	}
	
	/**
	 * Tries the store app's search URI first; if startActivity throws, for example because no app
	 * handles that scheme, it falls back to a web URL, and if that fails too nothing happens.
	 */
	final void showMySelfApp() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:Example+Games+Studio"));
			mMyActivity.startActivity(intent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games+Studio"));
				mMyActivity.startActivity(intent);			
			} catch (Exception pe) { }
			
		}		
	}
	
	/**
	 * Plays the click, then goes through showOtherAd, which opens the same developer page as
	 * showMySelfApp.
	 */
	final void showMoreApps() {
		GameCtrl.playClickedSound();
		showOtherAd();
	}
	
	/**
	 * Saves the off state and pauses the music, then unregisters and detaches the on button before
	 * attaching and registering the off button, so only one toggle is live at a time.
	 */
	final void setSoundOff() {
		SPUtil.getInstance().setSoundOn(false);
		MySoundManager.getInstance().pauseMusic();
		this.unregisterTouchArea(mBtnSoundOn);
		this.getChildByIndex(LAYER_MENU_HUD).detachChild(mBtnSoundOn);
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnSoundOff);
		this.registerTouchArea(mBtnSoundOff);
	}
	
	/**
	 * Does the reverse of setSoundOff: saves the on state, starts the music and swaps the off
	 * button for the on button.
	 */
	final void setSoundOn() {
		SPUtil.getInstance().setSoundOn(true);
		MySoundManager.getInstance().playMusic();
		this.unregisterTouchArea(mBtnSoundOff);
		this.getChildByIndex(LAYER_MENU_HUD).detachChild(mBtnSoundOff);
		this.getChildByIndex(LAYER_MENU_HUD).attachChild(mBtnSoundOn);
		this.registerTouchArea(mBtnSoundOn);
	}
	
	private void showAdAppC() {
		
	}
		
	private void showOtherAd() {
		showMySelfApp();
	}
	
	private void showJpAd() {
		showAdAppC();
	}
	
	/**
	 * Posts the work to the Android UI thread with runOnUiThread. A signed-out user starts
	 * sign-in, and the GameCtrl flag is set right after sign-in begins, not after it succeeds. A
	 * signed-in user gets the all-leaderboards activity, started with request code 5001. Any
	 * exception is caught.
	 */
	final void showScoreLoop() {
		GameCtrl.playClickedSound();
		mMyActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				try {
					if(!mMyActivity.isSignedIn()) {
						mMyActivity.beginUserInitiatedSignIn();
						GameCtrl.mLeaderboardBySignInSucceeded = true;
					} else {
						mMyActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mMyActivity.getApiClient()), 
								5001);
					}					
				} catch (Exception e) {
					
				}		
			}			
		});		
	}
		
	/**
	 * The back key on the menu exits the whole app through exitGame.
	 */
	@Override
	public void onBackKeyPressed() {
		exitGame();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void initScene() {
		// Hides the dimming mask when the menu becomes active; exitScene shows it again.
		this.getChildByIndex(LAYER_MENU_TOP_MASK).setVisible(false);
	}

	@Override
	public void exitScene() {
		this.getChildByIndex(LAYER_MENU_TOP_MASK).setVisible(true);
	}

}
