/*
 * Web view client for Website54690 that manages page-load state and routes navigation. A page
 * start disables the refresh action and shows progress; a page finish hides progress, syncs
 * cookies and re-enables refresh. Every navigation is overridden: special schemes go out through
 * dial or view intents, links go to UrlLauncher when openLinksInBrowser is set, and everything
 * else, including any handoff that fails, loads in the view itself.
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

final class WebsiteClient extends WebViewClient {
    /**
     * Set to each URL the override handles, whether handed off or loaded.
     */
    String lastUrl = "";
    final Website54690 website;

    WebsiteClient(Website54690 website) {
        this.website = website;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.website.refreshAction != null) {
            this.website.refreshAction.setEnabled(false);
        }
        this.website.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.website.hideProgress();
        // Pushes cookies set during the load to persistent storage once the page is done.
        CookieSyncManager.getInstance().sync();
        if (this.website.refreshAction != null) {
            this.website.refreshAction.setEnabled(true);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: opens the dialer through ACTION_DIAL; if that throws, the URL loads in the view
        // instead.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.website.startActivity(intent);
                this.lastUrl = url;
            } catch (Exception e) {
                view.loadUrl(url);
                this.lastUrl = url;
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.website.startActivity(intent);
                this.lastUrl = url;
            } catch (Exception e) {
                view.loadUrl(url);
                this.lastUrl = url;
            }
        } else if (this.website.openLinksInBrowser) {
            try {
                // Asset URLs stay in the view even when links are meant to leave it.
                if (URLUtil.isAssetUrl(url)) {
                    view.loadUrl(url);
                    this.lastUrl = url;
                } else {
                    try {
                        // ActivityNotFoundException here, and any other exception in this branch,
                        // fall back to loading the URL in the view.
                        UrlLauncher.openUrl(view.getContext(), url);
                        this.lastUrl = url;
                    } catch (ActivityNotFoundException e2) {
                        view.loadUrl(url);
                        this.lastUrl = url;
                    }
                }
            } catch (Exception e3) {
                view.loadUrl(url);
                this.lastUrl = url;
            }
        } else {
            view.loadUrl(url);
            this.lastUrl = url;
        }
        // Always true, so the WebView never loads by itself; each branch calls loadUrl when the
        // page should stay in the view.
        return true;
    }
}
