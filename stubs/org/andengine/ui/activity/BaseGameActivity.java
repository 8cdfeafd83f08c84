// Stand-in for AndEngine (not the real engine): activity that makes the Engine, creates the game on its own thread and starts/stops the engine with the activity.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine, the game is created on a plain background thread, not on the GL thread once a
 * surface exists, nothing is rendered, and acceleration readings carry only the raw x value.
 */
public abstract class BaseGameActivity extends Activity {
	private final VertexBufferObjectManager mVbom = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private Engine mEngine;
	private boolean mActive, mGameCreating, mGameReady;
	private SensorEventListener mSensorListener;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActive = true;
		if (mGameReady) {
			onResumeGame();
		} else if (!mGameCreating) {
			mGameCreating = true;
			new Thread(() -> {
				onCreateResources();
				mEngine.setScene(onCreateScene());
				new Handler(Looper.getMainLooper()).post(() -> {
					mGameReady = true;
					if (mActive) onResumeGame();
				});
			}).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActive = false;
		if (mGameReady) onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVbom;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public boolean enableAccelerationSensor(final IAccelerationListener pListener) {
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) return false;
		mSensorListener = new SensorEventListener() {
			private AccelerationData mData = new AccelerationData(0);

			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				mData = new AccelerationData(pEvent.values[0]);
				pListener.onAccelerationChanged(mData);
			}

			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
				pListener.onAccelerationAccuracyChanged(mData);
			}
		};
		return sm.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disableAccelerationSensor() {
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorListener);
	}
}
