// Stand-in for AndEngine (not the real engine): quadratic ease-out, 1-(1-p)^2.
package org.andengine.util.modifier.ease;

public class EaseQuadOut {
	private static final IEaseFunction INSTANCE = (t, d) -> 1 - (1 - t / d) * (1 - t / d);

	public static IEaseFunction getInstance() {
		return INSTANCE;
	}
}
