/*
 * Names the provider authority and the items URI that RssService queries, deletes from and extends
 * into DONE_URI.
 */
package com.mivorio.dev73506.app108178;

import android.net.Uri;

/**
 * Where the feed items are kept: RssItemProvider's table of items, one row for each RssEntry
 * saved, with the thumbnail of a row as the file of the row's URI.
 */
final class RssItemContract {
	static final String AUTHORITY = "com.mivorio.dev73506.app108178.rss";
	static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/items");
}
