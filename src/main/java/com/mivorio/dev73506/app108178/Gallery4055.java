/*
 * Hosts the photo pager. PhotoPagerAdapter supplies PhotoViewerFragment pages,
 * PhotoPagerController carries out page and zoom keys, and the options menu offers info, share and
 * wallpaper. Photo names come from the Gallery4055_photo_files array and the files from the assets
 * under PHOTO_DIR, which Gallery4055_Index and PhotoShareProvider share. A wallpaper request sets
 * wallpaperPending, and onWallpaperSet clears it. A WallpaperReceiver registered for
 * ACTION_WALLPAPER_CHANGED lives as long as the activity.
 */
package com.mivorio.dev73506.app108178;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo screen, opened at extra index_position: swipeable, zoomable photos with an info
 * panel. It is no section of its own, so its items live in the options menu.
 */
public class Gallery4055 extends FragmentActivity implements MenuItem.OnMenuItemClickListener {
	/**
	 * A relative asset path; a file name from Gallery4055_photo_files is appended to it.
	 */
	static final String PHOTO_DIR = "Gallery4055/gallery_108178_73506_4055/";

	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	boolean infoVisible = true;
	/** Kept with each page's arguments; 0 shows the photo fitted to the page. */
	int displayMode = 0;
	boolean wallpaperPending = false;
	private WallpaperReceiver wallpaperReceiver;
	private PhotoPagerController pagerController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// index_position defaults to 0, the first photo. It is applied after the adapter is set,
		// so the pager has pages to move to.
		viewPager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		// The controller holds the pager, and onKeyDown gives it the current image before each
		// key.
		pagerController = new PhotoPagerController(viewPager);
		wallpaperReceiver = new WallpaperReceiver(this);
		// Paired with unregisterReceiver in onDestroy; without that call the receiver would
		// outlive the activity.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The items are added in code, each with its own listener. Only the wallpaper item is
		// handled by this activity.
		menu.add(R.string.menu_info).setOnMenuItemClickListener(new ToggleFlagClickListener(this));
		menu.add(R.string.menu_share).setOnMenuItemClickListener(new ShareMenuItemListener(this));
		menu.add(R.string.menu_wallpaper).setOnMenuItemClickListener(this);
		return true;
	}

	/** The set-wallpaper item: sets the current photo as the wallpaper. */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// false when the photo could not be read or set, so no change is waited for.
		wallpaperPending = setWallpaper(this, viewPager.getCurrentItem());
		return true;
	}

	/** Page up and down turn the page while the photo is not zoomed; the zoom keys zoom it. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Refreshed on every key, since the current page changes with each swipe. It is null while
		// the page has no view.
		pagerController.setImageView(viewPager.getCurrentImage());
		// While the photo is zoomed, the page keys fall through to the default handling; the zoom
		// keys work either way.
		if (keyCode == KeyEvent.KEYCODE_PAGE_UP && !pagerController.isZoomed()) {
			pagerController.moveToPrevious();
		} else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN && !pagerController.isZoomed()) {
			pagerController.moveToNext();
		} else if (keyCode == KeyEvent.KEYCODE_ZOOM_IN) {
			pagerController.zoomIn();
		} else if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
			pagerController.zoomOut();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * An ACTION_SEND of the photo at position as a stream that the receiving app may read, or null
	 * when no photo stands there.
	 */
	Intent createShareIntent(int position) {
		// Example: with 10 names, position -1 or 10 gives null, and position 3 appends the fourth
		// name to PhotoShareProvider.CONTENT_URI.
		String[] photoFiles = getResources().getStringArray(R.array.Gallery4055_photo_files);
		if (position < 0 || position >= photoFiles.length) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(PhotoShareProvider.CONTENT_URI, photoFiles[position]));
		// Lets the receiving app open the URI through PhotoShareProvider without holding a
		// permission of its own.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	void updateInfoVisibility(int position, boolean visible) {
		// Only pages the adapter has already made are updated.
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.getExistingFragment(position);
		if (fragment != null) {
			fragment.setInfoVisible(visible, true);
		}
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void onWallpaperSet() {
		wallpaperPending = false;
	}

	/**
	 * Sets the gallery photo at position as the wallpaper; true when it was handed to the
	 * WallpaperManager, whose change broadcast then confirms it.
	 */
	static boolean setWallpaper(Context context, int position) {
		String[] photoFiles = context.getResources().getStringArray(R.array.Gallery4055_photo_files);
		try {
			// The asset stream goes straight to setStream and is closed in finally, even when
			// setStream throws.
			InputStream in = context.getAssets().open(PHOTO_DIR + photoFiles[position]);
			try {
				WallpaperManager.getInstance(context).setStream(in);
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			// A failed asset read and a failed setStream both end here, with a toast and false.
			Toast.makeText(context, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
