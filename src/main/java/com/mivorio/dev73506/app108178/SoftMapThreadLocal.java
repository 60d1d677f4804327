/*
 * Gives each thread an empty, softly referenced HashMap as its starting value.
 */
package com.mivorio.dev73506.app108178;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
