// Stand-in for AndEngine (not the real engine): bounce ease-out (Penner's four parabolas).
package org.andengine.util.modifier.ease;

public class EaseBounceOut {
	private static final IEaseFunction INSTANCE = (t, d) -> {
		float p = t / d;
		if (p < 1 / 2.75f) return 7.5625f * p * p;
		if (p < 2 / 2.75f) return 7.5625f * (p -= 1.5f / 2.75f) * p + 0.75f;
		if (p < 2.5f / 2.75f) return 7.5625f * (p -= 2.25f / 2.75f) * p + 0.9375f;
		return 7.5625f * (p -= 2.625f / 2.75f) * p + 0.984375f;
	};

	public static IEaseFunction getInstance() {
		return INSTANCE;
	}
}
