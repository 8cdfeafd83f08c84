/*
 * Lazily created singleton over an app-private SharedPreferences file. It gives typed getters and
 * setters for the play count, the ad and rating counters, the rating flag, the sound switch and
 * the best score per level. Each setter writes through one shared editor and commits at once. The
 * first getInstance call needs ResourcesManager to already hold the activity, because the
 * constructor takes its context from there.
 */
package com.daldalia.happyfarm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.constants.GameConstants;

public class SPUtil implements GameConstants {
	private static Context mContext;
	private static SPUtil INSTANCE;
	private static SharedPreferences SETTINGS;
	private static SharedPreferences.Editor EDITOR;
	
	private SPUtil() {
		mContext = ResourcesManager.getInstance().getMyActivity();
		SETTINGS = mContext.getSharedPreferences("sp1", Context.MODE_PRIVATE);
		EDITOR = SETTINGS.edit();
	}
	
	public static SPUtil getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SPUtil();
		}
		return INSTANCE;
	}
	
	public int getPlayCount() {
		return SETTINGS.getInt("farm35k", 0);
	}
	
	public void setPlayCount(int count) {
		EDITOR.putInt("farm35k", count);
		EDITOR.commit();
	}
	
	public int getJpAdCount() {
		return SETTINGS.getInt("jp_ad_count", 0);
	}
	
	public void setJpAdCount(int count) {
		EDITOR.putInt("jp_ad_count", count);
		EDITOR.commit();
	}
	
	public int getRateCount() {
		return SETTINGS.getInt("rate_count", 0);
	}
	
	public void setRateCount(int count) {
		EDITOR.putInt("rate_count", count);
		EDITOR.commit();
	}
	
	public boolean getRateOk() {
		return SETTINGS.getBoolean("rate_ok", false);
	}
	
	public void setRateOk(boolean rateOk) {
		EDITOR.putBoolean("rate_ok", rateOk);
		EDITOR.commit();
	}
	
	public boolean getSoundOn() {
		// Defaults to true, so sound stays on until the player turns it off.
		return SETTINGS.getBoolean("sound_on", true);
	}
	
	public void setSoundOn(boolean soundOn) {
		EDITOR.putBoolean("sound_on", soundOn);
		EDITOR.commit();
	}
	
	public void setScoreByLevel(int score) {
		// Only EASY stores a score. For any other level nothing is put, so the commit that follows
		// writes no change.
		switch (GameCtrl.mCurrentLevel) {
			case EASY:
				EDITOR.putInt("score_easy", score);
				break;
			default:
				break;
		}
		EDITOR.commit();
	}
	
	public int getScoreByLevel() {
		// Any level other than EASY reads as 0, which matches the setter storing only EASY.
		switch (GameCtrl.mCurrentLevel) {
			case EASY:
				return SETTINGS.getInt("score_easy", 0);
		}
		return 0;
	}
}
