// Stand-in for AndEngine (not the real engine): back ease-in, p*p*((s+1)p - s) with s = 1.70158.
package org.andengine.util.modifier.ease;

public class EaseBackIn {
	private static final IEaseFunction INSTANCE = (t, d) -> (t / d) * (t / d) * (2.70158f * t / d - 1.70158f);

	public static IEaseFunction getInstance() {
		return INSTANCE;
	}
}
