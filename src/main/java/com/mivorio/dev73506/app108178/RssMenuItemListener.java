/*
 * Menu action that shows the refresh indicator when Rss16155 has one and then calls
 * loadFeed(true); returning true marks the click handled.
 */
package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

final class RssMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Rss16155 rss;

    RssMenuItemListener(Rss16155 rss) {
        this.rss = rss;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (rss.refreshView != null) {
            rss.refreshView.showRefreshing();
        }
        rss.loadFeed(true);
        return true;
    }
}
