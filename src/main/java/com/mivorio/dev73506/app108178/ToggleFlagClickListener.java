package com.mivorio.dev73506.app108178;

import android.view.MenuItem;

/**
 * Menu action that flips the gallery's shared info-visibility flag and applies it to every live
 * page.
 */
final class ToggleFlagClickListener implements MenuItem.OnMenuItemClickListener {

	final Gallery4055 gallery;
	
	ToggleFlagClickListener(Gallery4055 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		gallery.infoVisible = !gallery.infoVisible;
		int pos = gallery.viewPager.getCurrentItem();
		gallery.updateInfoVisibility(pos, gallery.infoVisible);
		// Set the other active photo fragments to this state in addition to the current one which is handled in the code above
		for(int i = 0; i < gallery.pagerAdapter.getCount(); i++) {
			PhotoViewerFragment photoFrag = (PhotoViewerFragment)gallery.pagerAdapter.getExistingFragment(i);
			// Pages with no live fragment get the flag when they are next built, because getItem
			// reads gallery.infoVisible.
			if (i != pos && photoFrag != null) { 
				photoFrag.setInfoVisible(gallery.infoVisible, false);
			}
		}
		return true;
	}

}
