/*
 * Robolectric tests of the web-view sections. The static helpers take any WebSection and check the
 * two things its WebViewClient controls: where each link goes depending on its scheme, and how the
 * Refresh button and progress view follow page loading. Each test runs them for both the website
 * and the Facebook screens.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSectionsTest {
    /** Routes tel:, mailto:, http: and asset links; with openExternally, http: goes to the browser. */
    static void assertLinkRouting(WebSection screen, boolean openExternally) {
        WebView view = screen.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        // tel: links are handled by the section, which starts a dial intent instead of loading the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        // mailto: always leaves the app as a view intent.
        client.shouldOverrideUrlLoading(view, "mailto:a@b.example");
        RssTest.assertBrowserOpened("mailto:a@b.example");
        client.shouldOverrideUrlLoading(view, "http://site.example/next");
        // http: links stay in the web view unless the section's flag sends them to the browser.
        if (openExternally) {
            RssTest.assertBrowserOpened("http://site.example/next");
        } else {
            assertEquals("http://site.example/next", shadowOf(view).getLastLoadedUrl());
        }
        // Asset pages always load inside the web view, whatever the flag says.
        client.shouldOverrideUrlLoading(view, "file:///android_asset/page.html");
        assertEquals("file:///android_asset/page.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void websiteRoutesLinks() {
        Website54690 website = Robolectric.setupActivity(Website54690.class);
        assertEquals(website.getString(R.string.website_url), shadowOf(website.webView).getLastLoadedUrl());
        assertLinkRouting(website, false);
        // The flag only affects links followed after it is set, so the same screen is checked
        // again with it on.
        website.openLinksInBrowser = true;
        assertLinkRouting(website, true);
    }

    @Test
    public void facebookRoutesLinks() {
        Facebook10997 facebook = Robolectric.setupActivity(Facebook10997.class);
        assertEquals(facebook.getString(R.string.facebook_url), shadowOf(facebook.webView).getLastLoadedUrl());
        assertLinkRouting(facebook, false);
        facebook.openLinksExternally = true;
        assertLinkRouting(facebook, true);
    }

    static void assertLoadingState(WebSection screen, boolean reloadBeforeLoad) {
        WebView view = screen.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        // reloadBeforeLoad is the state of Refresh right after the screen opens, before any page
        // callback.
        assertEquals(reloadBeforeLoad, TestViews.barButton(screen, "Refresh").isEnabled());
        client.onPageStarted(view, "http://site.example/", null);
        // A load in progress disables Refresh and shows the progress view; finishing the load
        // hides it again.
        assertFalse(TestViews.barButton(screen, "Refresh").isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
        client.onPageFinished(view, "http://site.example/");
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        TestViews.barButton(screen, "Refresh").performClick();
        // The count covers the web view's whole life, so the one click must be the only reload.
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void loadingDisablesReloadAndShowsProgress() {
        // The website screen opens with Refresh enabled and the Facebook screen with it disabled.
        assertLoadingState(Robolectric.setupActivity(Website54690.class), true);
        assertLoadingState(Robolectric.setupActivity(Facebook10997.class), false);
    }
}
