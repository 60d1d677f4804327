/*
 * Passes 2 and the youtube_feed_url string to FeedSection. onCreate wires pull-to-refresh, the
 * list's long press and the bar's refresh item to listeners that receive this activity. A tap
 * opens the row's media_link column through openLink, while handleItemLongClick opens the row in
 * the browser.
 */
package com.mivorio.dev73506.app108178;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The YouTube section: a media feed. A tap plays the video (its media link), a long press opens
 * the entry's page in the browser.
 */
public class Youtube12667 extends FeedSection {

	public Youtube12667() {
		super(2, R.string.youtube_feed_url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshView.setRefreshListener(new YoutubeRefreshListener(this));
		refreshView.getListView().setOnItemLongClickListener(new ItemLongClickHandler(this));
		barItem(R.id.refresh).setOnMenuItemClickListener(new YoutubeMenuItemListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		openLink(position, "media_link");
	}

	void handleItemLongClick(int position) {
		openInBrowser(position);
	}
}
