// Stand-in for Google Play services games (not the real SDK): a failed sign-in, resolved by choosing an account.
package com.google.android.gms.common;

import android.app.Activity;

public class ConnectionResult {
	private final Runnable mResolution;

	public ConnectionResult(Runnable pResolution) {
		this.mResolution = pResolution;
	}

	/** Stands for the account chooser: the player signs in and the client connects again. */
	public void startResolutionForResult(Activity pActivity, int pRequestCode) {
		mResolution.run();
	}
}
