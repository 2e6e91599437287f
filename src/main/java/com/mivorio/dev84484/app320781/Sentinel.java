package com.mivorio.dev84484.app320781;

/**
 * Marker type whose single instance is held by {@link SentinelHolder}.
 */
public final class Sentinel {
	/**
	 * Package-private constructor that SentinelHolder uses to create the shared instance.
	 */
	Sentinel() {
	}
}
