package com.mivorio.dev84484.app320781;

/**
 * Marker type whose single instance is held by {@link TokenHolder}.
 */
public final class Token {
	/**
	 * Package-private constructor that TokenHolder uses to create the shared instance.
	 */
	Token() {
	}
}
