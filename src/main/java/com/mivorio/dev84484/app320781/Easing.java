package com.mivorio.dev84484.app320781;

public final class Easing {
	/**
	 * Cubic ease-out from 0 to change. For example, half the duration gives 0.875 ×
	 * change.
	 */
	public static float ease(final float currentTime, final float change, final float animDuration) {
		float x = currentTime;
		x /= animDuration;
		x--;
		x = x * x * x + 1.0f;
		x *= change;
		return x;
	}
}
