/*
 * Shows a success toast and calls onWallpaperSet on the gallery, but only while its
 * wallpaperPending flag is set; otherwise the broadcast is ignored.
 */
package com.mivorio.dev73506.app108178;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperReceiver extends BroadcastReceiver {

	final Gallery4055 gallery;
	
	WallpaperReceiver(Gallery4055 gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
			gallery.showToast("Wallpaper set successfully.");
			gallery.onWallpaperSet();
		}
	}

}
