// Stand-in for Chartboost (not the real SDK): interstitials cached, shown and closed in memory.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final Set<String> sCached = new HashSet<String>();
	private static boolean sShowing;

	public static void startWithAppId(Activity pActivity, String pAppId, String pAppSignature) {
	}

	public static void onCreate(Activity pActivity) {
	}

	public static void onStart(Activity pActivity) {
	}

	public static void onResume(Activity pActivity) {
	}

	public static void onPause(Activity pActivity) {
	}

	public static void onStop(Activity pActivity) {
	}

	public static void onDestroy(Activity pActivity) {
	}

	public static synchronized void cacheInterstitial(String pLocation) {
		sCached.add(pLocation);
	}

	public static synchronized boolean hasInterstitial(String pLocation) {
		return sCached.contains(pLocation);
	}

	/** Opens the cached interstitial, using it up. */
	public static synchronized void showInterstitial(String pLocation) {
		if (sCached.remove(pLocation)) {
			sShowing = true;
		}
	}

	/** Closes an open interstitial; false when none is open. */
	public static synchronized boolean onBackPressed() {
		boolean showing = sShowing;
		sShowing = false;
		return showing;
	}
}
