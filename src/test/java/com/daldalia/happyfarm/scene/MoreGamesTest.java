package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MoreGamesTest extends GameRun {
	@Test
	public void moreGamesOpensTheStoreSearchAndWithoutAStoreAppPubOpensTheWebPage() {
		launch();
		tap(240, 500);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Games+Studio", intent.getDataString());
		String web = "https://play.google.com/store/apps/developer?id=Example+Games+Studio";
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		tap(295, 660);
		assertEquals(web, shadowOf(mActivity).getNextStartedActivity().getDataString());
	}
}
