/*
 * Builds the game's scenes and switches among them: a splash scene, a menu, the game scene, and
 * help, pause and game-over overlays that are attached as child scenes. The splash comes first,
 * and loading everything else ends with a timed fade into the menu. Every public transition first
 * claims the shared GameCtrl.mBacking flag through isMoveSceneOk, so a second request is dropped
 * while one is still running. Overlays slide or scale in and out with modifiers. A listener on an
 * exit modifier finishes the switch with setCurrentScene, which releases the flag.
 */
package com.daldalia.happyfarm;

import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.constants.GameConstants;
import com.daldalia.happyfarm.scene.GameOverChildScene;
import com.daldalia.happyfarm.scene.GameScene;
import com.daldalia.happyfarm.scene.HelpChildScene;
import com.daldalia.happyfarm.scene.MenuScene;
import com.daldalia.happyfarm.scene.MyBaseScene;
import com.daldalia.happyfarm.scene.PauseChildScene;
import com.daldalia.happyfarm.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Singleton that holds every scene plus the current scene and its type. Callers reach it only
 * through getInstance.
 */
public class SceneManager implements GameConstants {

	// 实例
	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	// 当前场景
	private MyBaseScene mCurrentScene = this.mSplashScene;
	private SceneType mCurrentSceneType = SceneType.SCENE_SPLASH;
	/**
	 * Read once when the singleton is built during class initialisation, so ResourcesManager must
	 * already hold the engine before this class is first used.
	 */
	Engine mMyEngine = ResourcesManager.getInstance().getMyEngine();

	// 获取当前场景的场景类型
	public SceneType getCurrentSceneType() {
		return mCurrentSceneType;
	}

	// 获取当前场景
	public MyBaseScene getCurrentScene() {
		return mCurrentScene;
	}

	/**
	 * Modifier 修饰
	 */
	// 隐藏Modifier
	private static final float DURATION_HIDE = 0.7f;

	// 从左至右滑出
	private IEntityModifier getHideModifierLeftToRight() {
		// X moves 0 to 500 while scale shrinks 1.0 to 0.6, both together over 0.7 s.
		return new ParallelEntityModifier(new MoveXModifier(DURATION_HIDE,
				0f, 500f), new ScaleModifier(
				DURATION_HIDE, 1.0f, 0.6f));
	}

	// 普通变缓慢小成一点
	private IEntityModifier getHideModifierNormalToDot() {
		// Fades out while shrinking to nothing, with a back-in ease that swells slightly before
		// collapsing.
		return new ParallelEntityModifier(new AlphaModifier(DURATION_HIDE,
				1.0f, 0f), new ScaleModifier(DURATION_HIDE, 1.0f, 0.0f,
				EaseBackIn.getInstance()));
	}

	// 从下至上推出
	private IEntityModifier getHideModifierDownToUp() {
		return new MoveYModifier(DURATION_HIDE, 0f, -700f,
				EaseBackIn.getInstance());
	}

	// 从上至下推出
	private IEntityModifier getHideModifierUpToDown() {
		return new MoveYModifier(DURATION_HIDE, 0f, 600f,
				EaseBackIn.getInstance());
	}

	// 显示Modifier
	private static final float DURATION_SHOW = 0.8f;

	// 显示普通
	private IEntityModifier getShowModifierDotToNormal() {
		// Starts at 0.1 alpha and 0.1 scale, not zero, and bounces to full size over 0.8 s.
		return new ParallelEntityModifier(new AlphaModifier(DURATION_SHOW,
				0.1f, 1.0f), new ScaleModifier(DURATION_SHOW, 0.1f, 1.0f,
				EaseBounceOut.getInstance()));
	}

	// 从上至下推进
	private IEntityModifier getShowModifierUpToDown() {
		return new MoveYModifier(DURATION_SHOW, -300f,
				0f, EaseBounceOut.getInstance());
	}

	// 从下至上推进
	private IEntityModifier getShowModifierDownToUp() {
		return new MoveYModifier(DURATION_SHOW, 600f,
				0f, EaseBounceOut.getInstance());
	}

	// 从左至右推进
	private IEntityModifier getShowModifierLeftToRight() {
		// Mirror of the left-to-right hide: slides in from -430 while growing 0.6 to 1.0.
		return new ParallelEntityModifier(new MoveXModifier(DURATION_SHOW,
				-430f, 0f), new ScaleModifier(
				DURATION_SHOW, 0.6f, 1.0f));
	}

	/**
	 * 生成场景
	 */
	// Splash
	public void createSplashScene() {
		// Only the splash resources are loaded here. The rest waits for createAllScene.
		ResourcesManager.getInstance().loadSplashSceneRec();
		mSplashScene = new SplashScene();
		mCurrentScene = mSplashScene;
		// Takes the type from the scene itself, so mCurrentSceneType always matches mCurrentScene.
		mCurrentSceneType = mCurrentScene.getSceneType();
	}

	public void disposeAllScene() {
	}

	/**
	 * Load Scene
	 */
	public void createAllScene() {
		// Must run after createSplashScene, because the final call fades mSplashScene's children.
		ResourcesManager.getInstance().loadAllScenesResources();
		mMenuScene = new MenuScene();
		mHelpChildScene = new HelpChildScene();
		mGameScene = new GameScene();
		mPauseChildScene = new PauseChildScene();
		mGameOverChildScene = new GameOverChildScene();
		goToMenuSceneFromSplashScene();
	}

	public MyBaseScene mSplashScene;

	public MyBaseScene mMenuScene;

	public MyBaseScene mPauseChildScene;

	public MyBaseScene mGameOverChildScene;

	public MyBaseScene mHelpChildScene;

	public GameScene mGameScene;

	/**
	 * GoTo Scene
	 */
	public void goToMenuSceneFromSplashScene() {
		// Fades the splash scene's first two children, at indices 0 and 1, over 0.6 s. Both must
		// exist.
		final FadeOutModifier modifier = new FadeOutModifier(0.6f);
		mSplashScene.getChildByIndex(0).registerEntityModifier(
				modifier);
		mSplashScene.getChildByIndex(1).registerEntityModifier(
				new FadeOutModifier(0.6f));
		// Fires at 0.65 s, just after the 0.6 s fades finish, so the menu appears only once the
		// splash is fully faded.
		mMyEngine.registerUpdateHandler(new TimerHandler(0.65f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Unregistering from inside the callback makes the timer fire only once.
						mMyEngine.unregisterUpdateHandler(pTimerHandler);
						setCurrentScene(mMenuScene);
						disposeSplashScene();
					}
				}));
	}

	/**
	 * Clears the field after disposing, so any later use of mSplashScene fails instead of touching
	 * a disposed scene.
	 */
	final void disposeSplashScene() {
		mSplashScene.disposeScene();
		mSplashScene = null;
		ResourcesManager.getInstance().unloadSplashSceneRec();
	}

	// 游戏到Menu
	public void backToMenuSceneFromGameOverChildScene() {
		// In these exit paths the flag stays held until the slide ends and setCurrentScene
		// releases it.
		if (isMoveSceneOk()) {
			showMyPopAd();
			final IEntityModifier moveModifier = getHideModifierUpToDown();
			moveModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {
						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// Detaches the overlay from the game scene before swapping the
							// engine's scene to the menu.
							mGameScene.clearChildScene();
							setCurrentScene(mMenuScene);
						}

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
						}
					});
			mGameOverChildScene.registerEntityModifier(moveModifier);
		}
	}

	public void backToMenuSceneFromHelpChildScene() {
		if (isMoveSceneOk()) {
			final IEntityModifier hideModifier = getHideModifierNormalToDot();
			mHelpChildScene.registerEntityModifier(hideModifier);
			// Only attaches the switch-over listener. The modifier was registered above, and the
			// menu becomes current when the shrink ends.
			setCurrentSceneFromChildScene(mMenuScene, hideModifier);
		}
	}

	// 游戏到Menu
	public void backToMenuSceneFromPauseChildScene() {
		if (isMoveSceneOk()) {
			showMyPopAd();
			final IEntityModifier hideModifier = getHideModifierDownToUp();
			hideModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {
						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							mGameScene.clearChildScene();
							setCurrentScene(mMenuScene);
						}

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
						}
					});
			mPauseChildScene.registerEntityModifier(hideModifier);
		}
	}

	// Menu到Game
	public void goToGameSceneFromMenuScene() {
		if (isMoveSceneOk()) {
			setCurrentScene(mGameScene);
			// Restarts after setCurrentScene, so initScene has already run on the game scene.
			mGameScene.doRestartGame();
		}
	}

	// Menu到Help
	public void goToHelpChildSceneFromMenuScene() {
		if (isMoveSceneOk()) {
			final IEntityModifier helpModifier = getShowModifierDotToNormal();
			// Makes the bounce-in scale grow out of point (240, 400) instead of the scene's
			// default centre.
			mHelpChildScene.setScaleCenter(240f, 400f);
			mHelpChildScene.registerEntityModifier(helpModifier);
			setCurrentChildScene(mHelpChildScene);
		}
	}

	// 游戏到GameOver
	public void goToGameOverChildSceneFromGameScene() {
		if (isMoveSceneOk()) {
			final IEntityModifier gameOverModifier = getShowModifierDownToUp();
			mGameOverChildScene.registerEntityModifier(gameOverModifier);
			// Flags (draw false, update true, touch true) keep the game drawn behind the overlay
			// but stop its updates and touches, freezing play.
			setCurrentChildScene(mGameOverChildScene, false, true, true);
		}
	}

	private void showMyPopAd() {
		// Asks the activity to show an interstitial labelled "Main Menu" before the slide back to
		// the menu starts.
		ResourcesManager.getInstance().getMyActivity()
				.showCBInterstitial("Main Menu");
	}

	// 游戏到Pause
	public void goToPauseChildSceneFromGameScene() {
		if (isMoveSceneOk()) {
			final IEntityModifier pauseModifier = getShowModifierUpToDown();
			mPauseChildScene.registerEntityModifier(pauseModifier);
			setCurrentChildScene(mPauseChildScene, false, true, true);
		}
	}

	// 回到Game
	public void backToGameSceneFromGameOverChildScene() {
		if (isMoveSceneOk()) {
			final IEntityModifier moveModifier = getHideModifierUpToDown();
			moveModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {
						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							mGameScene.clearChildScene();
							setCurrentScene(mGameScene);
							// Always a restart here, unlike the pause path, which can resume.
							SceneManager.getInstance().mGameScene
									.doRestartGame();
						}

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
						}
					});
			mGameOverChildScene.registerEntityModifier(moveModifier);
		}
	}

	// 回到Game
	public void backToGameSceneFromPauseChildScene(final boolean resume) {
		if (isMoveSceneOk()) {
			final IEntityModifier moveModifier = getHideModifierDownToUp();
			moveModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {
						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							mGameScene.clearChildScene();
							setCurrentScene(mGameScene);
							// The resume argument chooses between continuing the paused round and
							// starting a new one.
							if (resume)
								SceneManager.getInstance().mGameScene
										.doResumeGame();
							else
								SceneManager.getInstance().mGameScene
										.doRestartGame();

						}

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
						}
					});
			mPauseChildScene.registerEntityModifier(moveModifier);
		}
	}

	/**
	 * Check-and-set on the shared flag: returns true and sets mBacking only if no transition holds
	 * it. Every transition is expected to end in a call that clears it, or all later transitions
	 * are refused.
	 */
	private boolean isMoveSceneOk() {
		if (GameCtrl.mBacking) {
			return false;
		} else {
			GameCtrl.mBacking = true;
			return true;
		}
	}

	/**
	 * Common Invoke
	 */
	public void setCurrentChildScene(MyBaseScene scene) {
		// Help case: the menu keeps drawing and updating underneath, but touches are blocked.
		setCurrentChildScene(scene, false, false, true);
	}

	public void setCurrentSceneFromChildScene(final MyBaseScene scene,
			IEntityModifier pModifier) {
		// Adds only the listener. The caller must register pModifier on an entity, or the switch
		// never happens and mBacking stays set.
		pModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifierFinished, IEntity pItem) {
						// Removes any overlay from the target scene, then makes it current.
						scene.clearChildScene();
						setCurrentScene(scene);
						GameCtrl.mBacking = false;
					}

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifierStarted, IEntity pItem) {

					}
				});
	}

	public void setCurrentScene(MyBaseScene scene) {
		// The outgoing scene gets exitScene before the engine switches. When returning from an
		// overlay, this is the child scene, because mCurrentScene points at it.
		mCurrentScene.exitScene();
		mMyEngine.setScene(scene);
		mCurrentScene = scene;
		mCurrentSceneType = mCurrentScene.getSceneType();
		mCurrentScene.initScene();
		// Releases the transition guard taken by isMoveSceneOk.
		GameCtrl.mBacking = false;
	}

	public void setCurrentChildScene(MyBaseScene scene,
			Boolean modalDraw, Boolean modalUpdate, Boolean modalTouch) {
		// The parent gets exitScene even though it stays attached, and it may stay visible
		// underneath.
		mCurrentScene.exitScene();
		mCurrentScene.setChildScene(scene, modalDraw, modalUpdate,
				modalTouch);
		// From here the child counts as current, so the next transition calls exitScene on the
		// child, not on its parent.
		mCurrentScene = scene;
		mCurrentSceneType = mCurrentScene.getSceneType();
		mCurrentScene.initScene();
		GameCtrl.mBacking = false;
	}

}
