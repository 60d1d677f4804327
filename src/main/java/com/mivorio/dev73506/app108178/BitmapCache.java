package com.mivorio.dev73506.app108178;

import android.graphics.Bitmap;

/**
 * get2 may return null even when contains is true, if the implementation lets values be reclaimed.
 */
public interface BitmapCache {
	Bitmap get2(String key);

	void put(String key, Bitmap value);

	boolean contains(String key);
}
