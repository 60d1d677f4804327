/*
 * Runs on the main thread through ImageLoader's handler and passes a freshly decoded drawable to
 * the request's callback; requests without a callback are skipped.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.drawable.BitmapDrawable;

final class CallbackNotifier implements Runnable {
	final LoaderWorker worker;
	final LoadRequest request;
	final BitmapDrawable drawable;

	CallbackNotifier(final LoaderWorker worker, final LoadRequest rq, final BitmapDrawable bd) {
		this.worker = worker;
		this.request = rq;
		this.drawable = bd;
	}

	public final void run() {
		if (request.callback != null) {
			request.callback.onLoaded(drawable);
		}
	}
}
