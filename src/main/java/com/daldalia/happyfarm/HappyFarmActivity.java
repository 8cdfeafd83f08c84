/*
 * Hosts the game on a 480x800 portrait camera, shows a splash scene while a background task loads
 * resources, builds the other scenes, starts music and sets up ads. Activity lifecycle callbacks
 * are passed on to the banner AdView and to Chartboost. The game pause and resume hooks switch the
 * accelerometer, the music and the game scene's pause. Accelerometer x readings go into
 * GameCtrl.mAccX. Play Games sign-in results decide whether a requested leaderboard is shown and
 * whether later sign-in failures retry automatically.
 */
package com.daldalia.happyfarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.constants.GameConstants;
import com.daldalia.happyfarm.sound.MySoundManager;
import com.daldalia.happyfarm.util.GBaseGameActivity;
import com.daldalia.happyfarm.util.SPUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.util.math.MathUtils;
import org.andengine.util.preferences.SimplePreferences;

public class HappyFarmActivity extends GBaseGameActivity implements GameConstants, IAccelerationListener {
    /**
     * Stays null until the runnable in doLoadAdMob finds the view, which is why each lifecycle
     * method checks for null before using it.
     */
    AdView mAdView;

    /**
     * Caches an interstitial for the "Main Menu" location, so showCBInterstitial can later show it
     * right away.
     */
    final void cacheCBAll() {
        cacheCBInterstitialALL();
    }

    private void cacheCBInterstitialALL() {
        Chartboost.cacheInterstitial("Main Menu");
    }

    final void doLoadAdMob() {
        // This is called from the background loading task, and views may only be touched on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HappyFarmActivity.this.mAdView = HappyFarmActivity.this.findViewById(R.id.admob);
                HappyFarmActivity.this.mAdView.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void doLoadChartBoostAdOnCreate() {
        // Reached from onCreateEngineOptions through loadAllAD, so Chartboost is started before
        // the later lifecycle callbacks pass events to it.
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);
    }

    private void loadAllAD() {
        doLoadChartBoostAdOnCreate();
    }

    private void showMyRateDialog(final Context context) {
        // Builds the dialog on the UI thread because showRateDialog runs inside the background
        // loading task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context).setTitle(getString(R.string.rate_game_title)).setIcon(R.drawable.ic_launcher).setMessage(getString(R.string.rate_game_content)).setPositiveButton(getString(R.string.rate_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Saving the rated flag stops every later prompt, because showRateDialog
                        // checks it before counting.
                        SPUtil.getInstance().setRateOk(true);
                        GameCtrl.rateGame();
                    }
                }).setNegativeButton(getString(R.string.rate_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
            }
        });
    }

    final void showRateDialog() {
        // Until the user has rated, offer the dialog on every third launch
        if (!SPUtil.getInstance().getRateOk()) {
            // The counter only grows while the game is unrated, so launches 1 and 2 show nothing,
            // launch 3 shows the dialog, and so on every third launch.
            int rateCount = SPUtil.getInstance().getRateCount() + 1;
            SPUtil.getInstance().setRateCount(rateCount);
            if (rateCount % 3 == 0) {
                showMyRateDialog(this);
            }
        }
        // Runs on every call, rated or not, and shifts the stored play count by a random amount
        // from -10 to 22.
        SPUtil.getInstance().setPlayCount(SPUtil.getInstance().getPlayCount() + MathUtils.random(-10, 22));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutRenderSurfaceView;
    }

    @Override
    public void onAccelerationAccuracyChanged(AccelerationData accelerationData) {
    }

    @Override
    public void onAccelerationChanged(AccelerationData accelerationData) {
        // Only the x axis is kept; the y and z values are dropped.
        GameCtrl.mAccX = accelerationData.getX();
    }

    @Override
    public void onBackPressed() {
        // A back press does nothing while GameCtrl.mBacking is set, or when Chartboost uses it to
        // close an ad; otherwise the current scene handles it, if there is one.
        if (!GameCtrl.mBacking && !Chartboost.onBackPressed() && SceneManager.getInstance().getCurrentScene() != null) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        loadAllAD();
        Camera camera = new Camera(0.0f, 0.0f, 480.0f, 800.0f);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, 1080x1920 gives 0.5625, which falls inside the range and stretches to fill
        // the screen, while 1440x3200 gives 0.45 and keeps the 480:800 ratio with letterboxing.
        float aspectRatio = (displayMetrics.widthPixels * 1.0f) / displayMetrics.heightPixels;
        // Stretch on screens close to the 480x800 aspect ratio, keep the ratio otherwise
        EngineOptions engineOptions;
        if (aspectRatio > 0.56f && aspectRatio < 0.67f) {
            engineOptions = new EngineOptions(false, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
        } else {
            engineOptions = new EngineOptions(false, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480.0f, 800.0f), camera);
        }
        // Both flags must be on for AndEngine to create its sound and music managers.
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources() {
        // Hands the activity to ResourcesManager, which GameCtrl.rateGame later uses to start the
        // store intent.
        ResourcesManager.prepareManager(this);
    }

    @Override
    public Scene onCreateScene() {
        // The splash scene is created and returned at once, so something is on screen while the
        // task below does the slow loading.
        SceneManager.getInstance().createSplashScene();
        Looper.prepare();
        // The order matters: resources must be loaded before the scenes that use them are created,
        // and music, the rate prompt and the ads start only after that.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                ResourcesManager.getInstance().loadAllScenesResources();
                SceneManager.getInstance().createAllScene();
                MySoundManager.getInstance().playMusic();
                HappyFarmActivity.this.showRateDialog();
                HappyFarmActivity.this.doLoadAdMob();
                HappyFarmActivity.this.cacheCBAll();
                return null;
            }
        }.execute();
        return SceneManager.getInstance().mSplashScene;
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity teardown and Chartboost's destroy call.
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    protected void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
        disableAccelerationSensor();
        MySoundManager.getInstance().pauseMusic();
        // Only the game scene gets doPauseGame; other scenes lose just the music and the sensor.
        if (SceneManager.getInstance().getCurrentSceneType() == SceneType.SCENE_GAME) {
            SceneManager.getInstance().mGameScene.doPauseGame();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
        Chartboost.onResume(this);
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        // Resuming brings back the sensor and the music but leaves the game scene paused until it
        // is resumed elsewhere.
        enableAccelerationSensor(this);
        MySoundManager.getInstance().playMusic();
    }

    @Override
    public void onSignInFailed() {
        // Sign-in is retried automatically only after an earlier leaderboard request has once
        // succeeded and stored auto_sign = 1, which defaults to 0; the pending request is then
        // dropped.
        if (SimplePreferences.getInstance(this).getInt("auto_sign", 0) == 1) {
            beginUserInitiatedSignIn();
            GameCtrl.mLeaderboardBySignInSucceeded = false;
        }
    }

    @Override
    public void onSignInSucceeded() {
        // Acts only when a leaderboard request is pending, and clears it first so the leaderboards
        // open once per request.
        if (GameCtrl.mLeaderboardBySignInSucceeded) {
            GameCtrl.mLeaderboardBySignInSucceeded = false;
            SimplePreferences.getEditorInstance(this).putInt("auto_sign", 1).commit();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long scoreByLevel = SPUtil.getInstance().getScoreByLevel();
                    // Only a positive stored score is submitted, under the leaderboard id for the
                    // current level.
                    if (scoreByLevel > 0) {
                        Games.Leaderboards.submitScore(getApiClient(), GameCtrl.LEVELS_TO_GSM_STRING[GameCtrl.mCurrentLevel.getValue()], scoreByLevel);
                    }
                    startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    public void showCBInterstitial(String str) {
        // Shows nothing unless cacheCBAll has already cached an interstitial for that location.
        if (Chartboost.hasInterstitial(str)) {
            Chartboost.showInterstitial(str);
        }
    }
}
