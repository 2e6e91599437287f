/*
 * Abstract base with no members beyond a public no-argument constructor.
 */
package com.mivorio.dev84484.app320781;

public abstract class PullBase {

	public PullBase() {
	}
}
