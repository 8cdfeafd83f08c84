/*
 * Checks the more-games button: a tap at (240, 500) must start ACTION_VIEW on the store's
 * publisher search, and after onlyBrowserFor is given the web address, a tap at (295, 660) must
 * open that web address itself.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class MoreGamesTest extends GameRun {
	@Test
	public void moreGamesOpensTheStoreSearchAndWithoutAStoreAppPubOpensTheWebPage() {
		launch();
		tap(240, 500);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Games+Studio", intent.getDataString());
		String web = "https://play.google.com/store/apps/developer?id=Example+Games+Studio";
		onlyBrowserFor(web);
		tap(295, 660);
		assertEquals(web, shadowOf(mActivity).getNextStartedActivity().getDataString());
	}
}
