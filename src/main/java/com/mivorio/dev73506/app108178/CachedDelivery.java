/*
 * Runs on the main thread for a request that LoaderWorker found already in the cache.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDelivery implements Runnable {
	final LoaderWorker worker;
	final LoadRequest request;

	CachedDelivery(final LoaderWorker worker, final LoadRequest rq) {
		this.worker = worker;
		this.request = rq;
	}

	public final void run() {
		if (this.request.callback != null) {
			// Read again here because the soft cache may have dropped the bitmap after the
			// worker's check; in that case no callback fires.
			final Bitmap bmp = this.worker.loader.cache.get(this.request.url);
			if (bmp != null) {
				this.request.callback.onLoaded(new BitmapDrawable(bmp));
			}
		}
	}
}
