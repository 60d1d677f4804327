/*
 * Shows the gallery as a grid built by IndexGridAdapter, with thumbnailSize read before the grid
 * is made. Taps go to IndexItemClickListener, and long presses reuse Gallery4055.setWallpaper.
 * Like the photo screen, it keeps wallpaperPending and an IndexWallpaperReceiver for wallpaper
 * changes, registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev73506.app108178;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * The gallery section: a grid of thumbnails. A tap opens the photo, a long press sets that photo
 * as the wallpaper.
 */
public class Gallery4055_Index extends SectionActivity implements AdapterView.OnItemLongClickListener {

	/** The side of each square thumbnail in pixels. */
	int thumbnailSize;
	boolean wallpaperPending = false;
	private IndexWallpaperReceiver wallpaperReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
		setSectionContent(R.layout.gallery_index);
		// The gallery has nothing to refresh, so the bar's refresh item is hidden.
		barItem(R.id.refresh).setVisible(false);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new IndexGridAdapter(this, this));
		grid.setOnItemClickListener(new IndexItemClickListener(this));
		grid.setOnItemLongClickListener(this);
		wallpaperReceiver = new IndexWallpaperReceiver(this);
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Grid positions index the same photo array as the pager. Returning true consumes the long
		// press, so no tap follows it.
		wallpaperPending = Gallery4055.setWallpaper(this, position);
		return true;
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void onWallpaperSet() {
		wallpaperPending = false;
	}
}
