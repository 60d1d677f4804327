/*
 * RefreshListener for Rss16155 that calls loadFeed(true) without touching the refresh view.
 */
package com.mivorio.dev73506.app108178;

final class RssRefreshListener implements RefreshListener {
    final Rss16155 rss;

    RssRefreshListener(Rss16155 rss) {
        this.rss = rss;
    }

    @Override
    public final void refresh() {
        rss.loadFeed(true);
    }
}
