/*
 * Holds the Facebook10997 section it was made for. When its menu item is clicked, it reloads
 * whatever page that section's web view shows.
 */
package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

final class FacebookReloadMenuListener implements MenuItem.OnMenuItemClickListener {
	final Facebook10997 host;
	
	FacebookReloadMenuListener(final Facebook10997 host) {
		this.host = host;
	}

	public final boolean onMenuItemClick(final MenuItem item) {
        // Reloads the host's webView; returning true marks the menu click as handled.
        this.host.webView.reload();
        return true;
	}
}
