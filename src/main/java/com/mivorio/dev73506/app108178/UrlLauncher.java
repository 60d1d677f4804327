/*
 * NEW_TASK lets any Context start the viewer, including one that is not an Activity; the URL
 * string goes into the intent's data as it is.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in whichever other app views it; throws ActivityNotFoundException when none does.
 */
final class UrlLauncher {
	static void openUrl(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
