/*
 * One queued image load; ImageLoader.load sets url and callback after construction.
 */
package com.mivorio.dev73506.app108178;

final class LoadRequest {
	public String url;
	public ImageCallback callback;

	LoadRequest(final ImageLoader loader) {
		this.loader = loader;
	}

	final ImageLoader loader;
}
