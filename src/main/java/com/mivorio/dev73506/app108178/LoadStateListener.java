/*
 * Wraps one menu item and turns it on or off. Facebook10997 uses it for reload, starting with the
 * item off.
 */
package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

/**
 * Enables a reload item only while a page has loaded.
 */
final class LoadStateListener {
	private final MenuItem reloadItem;

	LoadStateListener(MenuItem reloadItem) {
		this.reloadItem = reloadItem;
	}

	void setLoaded(boolean loaded) {
		reloadItem.setEnabled(loaded);
	}
}
