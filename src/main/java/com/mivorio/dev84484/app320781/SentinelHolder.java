package com.mivorio.dev84484.app320781;

/**
 * Holder for the single {@link Sentinel} instance.
 */
final class SentinelHolder {
	/**
	 * Created once when the class initializes, and shared by every user.
	 */
	public static final Sentinel SENTINEL = new Sentinel();
}
