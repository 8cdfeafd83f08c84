/*
 * Holds game-wide state in static fields that the activity and scenes share: the accelerometer
 * reading, current and best scores, the selected level, and flags for game over, running, back
 * navigation, touch and a pending leaderboard request. Also offers small helpers that round
 * elapsed time to seconds, play the click sound, make a button sprite pulse, and open the store
 * page for rating.
 */
package com.daldalia.happyfarm;

import android.content.Intent;
import android.net.Uri;

import com.daldalia.happyfarm.adt.LevelsType;
import com.daldalia.happyfarm.sound.MySoundManager;
import com.daldalia.happyfarm.sound.SoundType;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class GameCtrl {
    /**
     * Indexed by GameCtrl.mCurrentLevel.getValue() when HappyFarmActivity.onSignInSucceeded
     * submits a score.
     */
    public static final String[] LEVELS_TO_GSM_STRING = {"YOUR_LEADERBOARD_ID"};
    /**
     * Written by HappyFarmActivity.onAccelerationChanged with the sensor's x-axis value.
     */
    public static float mAccX = 0.0f;
    public static int mDisplayScore = 0;
    public static boolean mGameOver = false;
    public static boolean mGameRunning = false;
    public static int mScore = 0;
    public static int mBestScore = 0;
    public static int mBestDisplayScore = 0;
    public static LevelsType mCurrentLevel = LevelsType.EASY;
    public static boolean mBacking = false;
    public static boolean mTouchOk = false;
    /**
     * When true, the next successful sign-in submits the stored score and opens the leaderboards,
     * then clears this flag.
     */
    public static boolean mLeaderboardBySignInSucceeded = false;

    /**
     * Rounds elapsed milliseconds to the nearest second: end - start = 2500 gives 2.5f and rounds
     * to 3, while 1499 gives 1.
     */
    public static int getSeconds(long end, long start) {
        return Math.round((end - start) / 1000.0f);
    }

    public static void playClickedSound() {
        MySoundManager.getInstance().playSound(SoundType.SOUND_CLICK);
    }

    public static void registerScaleButtonModifier(Sprite sprite) {
        // Each ScaleModifier lasts 0.8 s, first growing from 1.0 to 1.2 and then shrinking back,
        // and the loop repeats forever, so the button pulses once every 1.6 s.
        sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.8f, 1.0f, 1.2f), new ScaleModifier(0.8f, 1.2f, 1.0f))));
    }

    public static void rateGame() {
        // The market: link needs a store app to handle it; if starting it throws, the web page is
        // tried, and a second failure is ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.daldalia.happyfarm"));
            ResourcesManager.getInstance().getMyActivity().startActivity(intent);
        } catch (Exception e) {
            // No market app installed: fall back to the web store page
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daldalia.happyfarm"));
                ResourcesManager.getInstance().getMyActivity().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
