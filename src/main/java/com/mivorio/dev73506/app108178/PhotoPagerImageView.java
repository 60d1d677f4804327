/*
 * Lets a gallery page set its bitmap through setImageState without the fade, so a bitmap that
 * arrives before layout waits for it.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The zoomable photo of a gallery page.
 */
public class PhotoPagerImageView extends ImageViewTouch {
	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setPhotoBitmap(Bitmap bitmap) {
		setImageState(new ImageDisplayState(bitmap, 0), false);
	}
}
