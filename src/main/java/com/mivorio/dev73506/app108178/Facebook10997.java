/*
 * Sets up the web view with a FacebookWebClient, then wires the bar's refresh item to reload
 * through FacebookReloadMenuListener. It disables that item through a LoadStateListener and loads
 * the facebook_url string. onPageLoadStarted and onPageLoadFinished show and hide WebSection's
 * progress indicator.
 */
package com.mivorio.dev73506.app108178;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * The Facebook page section. Links open in the view, or in the browser when the boolean resource
 * facebook_open_links_externally is set; reload is enabled only once a page has loaded.
 */
public class Facebook10997 extends WebSection {
	LoadStateListener loadStateListener;
	boolean openLinksExternally;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openLinksExternally = getResources().getBoolean(R.bool.facebook_open_links_externally);
		setUpWebView(new FacebookWebClient(this));
		MenuItem reloadItem = barItem(R.id.refresh);
		reloadItem.setOnMenuItemClickListener(new FacebookReloadMenuListener(this));
		loadStateListener = new LoadStateListener(reloadItem);
		// The item starts disabled because nothing has loaded yet when the first URL request goes
		// out.
		loadStateListener.setLoaded(false);
		webView.loadUrl(getString(R.string.facebook_url));
	}

	void onPageLoadStarted() {
		showProgress();
	}

	void onPageLoadFinished() {
		hideProgress();
	}
}
