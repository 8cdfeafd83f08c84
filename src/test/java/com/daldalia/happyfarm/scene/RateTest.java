/*
 * The rate button at (435, 660) must store rate_ok as true and start ACTION_VIEW on the app's
 * market details address. After onlyBrowserFor is given the web details address, the same tap must
 * open that address.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class RateTest extends GameRun {
	@Test
	public void rateIsRememberedAndOpensTheStoreOrTheWebPage() {
		launch();
		tap(435, 660);
		// The default given here is false, so only a stored true passes.
		assertTrue(prefs().getBoolean("rate_ok", false));
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.daldalia.happyfarm", intent.getDataString());
		String web = "https://play.google.com/store/apps/details?id=com.daldalia.happyfarm";
		onlyBrowserFor(web);
		tap(435, 660);
		assertEquals(web, shadowOf(mActivity).getNextStartedActivity().getDataString());
	}
}
