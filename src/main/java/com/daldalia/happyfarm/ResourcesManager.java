/*
 * Holds every sound, texture region and font the game's scenes draw or play, as one shared
 * instance that scenes read through public fields. prepareManager must run first, because both
 * loaders reach the engine, asset manager and texture manager through the activity it stores.
 * loadSplashSceneRec loads only the logo pack. loadAllScenesResources loads the music, sounds,
 * three texture packs and fonts. unloadSplashSceneRec releases the logo pack and may only follow
 * loadSplashSceneRec. Packed sprites are cut into animation or button frames by
 * getTiledTextureRegion.
 */
package com.daldalia.happyfarm;

import java.io.IOException;

import com.daldalia.happyfarm.texturepacker.TexturePackerBg1;
import com.daldalia.happyfarm.texturepacker.TexturePackerItem;
import com.daldalia.happyfarm.texturepacker.TexturePackerLogo;
import com.daldalia.happyfarm.texturepacker.TexturePackerMenu;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import android.graphics.Color;

/**
 * The four TexturePacker interfaces supply the _ID constants that the loaders pass unqualified to
 * the region libraries' get calls.
 */
public class ResourcesManager implements TexturePackerBg1, TexturePackerItem,
		TexturePackerLogo, TexturePackerMenu {
	// Welcome menu
	public ITextureRegion mBgMenuTR;
	public ITextureRegion mTitleTR;
	public TiledTextureRegion mBtnPlayTR;
	public TiledTextureRegion mBtnScoreTR;
	public TiledTextureRegion mBtnMoreTR;
	public TiledTextureRegion mBtnSoundOnTR;
	public TiledTextureRegion mBtnSoundOffTR;
	public TiledTextureRegion mBtnMenuTR;
	public TiledTextureRegion mBtnHelpTR;
	public TiledTextureRegion mBtnPubTR;
	public TiledTextureRegion mBtnShareTR;
	public TiledTextureRegion mBtnRateTR;
	// Game
	public ITextureRegion mBgGameTR;
	// Help
	public ITextureRegion mBgHelpTR;
	// Pause
	public ITextureRegion mBgPauseTR;
	public TiledTextureRegion mBtnTopPauseTR;
	public TiledTextureRegion mBtnTopRestartTR;
	public TiledTextureRegion mBtnResumeTR;
	public TiledTextureRegion mBtnRestartTR;

	public ITextureRegion mBestScoreTR;
	public ITextureRegion mNewRecordTR;

	// hero
	public TiledTextureRegion mHero01TR;
	public TiledTextureRegion mHero01_Food01TR;
	public TiledTextureRegion mHero01_Food02TR;
	public TiledTextureRegion mHero01_Food03TR;
	public TiledTextureRegion mHero02_Food01TR;
	public TiledTextureRegion mHero02_Food02TR;

	public BitmapFont mComboBFont;

	public TiledTextureRegion mEnemy01TR;
	public TiledTextureRegion mEnemy02TR;

	public ITextureRegion mBgGameNextTR;
	public Font mScoreBFont;
	public ITextureRegion mScoreTR;
	public Font mGameNextScoreBFont;

	public ITextureRegion mCloud1TR;

	// Loading
	public TiledTextureRegion mLoadingTR;
	public ITextureRegion mLogoTR;

	public Music mMusic;
	public Sound mClickedSound;
	public Sound mEatSound;
	public Sound mStar1Sound;
	public Sound mStar2Sound;
	public Sound mStar3Sound;
	public Sound mJumpSound;
	public Sound mServiceSound;
	public Sound mBeepSound;
	public Sound mScoreSound;
	public Sound mNewSound;
	public Sound mNgSound;
	public Sound mGameOverSound;

	/**
	 * Created eagerly when the class loads, with every field empty until prepareManager and the
	 * load methods fill them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	private HappyFarmActivity mMyActivity;
	private Engine mMyEngine;
	private Camera mMyCamera;
	private VertexBufferObjectManager mMyVbom;

	/**
	 * Kept as a field, unlike the other three packs, so unloadSplashSceneRec can unload the logo
	 * texture later.
	 */
	private TexturePack mLogoTPack;
	private TexturePackTextureRegionLibrary mLogoTRL;
	private TexturePackTextureRegionLibrary mBg1TRL;
	private TexturePackTextureRegionLibrary mItemTRL;
	private TexturePackTextureRegionLibrary mMenuTRL;

	/**
	 * Set from the language resource in prepareManager and overridable with setJapanese. Changing
	 * it does not change which menu pack loadAllScenesResources picks, because that choice reads
	 * the resource string directly.
	 */
	private boolean mJapanese;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Rebuilds a packed region as a grid of equal frames over the same texture area. For example,
	 * a 200x120 region with col 1 and row 2 yields two 200x60 frames. Coordinates are cast to int,
	 * which drops any fractional part, and the rotated flag is passed through so sprites the
	 * packer rotated still map correctly.
	 */
	private TiledTextureRegion getTiledTextureRegion(
			TexturePackerTextureRegion tpTR, int col, int row) {
		return TiledTextureRegion.create(tpTR.getTexture(),
				(int) tpTR.getTextureX(), (int) tpTR.getTextureY(),
				(int) tpTR.getWidth(), (int) tpTR.getHeight(), col, row,
				tpTR.isRotated());
	}

	/**
	 * Must be called before either loader, since they read the activity, engine and managers
	 * stored here. The language flag is true only when the res_language string is exactly "_ja".
	 */
	public static void prepareManager(HappyFarmActivity activity) {
		getInstance().mMyActivity = activity;
		getInstance().mMyEngine = activity.getEngine();
		getInstance().mMyCamera = activity.getEngine().getCamera();
		getInstance().mMyVbom = activity.getVertexBufferObjectManager();
		if ("_ja".equals(activity.getString(R.string.res_language))) {
			getInstance().mJapanese = true;
		} else {
			getInstance().mJapanese = false;
		}
	}

	public HappyFarmActivity getMyActivity() {
		return mMyActivity;
	}

	public Camera getMyCamera() {
		return mMyCamera;
	}

	public Engine getMyEngine() {
		return mMyEngine;
	}

	public VertexBufferObjectManager getMyVbom() {
		return mMyVbom;
	}

	public boolean isJapanese() {
		return mJapanese;
	}

	/**
	 * Needs prepareManager first. Sounds, packs and fonts load in that order, and the region
	 * lookups below depend on the pack libraries assigned in the second try block.
	 */
	public void loadAllScenesResources() {
		// sound
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// All sounds share one try, so an IOException on any file logs the error and skips every
		// later sound. Those fields keep their previous values, which are null on a first call.
		try {
			mMusic = MusicFactory.createMusicFromAsset(mMyEngine.getMusicManager(),
				mMyActivity, "bg.mp3");
			// Only the background music loops; the sound effects play once per call.
			mMusic.setLooping(true);
			mClickedSound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "clicked.mp3");
			mEatSound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "eat.mp3");
			mStar1Sound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "star_1.mp3");
			mStar2Sound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "star_2.mp3");
			mStar3Sound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "star_3.mp3");
			mJumpSound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "jump.mp3");
			mServiceSound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "service.mp3");
			mBeepSound = SoundFactory.createSoundFromAsset(
				mMyEngine.getSoundManager(), mMyActivity, "beep.mp3");
			mScoreSound = SoundFactory.createSoundFromAsset(
		            mMyEngine.getSoundManager(), mMyActivity, "score.mp3");
			mNewSound = SoundFactory.createSoundFromAsset(
		            mMyEngine.getSoundManager(), mMyActivity, "new.mp3");
			mNgSound = SoundFactory.createSoundFromAsset(
		            mMyEngine.getSoundManager(), mMyActivity, "ng.mp3");
			mGameOverSound = SoundFactory.createSoundFromAsset(
		            mMyEngine.getSoundManager(), mMyActivity, "gameover.mp3");
		} catch (IOException e) {
			Debug.e(e);
		}

		// texture
		try {
			// Each pack is parsed from its XML under gfx/, then its texture is loaded before its
			// region library is taken for the lookups below.
			TexturePack bg1TPack = new TexturePackLoader(mMyActivity
					.getTextureManager(), "gfx/").loadFromAsset(
					mMyActivity.getAssets(), "bg1.xml");
			bg1TPack.loadTexture();
			mBg1TRL = bg1TPack.getTexturePackTextureRegionLibrary();

			TexturePack itemTPack = new TexturePackLoader(mMyActivity
					.getTextureManager(), "gfx/").loadFromAsset(
					mMyActivity.getAssets(), "item.xml");
			itemTPack.loadTexture();
			mItemTRL = itemTPack.getTexturePackTextureRegionLibrary();

			// The menu pack name adds the res_language string as a suffix, so "_ja" selects
			// menu_ja.xml, while any other value selects its own menu file.
			TexturePack menuTPack = new TexturePackLoader(mMyActivity
					.getTextureManager(), "gfx/").loadFromAsset(
					mMyActivity.getAssets(), "menu"
							+ mMyActivity.getString(R.string.res_language)
							+ ".xml");
			menuTPack.loadTexture();
			mMenuTRL = menuTPack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			Debug.e(e);
		}

		// Region libraries are indexed by each sprite's position in its pack XML, so adding or
		// reordering sprites in bg1.xml, item.xml or the menu XML changes the _ID values below.
		mBgMenuTR = mBg1TRL.get(BG_MENU_ID);
		mBgGameTR = mBg1TRL.get(BG_GAME_ID);
		mTitleTR = mMenuTRL.get(TITLE_ID);
		// Buttons are cut into one column and two rows, giving two stacked frames per button.
		mBtnPlayTR = getTiledTextureRegion(mMenuTRL.get(BTN_PLAY_ID), 1, 2);
		mBtnScoreTR = getTiledTextureRegion(mMenuTRL.get(BTN_SCORE_ID), 1, 2);
		mBtnMoreTR = getTiledTextureRegion(mMenuTRL.get(BTN_MORE_ID), 1, 2);
		mScoreTR = mMenuTRL.get(SCORE_ID);
		mBestScoreTR = mMenuTRL.get(BEST_SCORE_ID);
		mNewRecordTR = mMenuTRL.get(NEW_ID);

		// The hero sheet is split 4 by 3 into 12 frames. The food and enemy sheets are split 2 by
		// 1 into two side-by-side frames.
		mHero01TR = getTiledTextureRegion(mItemTRL.get(HERO01_ID), 4, 3);
		mHero01_Food01TR = getTiledTextureRegion(mItemTRL.get(HERO01_FOOD01_ID), 2, 1);
		mHero01_Food02TR = getTiledTextureRegion(mItemTRL.get(HERO01_FOOD02_ID), 2, 1);
		mHero01_Food03TR = getTiledTextureRegion(mItemTRL.get(HERO01_FOOD03_ID), 2, 1);
		mHero02_Food01TR = getTiledTextureRegion(mItemTRL.get(HERO02_FOOD01_ID), 2, 1);
		mHero02_Food02TR = getTiledTextureRegion(mItemTRL.get(HERO02_FOOD02_ID), 2, 1);
		mEnemy01TR = getTiledTextureRegion(mItemTRL.get(ENEMY01_ID), 2, 1);
		mEnemy02TR = getTiledTextureRegion(mItemTRL.get(ENEMY02_ID), 2, 1);

		mBgHelpTR = mItemTRL.get(BG_HELP_ID);
		mBgPauseTR = mItemTRL.get(BG_PAUSE_ID);
		mBgGameNextTR = mItemTRL.get(BG_GAMENEXT_ID);
		mBtnSoundOnTR = getTiledTextureRegion(mItemTRL.get(SOUND_ON_ID), 1, 2);
		mBtnSoundOffTR = getTiledTextureRegion(mItemTRL.get(SOUND_OFF_ID), 1, 2);
		mBtnHelpTR = getTiledTextureRegion(mItemTRL.get(BTN_HELP_ID), 1, 2);
		mBtnPubTR = getTiledTextureRegion(mItemTRL.get(BTN_PUB_ID), 1, 2);
		mBtnShareTR = getTiledTextureRegion(mItemTRL.get(SHARE_ID), 1, 2);
		mBtnRateTR = getTiledTextureRegion(mItemTRL.get(BTN_RATE_ID), 1, 2);
		mBtnTopPauseTR = getTiledTextureRegion(mItemTRL.get(TOP_PAUSE_ID), 1, 2);
		mBtnTopRestartTR = getTiledTextureRegion(mItemTRL.get(TOP_RESTART_ID), 1, 2);
		mBtnResumeTR = getTiledTextureRegion(mItemTRL.get(BTN_RESUME_ID), 1, 2);
		mBtnRestartTR = getTiledTextureRegion(mItemTRL.get(BTN_RESTART_ID), 1, 2);
		mBtnMenuTR = getTiledTextureRegion(mItemTRL.get(BTN_MENU_ID), 1, 2);
		
		mCloud1TR = mItemTRL.get(CLOUD1_ID);

		// BitmapFont is given the full asset path, since FontFactory's base path is set only
		// afterwards and does not apply to it.
		mComboBFont = new BitmapFont(mMyActivity.getTextureManager(),
				mMyActivity.getAssets(), "font/combo1.fnt");
		mComboBFont.load();

		// With this base path, "font1.ttf" and "font.ttf" below resolve under font/.
		FontFactory.setAssetBasePath("font/");
		// A 256x256 atlas with bilinear filtering holds the glyphs of the stroked score font.
		BitmapTextureAtlas fontTextureAtlas = new BitmapTextureAtlas(
				mMyActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		// Size 26 white glyphs with a 1-pixel black stroke, antialiased. load() must follow before
		// the font can render.
		mScoreBFont = FontFactory.createStrokeFromAsset(mMyActivity
				.getFontManager(), fontTextureAtlas, mMyActivity.getAssets(),
				"font1.ttf", 26, true, Color.WHITE, 1, Color.BLACK);
		mScoreBFont.load();

		// This overload creates its own 256x256 atlas. It makes size 44 black, antialiased glyphs
		// with no stroke.
		mGameNextScoreBFont = FontFactory.createFromAsset(mMyActivity
				.getFontManager(), mMyActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR, mMyActivity.getAssets(), "font.ttf",
				44, true, Color.BLACK);
		mGameNextScoreBFont.load();
	}

	public void loadSplashSceneRec() {
		try {
			// Needs prepareManager first. A parse failure is only logged, and the two lookups
			// below still run.
			mLogoTPack = new TexturePackLoader(mMyActivity.getTextureManager(),
					"gfx/").loadFromAsset(mMyActivity.getAssets(), "logo.xml");
			mLogoTPack.loadTexture();
			mLogoTRL = mLogoTPack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			Debug.e(e);
		}
		mLogoTR = mLogoTRL.get(LOGO_ID);
		// The loading animation is cut into three vertically stacked frames.
		mLoadingTR = getTiledTextureRegion(mLogoTRL.get(LOADING_ID), 1, 3);
	}

	/**
	 * Overrides the flag prepareManager derived from the language resource.
	 */
	public void setJapanese(boolean isJapanese) {
		mJapanese = isJapanese;
	}

	public void unloadAllScenesResources() {
	}

	/**
	 * Only valid after loadSplashSceneRec has set mLogoTPack. The two logo regions are cleared
	 * because their texture is no longer loaded.
	 */
	public void unloadSplashSceneRec() {
		mLogoTPack.unloadTexture();
		mLogoTR = null;
		mLoadingTR = null;
	}

}
