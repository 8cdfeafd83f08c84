/*
 * The share button at (365, 660) must start an ACTION_CHOOSER wrapping an ACTION_SEND of plain
 * text, with subject "Happy Farm" and text that ends with the store details address.
 */
package com.daldalia.happyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class ShareTest extends GameRun {
	@Test
	public void shareOpensAChooserWithTheTextAndStoreLink() {
		launch();
		tap(365, 660);
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the end of the text is checked, so the words before the link can change without
		// breaking the test.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.daldalia.happyfarm"));
		assertEquals("Happy Farm", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
