/*
 * Robolectric tests of the video section against a local FeedServer. Setup serves an Atom feed of
 * two entries, stores its URL as the setting, opens the activity and runs the load it started.
 * Tests check the rows shown, a reload through the Refresh bar item, and which link a tap or a
 * long press opens. A tap plays only content marked yt:format 5, so the entry that lacks one shows
 * the error toast.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    /**
     * The first entry has a thumbnail placeholder and contents of format 1 and format 5. The
     * second has only format 1 and no thumbnail. Each entry's date comes from yt:uploaded.
     */
    static final String FEED = "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
            + " xmlns:yt='http://gdata.youtube.com/schemas/2007'>"
            + "<entry><title>First video</title><link rel='alternate' href='http://videos.example/watch1'/>"
            + "<link rel='self' href='http://videos.example/self1'/><media:group><media:description>Desc one</media:description>"
            + "<media:thumbnail url='THUMB'/><media:content url='rtsp://videos.example/1.3gp' yt:format='1'/>"
            + "<media:content url='http://videos.example/1.swf' yt:format='5'/><yt:uploaded>2024-03-01T10:00:00.000Z</yt:uploaded>"
            + "</media:group></entry>"
            + "<entry><title>Second video</title><link rel='alternate' href='http://videos.example/watch2'/><media:group>"
            + "<media:description>Desc two</media:description><media:content url='rtsp://videos.example/2.3gp' yt:format='1'/>"
            + "<yt:uploaded>2024-02-01T10:00:00.000Z</yt:uploaded></media:group></entry></feed>";

    private FeedServer server;
    private Youtube12667 youtube;

    @Before
    public void openWithFeed() throws Exception {
        server = new FeedServer();
        // The thumbnail points at the local server so its image can load in the test.
        server.files.put("/videos.xml", FEED.replace("THUMB", server.url + "/thumb.jpg"));
        FeedServer.setting("youtube_feed_url", server.url + "/videos.xml");
        youtube = Robolectric.setupActivity(Youtube12667.class);
        FeedServer.runStartedService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listShowsEachVideoWithDateDescriptionAndThumbnail() throws Exception {
        // Rows keep the feed's order, which here is also newest first.
        assertEquals(Arrays.asList("First video", "Second video"), FeedServer.rows(youtube, R.id.item_title));
        assertEquals(Arrays.asList("2024-03-01 10:00:00", "2024-02-01 10:00:00"), FeedServer.rows(youtube, R.id.item_date));
        assertEquals(Arrays.asList("Desc one", "Desc two"), FeedServer.rows(youtube, R.id.item_summary));
        ListView list = youtube.refreshView.getListView();
        // Only the first entry has a thumbnail, so only row 0 gets a drawable.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.item_thumb)).getDrawable());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.item_thumb)).getDrawable());
    }

    @Test
    public void refreshItemReloadsTheFeed() throws Exception {
        // "First" occurs only in the first title, so the reload must change just that row.
        server.files.put("/videos.xml", FEED.replaceAll("First", "New"));
        ((MenuItemImpl) youtube.barItem(R.id.refresh)).invoke();
        FeedServer.runStartedService();
        assertEquals(Arrays.asList("New video", "Second video"), FeedServer.rows(youtube, R.id.item_title));
    }

    @Test
    public void tapPlaysTheFormat5MediaAndLongPressOpensThePage() throws Exception {
        ListView list = youtube.refreshView.getListView();
        FeedServer.rows(youtube, R.id.item_title);
        // A tap opens the first entry's format 5 URL rather than its format 1 stream.
        list.performItemClick(null, 0, 0);
        RssTest.assertBrowserOpened("http://videos.example/1.swf");
        // A long press opens the entry's rel='alternate' page.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        RssTest.assertBrowserOpened("http://videos.example/watch2");
        // An entry with no format 5 content has no media link, which no app plays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 1, 1);
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }
}
