/*
 * Stores a start count of two, so this third start raises it to three and shows the rating dialog.
 * Its positive button stores rate_ok and opens the app's store page.
 */
package com.daldalia.happyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.daldalia.happyfarm.scene.GameRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RateDialogTest extends GameRun {
	@Test
	public void everyThirdStartOffersRatingAndRateNowOpensTheStore() {
		prefs().edit().putInt("rate_count", 2).commit();
		launch();
		// The ad loads after the dialog is posted.
		assertTrue(runUntil(() -> mActivity.mAdView != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(3, prefs().getInt("rate_count", 0));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// One looper step lets the click's work run before the preferences and the started intent
		// are checked.
		step();
		assertTrue(prefs().getBoolean("rate_ok", false));
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.daldalia.happyfarm", intent.getDataString());
	}
}
