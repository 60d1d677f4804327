/*
 * Maps keys to softly held bitmaps and never removes keys, so contains stays true after the
 * collector clears a bitmap.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
	private final HashMap map = new HashMap();

	/**
	 * Only valid for a key that contains reports true for.
	 */
	public final Bitmap get(final String key) {
		return (Bitmap) ((SoftReference) this.map.get(key)).get();
	}
	
	public final boolean contains(final String key) {
		return this.map.containsKey(key);
	}
	
	public final void put(final String key, final Bitmap value) {
		this.map.put(key, new SoftReference(value));
	}
}
