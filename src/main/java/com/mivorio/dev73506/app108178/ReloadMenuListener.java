/*
 * Menu click listener that reloads the Website54690 web view and returns true, marking the click
 * as handled.
 */
package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

final class ReloadMenuListener implements MenuItem.OnMenuItemClickListener {
    final Website54690 website;

    ReloadMenuListener(Website54690 website) {
        this.website = website;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.website.webView.reload();
        return true;
    }
}
