// Stand-in for AndEngine (not the real engine): the app's default SharedPreferences and an editor of them.
package org.andengine.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SimplePreferences {
	public static SharedPreferences getInstance(Context pContext) {
		return PreferenceManager.getDefaultSharedPreferences(pContext);
	}

	/**
	 * Gives a new editor per call; AndEngine reuses one editor.
	 */
	public static SharedPreferences.Editor getEditorInstance(Context pContext) {
		return getInstance(pContext).edit();
	}
}
