/*
 * Each intent is handled on the IntentService worker thread, one at a time. It notes the channel's
 * highest existing _id, lets FeedParser insert the new rows, and then deletes rows up to that
 * mark, so old and new items coexist only while parsing runs. The Handler is created in onCreate
 * on the main thread, so the toast is posted there from the worker.
 */
package com.mivorio.dev73506.app108178;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a channel's feed on a worker thread and replaces the channel's stored items with the
 * parsed ones. On a failed download or parse the stored items stay and a toast says so. When done
 * it notifies DONE_URI.
 */
public class RssService extends IntentService {
	static final String EXTRA_URL = "url";
	static final String EXTRA_CHANNEL = "channel_id";
	static final Uri DONE_URI = Uri.withAppendedPath(RssItemContract.CONTENT_URI, "loaded");

	private Handler handler;

	public RssService() {
		super("RssService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra(EXTRA_URL);
		// A one-element array because it serves directly as selection arguments; a missing extra
		// gives channel 0.
		String[] channel = {String.valueOf(intent.getLongExtra(EXTRA_CHANNEL, 0))};
		ContentResolver resolver = getContentResolver();
		try {
			byte[] feed = download(url);
			// Taken after the download and before parsing, so every id above the mark belongs to
			// the parser. With old rows 5 to 9 the mark is 9, new rows get 10 and up, and success
			// deletes ids up to 9.
			String[] lastOldRow = {channel[0], String.valueOf(lastRow(resolver, channel))};
			try {
				new FeedParser(resolver, Long.parseLong(channel[0])).parse(new ByteArrayInputStream(feed));
			} catch (Exception e) {
				// Drops the partly parsed rows above the mark, then rethrows so the outer catch
				// shows the toast.
				resolver.delete(RssItemContract.CONTENT_URI, "channel_id=? AND _id>?", lastOldRow);
				throw e;
			}
			resolver.delete(RssItemContract.CONTENT_URI, "channel_id=? AND _id<=?", lastOldRow);
		} catch (Exception e) {
			handler.post(new ToastRunnable(this, "Error loading feed"));
		}
		// Runs after success and failure alike, so observers of DONE_URI learn of every finished
		// run.
		resolver.notifyChange(DONE_URI, null);
	}

	private static long lastRow(ContentResolver resolver, String[] channel) {
		Cursor rows = resolver.query(RssItemContract.CONTENT_URI, new String[] {"_id"}, "channel_id=?", channel, "_id DESC");
		// An empty channel gives 0, so every new row is above the mark.
		long last = rows.moveToFirst() ? rows.getLong(0) : 0;
		rows.close();
		return last;
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 becomes an IOException, which onHandleIntent turns into
			// the error toast.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, and 0 only for a zero-length buffer, so
			// the loop ends only at the stream's end.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Runs even when the status check throws.
			connection.disconnect();
		}
	}
}
