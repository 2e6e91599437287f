/*
 * Gives each thread, on its first get, its own empty HashMap wrapped in a SoftReference.
 */
package com.mivorio.dev84484.app320781;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
