package com.mivorio.dev84484.app320781;

/**
 * The app stores this code can be deployed to.
 *
 */
public enum AppStore {
	GOOGLE_PLAY			(0),
	AMAZON_APP_STORE	(1),
	SAMSUNG_APP_STORE	(2);

	private final int code;

	private AppStore(int code)
	{
		this.code = code;
	}

	/**
	 * Returns the first store whose code is 0, or GOOGLE_PLAY if none is.
	 */
	public static AppStore detect()
	{
		// GOOGLE_PLAY's code is 0, so detect always returns GOOGLE_PLAY. Only changing the codes
		// selects another store.
		if (GOOGLE_PLAY.code == 0)
			return GOOGLE_PLAY;
		else if (AMAZON_APP_STORE.code == 0)
			return AMAZON_APP_STORE;
		else if (SAMSUNG_APP_STORE.code == 0)
			return SAMSUNG_APP_STORE;
		else
			return GOOGLE_PLAY;
	}
}
