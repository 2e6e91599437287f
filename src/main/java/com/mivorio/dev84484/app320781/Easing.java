package com.mivorio.dev84484.app320781;

public final class Easing {
	/**
	 * Cubic ease-out from 0 to deltaScale. For example, half the duration gives 0.875 ×
	 * deltaScale.
	 */
	public static float ease(final float currentTime, final float deltaScale, final float animDuration) {
		float x = currentTime;
		x /= animDuration;
		x--;
		x = x * x * x + 1.0f;
		x *= deltaScale;
		return x;
	}
}
