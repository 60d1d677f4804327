/*
 * Reports page loads to the owning Facebook10997 object and its optional loadStateListener, and
 * syncs cookies when a page finishes. It also decides where every link goes. Dial links go to the
 * dialer. Mail, map and store links go to a view intent. Other links load in this WebView, or,
 * when openLinksExternally is set, go through UrlLauncher, though asset URLs stay here. If a
 * launch fails, the URL is loaded in the WebView instead.
 */
package com.mivorio.dev73506.app108178;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FacebookWebClient extends WebViewClient {

	final Facebook10997 facebook;
	
	/**
	 * Set to the URL in every branch of shouldOverrideUrlLoading, whether it was launched outside
	 * or loaded here.
	 */
	String lastUrl = "";
	
	FacebookWebClient(Facebook10997 facebook) {
		super();
		
		this.facebook = facebook;
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (facebook.loadStateListener != null) {
			facebook.loadStateListener.setLoaded(false);
		}
		facebook.onPageLoadStarted();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		facebook.onPageLoadFinished();
		// Runs after the owner's finish hook, so cookies the page set are written to storage
		// before the listener is told the page has loaded.
		CookieSyncManager.getInstance().sync();
		if (facebook.loadStateListener != null) {
			facebook.loadStateListener.setLoaded(true);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// ACTION_DIAL only fills in the dialer, so the user must still place the call.
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				facebook.startActivity(intent);
				lastUrl = url;
			} catch (Exception e) {
				view.loadUrl(url);
				lastUrl = url;
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				facebook.startActivity(intent);
				lastUrl = url;
			} catch (Exception e) {
				view.loadUrl(url);
				lastUrl = url;
			}
		} else {
			if (facebook.openLinksExternally == false) {
				// Opening links inside this webview
				view.loadUrl(url);
				lastUrl = url;
			} else {
				// Opening links inside a new intent/browser
				try {
					// Asset URLs never reach UrlLauncher; they always load in this WebView.
					if (URLUtil.isAssetUrl(url) == false) {
						try {
							UrlLauncher.openUrl(view.getContext(), url);
							lastUrl = url;
						} catch (ActivityNotFoundException e) {
							// Open in the webview if no activity found for that URL
							view.loadUrl(url);
							lastUrl = url;
						}
					} else {
						// Loading asset in webview
						view.loadUrl(url);
						lastUrl = url;
					}
				} catch (Exception e) {
					view.loadUrl(url);
					lastUrl = url;
				}
			}
		}
		// Returning true means the WebView never navigates by itself, so the only loads are the
		// loadUrl calls above.
		return true;
	}
}
