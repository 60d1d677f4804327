/*
 * Shows a success toast and calls onWallpaperSet on the index, but only while its wallpaperPending
 * flag is set; otherwise the broadcast is ignored.
 */
package com.mivorio.dev73506.app108178;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver extends BroadcastReceiver {
	
	final Gallery4055_Index index;

	IndexWallpaperReceiver(Gallery4055_Index index) {
		super();
		this.index = index;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (index.wallpaperPending) {
			index.showToast("Wallpaper set successfully.");
			index.onWallpaperSet();
		}
	}

}
