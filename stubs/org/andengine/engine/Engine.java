// Stand-in for AndEngine (not the real engine): ticks update handlers and the scene on the main looper every 16 ms while started, and maps view touches to the camera.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private final Camera mCamera;
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final List<IUpdateHandler> mHandlers = Collections.synchronizedList(new ArrayList<IUpdateHandler>());
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	/**
	 * Ticks run on the main looper, every 16 ms of uptime, unlike AndEngine, whose engine updates
	 * the handlers and the scene on its own update thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			for (IUpdateHandler h : new ArrayList<>(mHandlers)) h.onUpdate(seconds);
			Scene scene = mScene;
			if (scene != null) scene.onUpdate(seconds);
			if (mRunning) mHandler.postDelayed(this, 16);
		}
	};

	public Engine(EngineOptions pOptions) {
		mCamera = pOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pHandler) {
		mHandlers.remove(pHandler);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		float x = pEvent.getX(), y = pEvent.getY();
		if (pView.getWidth() != 0) x = x * mCamera.getWidth() / pView.getWidth();
		if (pView.getHeight() != 0) y = y * mCamera.getHeight() / pView.getHeight();
		Scene scene = mScene;
		if (scene != null) scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}
}
