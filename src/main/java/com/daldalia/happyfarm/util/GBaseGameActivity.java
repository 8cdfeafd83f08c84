package com.daldalia.happyfarm.util;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Google Play Games sign-in: silent on every start, through the account chooser only when the
 * user asks for it.
 */
public abstract class GBaseGameActivity extends SimpleLayoutGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Request code given to startResolutionForResult.
	 */
	private static final int RC_SIGN_IN = 9001;

	private GoogleApiClient mApiClient;
	/** The last failed sign-in, kept so a user-initiated one can resolve it. */
	private ConnectionResult mFailedResult;
	private boolean mUserInitiated;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connects on every start, so a player who signed in before comes back signed in without a
		// prompt.
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	/** Shows the account chooser for a kept failure, or connects so the coming failure gets it. */
	public void beginUserInitiatedSignIn() {
		// Already connected: reports success at once instead of connecting again.
		if (mApiClient.isConnected()) {
			onSignInSucceeded();
		} else if (mFailedResult != null) {
			// A kept failure is resolved directly, without waiting for another connect attempt.
			mFailedResult.startResolutionForResult(this, RC_SIGN_IN);
		} else {
			mUserInitiated = true;
			mApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle pConnectionHint) {
		// Clearing both means a later failure calls onSignInFailed instead of opening the account
		// chooser.
		mFailedResult = null;
		mUserInitiated = false;
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int pCause) {
		// Reconnects straight away after a suspension.
		mApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult pResult) {
		mFailedResult = pResult;
		if (mUserInitiated) {
			// The resolution shows only when the user asked for it. Otherwise the failure is kept
			// for beginUserInitiatedSignIn.
			pResult.startResolutionForResult(this, RC_SIGN_IN);
		} else {
			onSignInFailed();
		}
	}
}
