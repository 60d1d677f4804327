/*
 * Reads the link setting before WebsiteClient is built, so the flag is already set when the client
 * gets this activity. It then hooks a reload listener to the bar's refresh item, keeps that item
 * in refreshAction and loads website_url.
 */
package com.mivorio.dev73506.app108178;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * The website section. Links open in the view, or in the browser when the boolean resource
 * website_open_links_in_browser is set.
 */
public class Website54690 extends WebSection {
	MenuItem refreshAction;
	boolean openLinksInBrowser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openLinksInBrowser = getResources().getBoolean(R.bool.website_open_links_in_browser);
		setUpWebView(new WebsiteClient(this));
		refreshAction = barItem(R.id.refresh);
		refreshAction.setOnMenuItemClickListener(new ReloadMenuListener(this));
		webView.loadUrl(getString(R.string.website_url));
	}
}
