package com.mivorio.dev84484.app320781;

/**
 * Default token holder.
 *
 */
final class TokenHolder {
	/**
	 * Created once when the class initializes, and shared by every user.
	 */
	public static final Token TOKEN = new Token();
}
