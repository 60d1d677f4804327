/*
 * RefreshListener for Youtube12667 that calls loadFeed(true) without touching the refresh view.
 */
package com.mivorio.dev73506.app108178;

final class YoutubeRefreshListener implements RefreshListener {
    final Youtube12667 youtube;

    YoutubeRefreshListener(Youtube12667 youtube) {
        this.youtube = youtube;
    }

    @Override
    public final void refresh() {
        youtube.loadFeed(true);
    }
}
