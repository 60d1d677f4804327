/*
 * Base of the feed screens. onCreate queries the channel's stored items through RssItemContract
 * into a SimpleCursorAdapter on the refresh view's list. It then registers an observer on
 * RssService.DONE_URI and asks for a load. When the service signals, the observer queries again
 * and ends the pull-to-refresh animation. Subclasses supply the channel id and the resource id of
 * the feed URL setting, and use itemValue, openLink and showInWebView to act on rows. onDestroy
 * unregisters the observer and drops the cursor, which the adapter then closes.
 */
package com.mivorio.dev73506.app108178;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * A feed section: the stored items of one channel, newest first, in a pull-to-refresh list, loaded
 * by RssService from the feed URL setting. A setting is a string resource that the app's default
 * SharedPreferences override under the resource's name.
 */
abstract class FeedSection extends SectionActivity implements AdapterView.OnItemClickListener, SimpleCursorAdapter.ViewBinder {
	/**
	 * COLUMNS and VIEWS pair up by index: title goes to item_title, and so on. The thumb column
	 * goes to item_thumb, which setViewValue binds itself.
	 */
	private static final String[] COLUMNS = {"title", "pubdate", "summary", "thumb"};
	private static final int[] VIEWS = {R.id.item_title, R.id.item_date, R.id.item_summary, R.id.item_thumb};

	PullToRefreshBase refreshView;
	private final long channelId;
	private final int feedUrlSetting;
	private SimpleCursorAdapter adapter;
	private ContentObserver loadObserver;

	FeedSection(long channelId, int feedUrlSetting) {
		this.channelId = channelId;
		this.feedUrlSetting = feedUrlSetting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSectionContent(R.layout.feed);
		refreshView = (PullToRefreshBase) findViewById(R.id.refresh_view);
		// Flag 0 means the adapter neither queries again nor observes the cursor on its own, so
		// updates arrive only through loadObserver's changeCursor.
		adapter = new SimpleCursorAdapter(this, R.layout.feed_item, queryItems(), COLUMNS, VIEWS, 0);
		adapter.setViewBinder(this);
		ListView list = refreshView.getListView();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// The handler is created on the UI thread, so onChange runs there and may touch the
		// adapter and views.
		loadObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				adapter.changeCursor(queryItems());
				refreshView.onRefreshComplete();
			}
		};
		// DONE_URI holds no channel, so every open feed section queries again when it is notified.
		getContentResolver().registerContentObserver(RssService.DONE_URI, false, loadObserver);
		// Not forced, so the service starts only when the query found no rows, and a feed with
		// stored items shows them without fetching.
		loadFeed(false);
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(loadObserver);
		// Passing null closes the current cursor, so it does not outlive the screen.
		adapter.changeCursor(null);
		super.onDestroy();
	}

	String setting(int resId) {
		// Example: for a resource named feed_url with value X, a preference "feed_url" set to Y
		// gives Y; without that preference, the result is X.
		return PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getResourceEntryName(resId), getString(resId));
	}

	private Cursor queryItems() {
		// Newest first relies on pubdate sorting as text in time order.
		return getContentResolver().query(RssItemContract.CONTENT_URI, null, "channel_id=?", new String[] {String.valueOf(channelId)}, "pubdate DESC");
	}

	/** Starts RssService for this channel's feed; unless forced, only when nothing is stored. */
	void loadFeed(boolean force) {
		// Example: force false with 5 stored rows does nothing, while force true always starts the
		// service.
		if (force || adapter.getCount() == 0) {
			Intent intent = new Intent(this, RssService.class);
			intent.putExtra(RssService.EXTRA_URL, setting(feedUrlSetting));
			intent.putExtra(RssService.EXTRA_CHANNEL, channelId);
			startService(intent);
		}
	}

	/** A column of the item at position in the list. */
	String itemValue(int position, String column) {
		// position must be within the adapter's rows. getItem moves the cursor there, and
		// getColumnIndexOrThrow throws IllegalArgumentException for an unknown column.
		Cursor item = (Cursor) adapter.getItem(position);
		return item.getString(item.getColumnIndexOrThrow(column));
	}

	void openInBrowser(int position) {
		openLink(position, "link");
	}

	/** Opens the URL in column of the item at position in another app, or tells that none can. */
	void openLink(int position, String column) {
		try {
			UrlLauncher.openUrl(this, itemValue(position, column));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();
		}
	}

	/** Shows html, or the page at url when html is null, in a web view over this screen. */
	void showInWebView(String url, String html) {
		WebView webView = new WebView(this);
		if (html != null) {
			// url serves as the base, so relative links and images in html resolve against it.
			webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
		} else {
			webView.loadUrl(url);
		}
		new AlertDialog.Builder(this).setView(webView).show();
	}

	/** Shows the stored thumbnail of a row, the other columns as text. */
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		if (view.getId() != R.id.item_thumb) {
			return false;
		}
		ImageView thumb = (ImageView) view;
		// An empty thumb column shows no image. Otherwise the image is read from the item's own
		// content URI, which RssItemContract's provider must be able to open.
		if (cursor.getString(columnIndex).length() == 0) {
			thumb.setImageDrawable(null);
		} else {
			thumb.setImageURI(ContentUris.withAppendedId(RssItemContract.CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
		}
		// true tells the adapter the thumbnail is bound. The false above leaves the other views to
		// its default text binding.
		return true;
	}
}
