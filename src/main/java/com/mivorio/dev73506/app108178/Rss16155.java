/*
 * Passes 1 and the rss_feed_url string to FeedSection. onCreate then wires pull-to-refresh, the
 * list's long press and the bar's refresh item to listener classes that receive this activity.
 */
package com.mivorio.dev73506.app108178;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The RSS section. A tap on an item does what the setting rss_item_click_action names
 * (ItemClickAction); a long press opens the item's link in the browser.
 */
public class Rss16155 extends FeedSection {

	public Rss16155() {
		super(1, R.string.rss_feed_url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listeners get this activity and reach back through it, as the long-click listener
		// does with onItemLongClicked.
		refreshView.setRefreshListener(new RssRefreshListener(this));
		refreshView.getListView().setOnItemLongClickListener(new RssItemLongClickListener(this));
		barItem(R.id.refresh).setOnMenuItemClickListener(new RssMenuItemListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// valueOf throws IllegalArgumentException when the setting names no constant. Any constant
		// other than the two cases below opens the browser.
		switch (ItemClickAction.valueOf(setting(R.string.rss_item_click_action))) {
			case SHOW_RSS_CONTENT:
				// An item without content of its own shows its description.
				String content = itemValue(position, "content");
				showInWebView(itemValue(position, "link"), content.length() > 0 ? content : itemValue(position, "description"));
				break;
			case OPEN_LINK_IN_APP:
				showInWebView(itemValue(position, "link"), null);
				break;
			default:
				openInBrowser(position);
				break;
		}
	}

	void onItemLongClicked(int position) {
		openInBrowser(position);
	}
}
