package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.HappyFarmActivity;
import com.daldalia.happyfarm.R;
import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.entity.Food;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Runs the game as a player does: one launch per test class (each in a JVM of its own), time moved
 * by the main looper, taps on the RenderSurfaceView, tilt through the accelerometer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
	protected ActivityController<HappyFarmActivity> mController;
	protected HappyFarmActivity mActivity;

	/** The preferences the game reads, to be written before the launch. */
	protected static SharedPreferences prefs() {
		// The game reads the private file sp1, while auto_sign is read from the default
		// preferences instead.
		return RuntimeEnvironment.getApplication().getSharedPreferences("sp1", Context.MODE_PRIVATE);
	}

	/** A player past the first starts: no help screen in the game, no rate dialog. */
	protected static void seedReturningPlayer() {
		// A count of 5 with rate_ok set stands for a player already past the first starts who has
		// already rated.
		prefs().edit().putInt("rate_count", 5).putBoolean("rate_ok", true).commit();
	}

	/** Launches the game on a phone with an accelerometer and runs until the menu shows. */
	protected void launch() {
		mController = Robolectric.buildActivity(HappyFarmActivity.class);
		mActivity = mController.get();
		// Added before setup, so the game finds an accelerometer when it registers its listener.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		mController.setup();
		// Until the menu shows and the background loading has ended with caching the interstitial.
		assertTrue(runUntil(() -> scene() == SceneType.SCENE_MENU && !GameCtrl.mBacking && Chartboost.hasInterstitial("Main Menu")));
	}

	protected SensorManager sensors() {
		return (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
	}

	/** The current scene type, once the game has built its SceneManager. */
	protected static SceneType scene() {
		// Null until the vertex buffer manager and a current scene exist, that is, before the game
		// has built its scenes.
		return ResourcesManager.getInstance().getMyVbom() == null || SceneManager.getInstance().getCurrentScene() == null
				? null : SceneManager.getInstance().getCurrentSceneType();
	}

	protected static GameScene game() {
		return SceneManager.getInstance().mGameScene;
	}

	protected static void step() {
		// One frame of 16 ms, about 60 frames a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Moves game time on by the given seconds. */
	protected static void run(double seconds) {
		// Runs seconds * 60 frames, so 1 s is 60 frames, or 960 ms of looper time.
		for (int i = 0; i < seconds * 60; i++) {
			step();
		}
	}

	/** Moves time on until the condition holds (at most about five minutes of game time). */
	protected static boolean runUntil(BooleanSupplier condition) {
		// 20000 frames of 16 ms is 320 s of game time.
		for (int i = 0; i < 20000; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			step();
			// Only the first 3000 frames sleep, which keeps long runs quick once loading is done.
			if (i < 3000) {
				// Gives the background loading task real time too.
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		return false;
	}

	/** Taps the surface where the scene draws the point (x, y) of its 480x800 camera. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step();
	}

	private void touch(int action, float x, float y) {
		View view = mActivity.findViewById(R.id.xmllayoutRenderSurfaceView);
		// Scales camera points to view pixels: on a 960x1600 view, (240, 400) becomes (480, 800).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0));
	}

	/** No store app answers: only a browser opens the web page at url. */
	protected void onlyBrowserFor(String url) {
		// With checkActivities on, starting an intent that nothing resolves fails. Registering a
		// browser for url leaves only the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
	}

	/** Tilts the phone: the accelerometer reports x. */
	protected void tilt(float x) {
		Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Only x varies, and the 9.8 on z is the phone lying flat.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { x, 0, 9.8f }).build());
	}

	/** Taps PLAY on the menu and, for a first-start player, the help screen. */
	protected void play() {
		tap(240, 300);
		runUntil(() -> scene() == SceneType.SCENE_GAME);
		// Not running yet means the help screen is showing, and a tap in the middle starts play.
		if (!GameCtrl.mGameRunning) {
			tap(240, 400);
		}
		assertTrue(GameCtrl.mGameRunning);
	}

	/** The foods now falling or landing. */
	@SuppressWarnings("unchecked")
	protected static List<Food> foods() {
		try {
			Field field = GameScene.class.getDeclaredField("mFoodALLArray");
			field.setAccessible(true);
			// A copy, so the game can change its list while the caller iterates.
			return new ArrayList<>((List<Food>) field.get(game()));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static boolean isGood(Food food) {
		// Tags up to 30 are good food.
		return food.getTag() <= 30;
	}

	/**
	 * Steers the hero with the tilt: under the lowest good food still falling, staying clear of bad
	 * food and enemies nearing its height; with bad set, under the lowest bad one instead.
	 */
	protected void steer(boolean bad) {
		aim(bad, false);
	}

	/** Steers the hero clear of every food, so that each one lands. */
	protected void dodge() {
		aim(false, true);
	}

	/** Plays on, steering as steer(bad) does, until the condition holds. */
	protected boolean steerUntil(boolean bad, BooleanSupplier condition) {
		return runUntil(() -> {
			steer(bad);
			return condition.getAsBoolean();
		});
	}

	private void aim(boolean bad, boolean clearOfAll) {
		List<Food> foods = foods();
		float heroX = game().mPlayer.getX();
		float goal = heroX;
		// Only foods lower than y -40 are aimed at, and the lowest one wins.
		float lowest = -40;
		for (Food food : foods) {
			if (!clearOfAll && food.isCheckCollide() && isGood(food) != bad && food.getY() > lowest) {
				lowest = food.getY();
				// Centres the hero, taken as 80 wide, under the food.
				goal = food.getX() + food.getWidth() / 2 - 40;
			}
		}
		if (!bad) {
			// The nearest spot to the goal that no food to avoid nears, short of passing one about to land.
			float best = -1000;
			for (int dir = -1; dir <= 1; dir += 2) {
				// Walks in 5 px steps each way within 0 to 400, which is 480 less the hero's 80.
				// It stops at the first spot where a food to avoid is below y 585.
				for (float x = heroX; x >= 0 && x <= 400 && !threatened(foods, x, 585, 3, clearOfAll); x += dir * 5) {
					// Of those spots, keeps the one closest to the goal with nothing to avoid
					// below y 400, using a 15 px margin.
					if (!threatened(foods, x, 400, 15, clearOfAll) && Math.abs(x - goal) < Math.abs(best - goal)) {
						best = x;
					}
				}
			}
			// If no spot qualifies, the hero stays where it is.
			goal = best > -1000 ? best : heroX;
		}
		// The tilt is half the distance, capped at ±9: a goal 10 px to the right tilts 5, and one
		// 30 px to the right is capped at 9.
		tilt(Math.max(-9, Math.min(9, (goal - heroX) / 2)));
	}

	/**
	 * True if a colliding food whose bottom is below belowY overlaps heroX to heroX + 80, widened
	 * by margin on each side. When all is false, only bad foods count.
	 */
	private static boolean threatened(List<Food> foods, float heroX, float belowY, float margin, boolean all) {
		for (Food food : foods) {
			if (food.isCheckCollide() && (all || !isGood(food)) && food.getY() + food.getHeight() > belowY
					&& food.getX() < heroX + 80 + margin && food.getX() + food.getWidth() > heroX - margin) {
				return true;
			}
		}
		return false;
	}
}
