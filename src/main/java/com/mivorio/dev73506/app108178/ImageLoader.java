package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads bitmaps from assets on a background thread and caches them softly.
 */
public class ImageLoader {
	final static String TAG = ImageLoader.class.getName();
	final BitmapCache cache;
	final ArrayList pendingRequests;
	/**
	 * Created on the constructing thread, so build the loader on the UI thread for callbacks to
	 * arrive there.
	 */
	final Handler mainHandler = new Handler();
	private final LoaderWorker loaderWorker = new LoaderWorker(this);

	WeakReference contextRef = null;
	/** Guarded by pendingRequests: true while a worker thread drains the queue. */
	boolean working = false;
	private Thread loaderThread = new Thread(loaderWorker);

	private ImageLoader(final BitmapCache c, final Context context) {
		this.cache = c;
		this.pendingRequests = new ArrayList();
		this.contextRef = new WeakReference(context);
	}

	public static ImageLoader create(final Context context) {
		return new ImageLoader(new SoftBitmapCache(), context);
	}

	/**
	 * On a cache hit this returns a drawable and never calls the callback. Otherwise it returns
	 * null and the callback runs later on the main thread.
	 */
	public final BitmapDrawable load(final String url, final ImageCallback callback) {
		if (this.cache.contains(url)) {
			// Cache hit
			final Bitmap bmp = this.cache.get(url);
			// The soft reference may have been cleared, so fall through and reload.
			if (bmp != null) {
				return new BitmapDrawable(bmp);
			}
		}

		// Cache miss

		// Enqueue load request
		final LoadRequest rq = new LoadRequest(this);
		rq.url = url;
		rq.callback = callback;
		synchronized (this.pendingRequests) {
			this.pendingRequests.add(rq);

			// Start a loader thread unless one is draining the queue. The worker clears working under
			// this same lock when it finds the queue empty, so no request is left behind.
			if (!this.working) {
				this.working = true;
				this.loaderThread = new Thread(this.loaderWorker);
				this.loaderThread.start();
			}
		}

		return null;
	}
}
