/*
 * Subclasses call setUpWebView from onCreate with their client. It sets the section content to
 * R.layout.web and only then finds the web view and the progress view, so webView, showProgress
 * and hideProgress all depend on it having run. JavaScript is enabled for every section page.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web section: one page in a web view, with a progress indicator shown while a page loads.
 */
abstract class WebSection extends SectionActivity {
	WebView webView;
	private View progress;

	void setUpWebView(WebViewClient client) {
		setSectionContent(R.layout.web);
		// The clients sync cookies after each page, which needs the manager created first.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webview);
		progress = findViewById(R.id.progress);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(client);
	}

	void showProgress() {
		progress.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progress.setVisibility(View.GONE);
	}
}
