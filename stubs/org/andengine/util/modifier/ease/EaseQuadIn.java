// Stand-in for AndEngine (not the real engine): quadratic ease-in, p*p.
package org.andengine.util.modifier.ease;

public class EaseQuadIn {
	private static final IEaseFunction INSTANCE = (t, d) -> (t / d) * (t / d);

	public static IEaseFunction getInstance() {
		return INSTANCE;
	}
}
