/*
 * Every operation ignores the URI's path and works on the one items table, passing selection,
 * arguments and sort order straight to SQLite. Only openFile reads the URI, taking its trailing
 * id. The helper is made in onCreate and opens the database on first use. Thumbnails sit in the
 * app's files directory, named by row id, so delete looks up the matching ids and removes their
 * files before the rows go.
 */
package com.mivorio.dev73506.app108178;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The ContentProvider behind RssItemContract.CONTENT_URI: feed items in SQLite, and each row's
 * thumbnail in a file of its own.
 */
public final class RssItemProvider extends ContentProvider {
	private static final String TABLE = "items";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// AUTOINCREMENT keeps ids rising and never reuses them after deletes, which
				// RssService relies on when it splits old rows from new by _id.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT, summary TEXT, pubdate TEXT, updated TEXT, thumb TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(RssItemContract.CONTENT_URI, helper.getWritableDatabase().insert(TABLE, null, values));
	}

	/** Deletes the rows and their thumbnail files. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Ids are read with the same selection before the delete, since afterwards the rows are
		// gone; a missing file only makes File.delete return false.
		Cursor rows = db.query(TABLE, new String[] {"_id"}, selection, selectionArgs, null, null, null);
		while (rows.moveToNext()) {
			thumbFile(rows.getLong(0)).delete();
		}
		rows.close();
		return db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** The thumbnail of the row content://AUTHORITY/items/ID. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// parseMode turns a mode string such as "r" into open flags; in read mode a missing
		// thumbnail raises FileNotFoundException.
		return ParcelFileDescriptor.open(thumbFile(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
	}

	private File thumbFile(long id) {
		// For id 7 this is thumb_7.jpg in getFilesDir().
		return new File(getContext().getFilesDir(), "thumb_" + id + ".jpg");
	}
}
