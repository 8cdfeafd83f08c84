/*
 * Routes game audio requests to the music and clips held by the shared ResourcesManager. Anything
 * that starts playback first checks the sound-on preference from SPUtil. The music methods check
 * that the music object exists, is not released and is in the expected playing state before
 * pausing, resuming or stopping it. playSound picks a clip by SoundType, and star sounds rotate
 * through three clips using a counter kept on the singleton.
 */
package com.daldalia.happyfarm.sound;

import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.util.SPUtil;

/**
 * 声音播放管理器
 */
public class MySoundManager {
	private ResourcesManager mResManager = ResourcesManager.getInstance();
	/**
	 * Starts at 1, so the first star sound is mStar2Sound (1 % 3 = 1), then mStar3Sound (2 % 3 =
	 * 2), then mStar1Sound (3 % 3 = 0).
	 */
	private int mStarLoop = 1;
	
	private static final MySoundManager INSTANCE = new MySoundManager();
	
	public static MySoundManager getInstance() {
		return INSTANCE;
	}

	public void pauseMusic() {
		if (mResManager.mMusic != null && !mResManager.mMusic.isReleased() && mResManager.mMusic.isPlaying()) {
			mResManager.mMusic.pause();
		}
	}

	public void playMusic() {
		// Only starts when sound is enabled and the music is not already playing, so calling it
		// again while it plays does not restart it.
		if (SPUtil.getInstance().getSoundOn() && mResManager.mMusic != null && !mResManager.mMusic.isReleased() && !mResManager.mMusic.isPlaying()) {
			mResManager.mMusic.play();
		}
	}

	public void playSound(SoundType type) {
		// Returning here, before the switch, means a star request made while sound is off does not
		// advance mStarLoop.
		if (!SPUtil.getInstance().getSoundOn()) {
			return;
		}
		switch (type) {
			case SOUND_CLICK:
				mResManager.mClickedSound.play();
				break;
			case SOUND_EAT:
				mResManager.mEatSound.play();
				break;
			case SOUND_STAR:
				switch (mStarLoop % 3) {
					case 0:
						mResManager.mStar1Sound.play();
						break;
					case 1:
						mResManager.mStar2Sound.play();
						break;
					default:
						mResManager.mStar3Sound.play();
						break;
				}
				mStarLoop++;
				break;
			case SOUND_JUMP:
				mResManager.mJumpSound.play();
				break;
			case SOUND_SERVICE:
				mResManager.mServiceSound.play();
				break;
			case SOUND_BEEP:
				mResManager.mBeepSound.play();
				break;
			case SOUND_SCORE:
				mResManager.mScoreSound.play();
				break;
			case SOUND_NEW:
				mResManager.mNewSound.play();
				break;
			case SOUND_NG:
				mResManager.mNgSound.play();
				break;
			case SOUND_GAME_OVER:
				mResManager.mGameOverSound.play();
				break;
			// MUSIC_BG lands here and plays nothing, because background music goes through
			// playMusic instead.
			default:
				break;
		}
	}

	public void stopMusic() {
		if (mResManager.mMusic != null && !mResManager.mMusic.isReleased() && mResManager.mMusic.isPlaying()) {
			mResManager.mMusic.stop();
		}
	}
}
