/*
 * Robolectric tests of the RSS section against a local FeedServer. Setup serves a feed, stores its
 * URL as the setting, opens the activity and runs the service that the activity started, so each
 * test begins with the stored items listed. Tests then change the served file or the settings,
 * start a refresh by pull or by the bar item, and check list rows, stored columns, toasts, dialogs
 * and started intents. The server is stopped after every test.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssTest {
    /**
     * Three items: one with an enclosure and a thumbnail, one with no date, and one whose
     * description is escaped HTML. THUMB is a placeholder that setup replaces.
     */
    static final String RSS = "<rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'><channel><title>News</title>"
            + "<item><title>Old</title><link>http://news.example/1</link><description>plain</description>"
            + "<pubDate>Mon, 01 Jan 2024 10:00:00 +0000</pubDate><enclosure url='http://news.example/1.mp3'/>"
            + "<media:thumbnail url='THUMB'/></item>"
            + "<item><title>Undated</title><link>http://news.example/2</link><description>no date</description></item>"
            + "<item><title>Html</title><link>http://news.example/3</link><description>&lt;p&gt;Hello &lt;b&gt;world&lt;/b&gt;&lt;/p&gt;</description>"
            + "<pubDate>Tue, 02 Jan 2024 10:00:00 GMT</pubDate></item></channel></rss>";
    /**
     * Nested xml:base values: the feed's base joined with the entry's posts/ and the link 4.html
     * gives the URL checked in pullToRefresh. The rel='self' link is not the one used.
     */
    static final String ATOM = "<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://news.example/feed.xml'><title>News</title>"
            + "<entry xml:base='posts/'><title>Atom entry</title><link rel='self' href='http://news.example/self'/>"
            + "<link href='4.html'/><summary>Fresh</summary><updated>2024-05-01T08:00:00Z</updated></entry></feed>";

    private FeedServer server;
    private Rss16155 rss;

    @Before
    public void openWithStoredFeed() throws Exception {
        server = new FeedServer();
        // The thumbnail points at the local server so its image can load in the test.
        server.files.put("/feed.xml", RSS.replace("THUMB", server.url + "/thumb.jpg"));
        FeedServer.setting("rss_feed_url", server.url + "/feed.xml");
        rss = Robolectric.setupActivity(Rss16155.class);
        // Runs the load the activity started, so stored items exist before any test reads rows.
        FeedServer.runStartedService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listShowsParsedItemsNewestFirstWithSummaryAndThumbnail() throws Exception {
        // The undated item comes first and the others newest first. The Html summary shows as text
        // with its tags removed.
        assertEquals(Arrays.asList("Undated", "Html", "Old"), FeedServer.rows(rss, R.id.item_title));
        assertEquals(Arrays.asList("no date", "Hello world", "plain"), FeedServer.rows(rss, R.id.item_summary));
        // Row 1 is the Html item; its date shows in the year-month-day hour:minute:second form.
        assertEquals("2024-01-02 10:00:00", FeedServer.rows(rss, R.id.item_date).get(1));
        ListView list = rss.refreshView.getListView();
        // Child 2 is the item that has a media thumbnail and child 0 the undated item that has
        // none.
        assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.item_thumb)).getDrawable());
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.item_thumb)).getDrawable());
        // Opening the screen again shows what is stored and loads nothing.
        Robolectric.setupActivity(Rss16155.class);
        // A second open finds the stored items and starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void pullToRefreshReplacesTheItems() throws Exception {
        server.files.put("/feed.xml", ATOM);
        long time = SystemClock.uptimeMillis();
        // A pull from y=10 to y=400 in 30 px moves with increasing times. The ATOM document served
        // on refresh must then replace all three items.
        rss.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            rss.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rss.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        FeedServer.runStartedService();
        assertEquals(Arrays.asList("Atom entry"), FeedServer.rows(rss, R.id.item_title));
        assertEquals("2024-05-01 08:00:00", FeedServer.rows(rss, R.id.item_date).get(0));
        // Waits for the list to scroll back, so the pull header is hidden before the item is
        // clicked.
        TestViews.idleUntil(() -> rss.refreshView.getScrollY() == 0);
        rss.refreshView.getListView().performItemClick(null, 0, 0);
        WebView content = TestViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The item's dialog loads the summary as HTML data with the resolved link as its base URL.
        assertEquals("http://news.example/posts/4.html", shadowOf(content).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("Fresh", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void linksJoinTheirBasesUnlessAbsolute() throws Exception {
        // A relative link is joined with the channel and item bases, an absolute link is kept as
        // it is, and an absolute item base overrides the channel's.
        server.files.put("/feed.xml", "<rss version='2.0'><channel xml:base='http://news.example'><title>News</title>"
                + "<item xml:base='posts/'><title>A</title><link>4.html</link></item>"
                + "<item xml:base='posts/'><title>B</title><link>https://secure.example/5</link><enclosure url='https://secure.example/5.mp3'/></item>"
                + "<item xml:base='http://other.example/posts/'><title>C</title><link>6.html</link></item></channel></rss>");
        ((MenuItemImpl) rss.barItem(R.id.refresh)).invoke();
        FeedServer.runStartedService();
        // Sorted by title so the rows come back as A, B, C.
        Cursor stored = rss.getContentResolver().query(RssItemContract.CONTENT_URI, new String[] {"link", "media_link"}, null, null, "title");
        List<String> links = new ArrayList<>();
        while (stored.moveToNext()) {
            links.add(stored.getString(0) + " " + stored.getString(1));
        }
        // Strings ending in a space show that items without an enclosure store an empty
        // media_link; a null would have been joined as the word null.
        assertEquals(Arrays.asList("http://news.example/posts/4.html ", "https://secure.example/5 https://secure.example/5.mp3",
                "http://other.example/posts/6.html "), links);
    }

    @Test
    public void failedDownloadToastsAndKeepsTheItems() throws Exception {
        // Points the setting at a file the server does not have, so the download fails.
        FeedServer.setting("rss_feed_url", server.url + "/missing.xml");
        MenuItemImpl refresh = (MenuItemImpl) rss.barItem(R.id.refresh);
        refresh.invoke();
        FeedServer.runStartedService();
        assertEquals("Error loading feed", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the stored items untouched.
        assertEquals(Arrays.asList("Undated", "Html", "Old"), FeedServer.rows(rss, R.id.item_title));
    }

    @Test
    public void tapDoesTheSettingsActionAndLongPressOpensTheBrowser() throws Exception {
        ListView list = rss.refreshView.getListView();
        FeedServer.rows(rss, R.id.item_title);
        FeedServer.setting("rss_item_click_action", "OPEN_LINK_IN_APP");
        // Position 1 is the Html item; the click action setting is read at click time, so changing
        // it between clicks changes what happens.
        list.performItemClick(null, 1, 1);
        WebView page = TestViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertEquals("http://news.example/3", shadowOf(page).getLastLoadedUrl());

        FeedServer.setting("rss_item_click_action", "OPEN_LINK_IN_BROWSER");
        list.performItemClick(null, 1, 1);
        assertBrowserOpened("http://news.example/3");
        // A long press opens the Old item's link in the browser whatever the setting says.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        assertBrowserOpened("http://news.example/1");
    }

    static void assertBrowserOpened(String url) {
        // Takes the next started activity from the queue, so successive calls check the activities
        // in the order they were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
