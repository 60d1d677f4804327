/*
 * Serves only openFile. Each request copies the named asset from PHOTO_DIR into the cache
 * directory under the same name and opens that copy read-only, so the receiving app gets a real
 * file descriptor. Every type is reported as JPEG, and query, insert, delete and update do
 * nothing. Gallery4055.createShareIntent builds the URIs it is asked for.
 */
package com.mivorio.dev73506.app108178;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the app that a photo is shared with read it: content://AUTHORITY/FILE gives the gallery
 * photo FILE, copied out of the assets into the cache.
 */
public final class PhotoShareProvider extends ContentProvider {
	static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev73506.app108178.photos");

	@Override
	public boolean onCreate() {
		// Nothing needs preparing, since all the work happens per request in openFile.
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String photoFile = uri.getLastPathSegment();
		// Each share overwrites any earlier copy of the same photo.
		File copy = new File(getContext().getCacheDir(), photoFile);
		try {
			InputStream in = getContext().getAssets().open(Gallery4055.PHOTO_DIR + photoFile);
			FileOutputStream out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// Any read or write error is reported as FileNotFoundException, the only checked
			// exception openFile may throw.
			throw new FileNotFoundException(photoFile);
		}
		return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
