// Stand-in for AndEngine (not the real engine): screen orientation choice.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
