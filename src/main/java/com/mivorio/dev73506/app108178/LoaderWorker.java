package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoaderWorker implements Runnable {
	final ImageLoader loader;
	
	LoaderWorker(final ImageLoader loader) {
		this.loader = loader;
	}

	public final void run(){
		// Only one worker drains the queue at a time, even if a replacement thread starts early.
		synchronized(this) {
			// Any work to do?
			while (true) {
				final LoadRequest rq;
				synchronized (this.loader.pendingRequests) {
					if (this.loader.pendingRequests.isEmpty()) {
						this.loader.working = false;
						return;
					}
					rq = (LoadRequest)this.loader.pendingRequests.remove(0);
				}
				
				// Cached?
				if ((this.loader.cache.contains(rq.url)) && (this.loader.cache.get(rq.url) != null)) {
					// Put the callback back on the main thread
					this.loader.mainHandler.post(new CachedDelivery(this, rq));
					continue;
				}

				Context context = null;
				if (loader.contextRef != null) {
					context = (Context) loader.contextRef.get();
				}
				
				// If the context has been collected, the request is dropped and its callback never
				// runs.
				if (context != null) {
					try {
						// The url is treated as a path inside the app's assets.
						InputStream in = context.getResources().getAssets().open(rq.url);
						final BitmapDrawable bd = new BitmapDrawable(context.getResources(), in);
						in.close();
						// Cached before posting so that later duplicates take the cached path.
						this.loader.cache.put(rq.url, bd.getBitmap());
						
						// Arrange to call the callback on the main UI thread
						this.loader.mainHandler.post(new CallbackNotifier(this, rq, bd));
					} catch (IOException e) {
						// Skip assets that cannot be opened
					}
				}
			}
		}
	}
}
