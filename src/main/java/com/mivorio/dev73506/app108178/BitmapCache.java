package com.mivorio.dev73506.app108178;

import android.graphics.Bitmap;

/**
 * get may return null even when contains is true, if the implementation lets values be reclaimed.
 */
public interface BitmapCache {
	Bitmap get(String key);

	void put(String key, Bitmap value);

	boolean contains(String key);
}
