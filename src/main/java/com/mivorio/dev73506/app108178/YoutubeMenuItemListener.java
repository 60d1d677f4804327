/*
 * Menu action that shows the refresh indicator when Youtube12667 has one and then calls
 * loadFeed(true); true marks the click handled.
 */
package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

final class YoutubeMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Youtube12667 youtube;

    YoutubeMenuItemListener(Youtube12667 youtube) {
        this.youtube = youtube;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (youtube.refreshView != null) {
            youtube.refreshView.showRefreshing();
        }
        youtube.loadFeed(true);
        return true;
    }
}
