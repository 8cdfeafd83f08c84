// Stand-in for Google Play services games (not the real SDK): a client answering later on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	/** Set once the local player has chosen an account in this process. */
	private static boolean sSignedIn;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ConnectionCallbacks mCallbacks;
	private final OnConnectionFailedListener mFailedListener;
	private boolean mConnecting;
	private volatile boolean mConnected;

	/** Stands for the account chooser, which the player always completes. */
	private final Runnable mSignIn = new Runnable() {
		@Override
		public void run() {
			sSignedIn = true;
			connect();
		}
	};

	private final Runnable mAnswer = new Runnable() {
		@Override
		public void run() {
			mConnecting = false;
			if (sSignedIn) {
				mConnected = true;
				mCallbacks.onConnected(null);
			} else {
				mFailedListener.onConnectionFailed(new ConnectionResult(mSignIn));
			}
		}
	};

	GoogleApiClient(ConnectionCallbacks pCallbacks, OnConnectionFailedListener pFailedListener) {
		this.mCallbacks = pCallbacks;
		this.mFailedListener = pFailedListener;
	}

	/** The answer is posted, never given inside this call; a pending or made connection is kept. */
	public void connect() {
		if (!mConnecting && !mConnected) {
			mConnecting = true;
			mHandler.post(mAnswer);
		}
	}

	public void disconnect() {
		mHandler.removeCallbacks(mAnswer);
		mConnecting = mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);

		void onConnectionSuspended(int pCause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	public static final class Builder {
		private final ConnectionCallbacks mCallbacks;
		private final OnConnectionFailedListener mFailedListener;

		public Builder(Context pContext, ConnectionCallbacks pCallbacks, OnConnectionFailedListener pFailedListener) {
			this.mCallbacks = pCallbacks;
			this.mFailedListener = pFailedListener;
		}

		/**
		 * The API is ignored here, so build works without one; the Play services builder requires
		 * at least one addApi call.
		 */
		public Builder addApi(Api pApi) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mCallbacks, mFailedListener);
		}
	}
}
