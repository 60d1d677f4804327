/*
 * Starts the share intent the gallery builds for the current pager page.
 */
package com.mivorio.dev73506.app108178;

import android.content.Intent;
import android.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Gallery4055 gallery;
	
	ShareMenuItemListener(Gallery4055 gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The fragment is only checked for null; the intent is built from the page position.
		PhotoViewerFragment currPhoto = (PhotoViewerFragment)gallery.pagerAdapter.instantiateItem(gallery.viewPager, gallery.viewPager.getCurrentItem());
		if (currPhoto != null) {
			Intent intent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
			if (intent != null) {
				gallery.startActivity(intent);
			}
		}
		// Returns true even when no intent was started, so the click counts as handled.
		return true;
	}

}
