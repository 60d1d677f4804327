/*
 * Receives a loaded image on the main thread from ImageLoader.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.drawable.BitmapDrawable;

public interface ImageCallback {
	void onLoaded(BitmapDrawable d);
}
