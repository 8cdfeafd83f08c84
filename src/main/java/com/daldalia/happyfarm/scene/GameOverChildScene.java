/*
 * Builds the game-over overlay once and replays its entrance each time it is shown. The
 * constructor runs createScene, which adds two empty layer entities and puts every sprite, text
 * and button on the first one. initScene then reads the score and best score from GameCtrl,
 * formats them into the texts, and queues fade and scale animations with timed sounds. Button
 * callbacks and the back key either pass control to SceneManager or start Android intents, so this
 * class keeps no navigation state of its own.
 */
package com.daldalia.happyfarm.scene;

import android.content.Intent;
import android.net.Uri;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.R;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.sound.MySoundManager;
import com.daldalia.happyfarm.sound.SoundType;
import com.daldalia.happyfarm.util.SPUtil;

import java.text.DecimalFormat;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class GameOverChildScene extends MyBaseScene {
	private Text mGameNextScoreText;
	private Text mGameNextBestScoreText;
	/**
	 * Starts at zero alpha and becomes visible only when initScene finds that the score equals the
	 * best score.
	 */
	private Sprite mNewRecord;

	public GameOverChildScene() {
		createScene();
	}
	
	@Override
	public void createScene() {
		// Two empty entities act as layers, and every element below is attached to index 0, so
		// getChildByIndex(0) depends on this loop running first.
		for (int i = 0; i < 2; i++) {
			Entity subScene = new Entity();
			attachChild(subScene);
		}
		
		// ------- GAME NEXT BACKGROUND ---------------------------------
		final Sprite bgSprite = new Sprite((480 - mMyResManager.mBgGameNextTR.getWidth()) / 2, (800 - mMyResManager.mBgGameNextTR.getHeight()) / 2, mMyResManager.mBgGameNextTR, mMyVbom);
		// Centred on a 480x800 layout; for example, a 400-pixel-wide texture gets x = (480 - 400)
		// / 2 = 40.
		this.getChildByIndex(0).attachChild(bgSprite);
		
		// ------- SCORE TITLE ---------------------------------
		final Sprite scoreSprite = new Sprite(190, 280, mMyResManager.mScoreTR, mMyVbom);
		this.getChildByIndex(0).attachChild(scoreSprite);
		
		// ------- BEST SCORE TITLE ---------------------------------
		final Sprite bestScoreSprite = new Sprite(170, 360, mMyResManager.mBestScoreTR, mMyVbom);
		this.getChildByIndex(0).attachChild(bestScoreSprite);
		
		// ------- GAME SCORE TEXT ---------------------------------
		mGameNextScoreText = new Text(173, 302, mMyResManager.mGameNextScoreBFont, "1234567890", 10, mMyVbom);
		// Standard alpha blending, so the alpha fade that initScene applies shows as real
		// transparency.
		mGameNextScoreText.setBlendFunction(GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The ten-character placeholder and limit set the glyph capacity, so "12,345,678" (ten
		// characters) fits but an eleven-character value such as "123,456,789" does not.
		this.getChildByIndex(0).attachChild(mGameNextScoreText);
		
		mGameNextBestScoreText = new Text(182, 373, mMyResManager.mGameNextScoreBFont, "1234567890", 10, mMyVbom);
		// Both texts share one bitmap font, so the best score is drawn at 70% to look secondary.
		mGameNextBestScoreText.setScale(0.7f);
		this.getChildByIndex(0).attachChild(mGameNextBestScoreText);
		
		// ------- NEW RECORD ---------------------------------
		mNewRecord = new Sprite(330, 330, mMyResManager.mNewRecordTR, mMyVbom);
		mNewRecord.setAlpha(0.0f);
		this.getChildByIndex(0).attachChild(mNewRecord);
		
		// ------------ RESTART BUTTON ------------------------------------
		final ButtonSprite restartButton = new ButtonSprite(120, 450, mMyResManager.mBtnRestartTR, mMyVbom, new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				SceneManager.getInstance().backToGameSceneFromGameOverChildScene();
			}
		});
		// Without this registration the button is drawn but never gets touches; the same holds for
		// every button below.
		registerTouchArea(restartButton);
		this.getChildByIndex(0).attachChild(restartButton);
		
		// ---------- BACK TO MENU BUTTON ------------------------
		final ButtonSprite menuButton = new ButtonSprite(260, 450, mMyResManager.mBtnMenuTR, mMyVbom, new OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				fromGameNextSceneToMenuScene();
			}
		});
		registerTouchArea(menuButton);
		this.getChildByIndex(0).attachChild(menuButton);
		
		// ---------- BTN PUB CLICKED ---------------------
		final ButtonSprite pubButton = new ButtonSprite(105, 560, mMyResManager.mBtnPubTR, mMyVbom, new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				showMySelfApp();
			}
		});
		this.getChildByIndex(0).attachChild(pubButton);
		registerTouchArea(pubButton);
		
		// ---------- BTN SHARE CLICKED ------------------------
		final ButtonSprite shareButton = new ButtonSprite(210, 560, mMyResManager.mBtnShareTR, mMyVbom, new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				// Any exception from building or launching the share chooser is swallowed, so the
				// game keeps running with no message.
				try {
					Intent myShareIntent = new Intent(Intent.ACTION_SEND);
					myShareIntent.setType("text/plain");
					myShareIntent.putExtra(Intent.EXTRA_SUBJECT, mMyActivity.getString(R.string.share_sub));
					myShareIntent.putExtra(Intent.EXTRA_TEXT, mMyActivity.getString(R.string.share_app) + "https://play.google.com/store/apps/details?id=com.daldalia.happyfarm");
					mMyActivity.startActivity(Intent.createChooser(myShareIntent, mMyActivity.getString(R.string.share_title)));
				} catch (Exception e) {
				}
			}
		});
		this.getChildByIndex(0).attachChild(shareButton);
		registerTouchArea(shareButton);
		
		// ---------- BTN RATE CLICKED ------------------------
		final ButtonSprite rateButton = new ButtonSprite(315, 560, mMyResManager.mBtnRateTR, mMyVbom, new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameCtrl.playClickedSound();
				// The rated flag is stored before the rating screen opens, so it is set even if
				// the user leaves that screen.
				SPUtil.getInstance().setRateOk(true);
				GameCtrl.rateGame();
			}
		});
		this.getChildByIndex(0).attachChild(rateButton);
		registerTouchArea(rateButton);
		
		// With the background off, the scene beneath this child overlay stays visible.
		this.setBackgroundEnabled(false);
		// The button that receives ACTION_DOWN keeps the rest of that gesture, even if the finger
		// slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void initScene() {
		// Hiding both again lets the entrance animation replay from invisible each time the
		// overlay opens.
		mGameNextScoreText.setAlpha(0.0f);
		mNewRecord.setAlpha(0.0f);
		
		Locale.setDefault(Locale.US);
		// With the US default locale, "#,##0" groups thousands with commas: 1234567 becomes
		// "1,234,567" and 0 becomes "0".
		mGameNextScoreText.setText(new DecimalFormat("#,##0").format(GameCtrl.mScore));
		// Clearing first stops an animation left over from an earlier showing from stacking with
		// the new one.
		mGameNextScoreText.clearEntityModifiers();
		// Waits 0.7 s, then over 0.7 s fades from 0.1 to 1 while bouncing from 3x down to 1x,
		// ending at 1.4 s.
		mGameNextScoreText.registerEntityModifier(
			new SequenceEntityModifier(
				new DelayModifier(0.7f), 
				new ParallelEntityModifier(
					new AlphaModifier(0.7f, 0.1f, 1.0f), 
					new ScaleModifier(0.7f, 3.0f, 1.0f, EaseBounceOut.getInstance())
				)
			)
		);
		
		Locale.setDefault(Locale.US);
		mGameNextBestScoreText.setText(new DecimalFormat("#,##0").format(GameCtrl.mBestScore));
		
		// play score sound.
		registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				// Fires once at 0.8 s, just after the score starts fading in at 0.7 s.
				MySoundManager.getInstance().playSound(SoundType.SOUND_SCORE);
			}
		}));
		
		// Only an exact match shows the badge, so a score that ties the stored best counts as a
		// record.
		if (GameCtrl.mScore == GameCtrl.mBestScore) {
			mNewRecord.clearEntityModifiers();
			// Starts at 1.2 s, after the score animation, and bounces from 10x down to 1x over 0.3
			// s; the sound at 1.3 s lands mid-bounce.
			mNewRecord.registerEntityModifier(
				new SequenceEntityModifier(
					new DelayModifier(1.2f), 
					new ParallelEntityModifier(
						new AlphaModifier(0.3f, 0.3f, 1.0f), 
						new ScaleModifier(0.3f, 10.0f, 1.0f, EaseBounceOut.getInstance())
					)
				)
			);
			
			// play new record sound.
			registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					
					MySoundManager.getInstance().playSound(SoundType.SOUND_NEW);
				}
			}));
		}
	}
	
	@Override
	public void onBackKeyPressed() {
		fromGameNextSceneToMenuScene();
	}
	
	/**
	 * The menu button and the back key share this path, so both play the click before SceneManager
	 * leaves the overlay.
	 */
	final void fromGameNextSceneToMenuScene() {
		GameCtrl.playClickedSound();
		SceneManager.getInstance().backToMenuSceneFromGameOverChildScene();
	}
	
	@Override
	public void exitScene() {
	}

	@Override
	public void disposeScene() {
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.CHILD_SCENE_GAMEOVER;
	}
	
	/**
	 * Tries the store app's URI first; if starting it throws, it opens the web store page instead,
	 * and a second failure is ignored.
	 */
	final void showMySelfApp() {
		try {
			Intent myIntent = new Intent(Intent.ACTION_VIEW);
			myIntent.setData(Uri.parse("market://search?q=pub:Example+Games+Studio"));
			mMyActivity.startActivity(myIntent);
		} catch (Exception e) {
			try {
				Intent myIntent = new Intent(Intent.ACTION_VIEW);
				myIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games+Studio"));
				mMyActivity.startActivity(myIntent);
			} catch (Exception ex) {
			}
		}
	}
}
