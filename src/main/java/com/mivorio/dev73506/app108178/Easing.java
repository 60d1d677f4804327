package com.mivorio.dev73506.app108178;

public final class Easing {
	public Easing() {
	}

	/**
	 * Example: at t = d/2 the result is (-0.5)³+1 = 0.875 of b. A d of 0 yields a non-finite
	 * result.
	 */
	public static float easeOut(float t, final float b, final float d) {
		// Cubic ease-out: goes from 0 at t = 0 to b at t = d
		return ((t = t / d - 1) * t * t + 1) * b + 0.0f;
	}
}
