/*
 * Tests the gallery index and the photo pager end to end under Robolectric. openPhoto is the usual
 * entry: it taps a grid cell, checks that the index started Gallery4055, builds that activity from
 * the captured intent and waits for the current page's drawable. page and photo reach the
 * adapter's live fragments. optionsMenu fills a MenuBuilder through onCreateOptionsMenu, and click
 * performs an item by its index, so the tests rely on the menu order of info, share, wallpaper.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Grid position of the blue placeholder photo and pager index of its page; BLUE - 1 and BLUE +
     * 1 are its neighbours.
     */
    static final int BLUE = 2;

    static Gallery4055 openPhoto(int position) throws Exception {
        Gallery4055_Index index = Robolectric.setupActivity(Gallery4055_Index.class);
        GridView grid = (GridView) index.findViewById(R.id.grid);
        // Idled before the click so the grid has laid out the child that getChildAt returns.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery4055.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the activity visible.
        Gallery4055 gallery = Robolectric.buildActivity(Gallery4055.class, intent).setup().get();
        // The photo loads asynchronously, whether from the cache or through the callback.
        TestViews.idleUntil(() -> photo(gallery).getDrawable() != null);
        return gallery;
    }

    static PhotoPagerImageView photo(Gallery4055 gallery) {
        return (PhotoPagerImageView) page(gallery, gallery.viewPager.getCurrentItem()).findViewById(R.id.photo);
    }

    static View page(Gallery4055 gallery, int position) {
        return gallery.pagerAdapter.getExistingFragment(position).getView();
    }

    static boolean isBlue(Bitmap bitmap) {
        // Samples the centre pixel only. A strong blue such as (30, 60, 220) passes; grey (128,
        // 128, 128) fails on its blue value.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(pixel) > 150 && Color.red(pixel) < 100 && Color.green(pixel) < 130;
    }

    static Menu optionsMenu(Gallery4055 gallery) {
        // MenuBuilder lets the test fill and click a menu without showing one.
        Menu menu = new MenuBuilder(gallery);
        gallery.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * performItemAction runs the item's click handling as a tap would.
     */
    static void click(Menu menu, int item) {
        ((MenuBuilder) menu).performItemAction(menu.getItem(item), 0);
    }

    @Test
    public void gridLoadsEveryThumbnail() throws Exception {
        Gallery4055_Index index = Robolectric.setupActivity(Gallery4055_Index.class);
        GridView grid = (GridView) index.findViewById(R.id.grid);
        // Thumbnails load asynchronously, so the loop idles until all four cells have a drawable.
        TestViews.idleUntil(() -> {
            int loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                loaded += ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null ? 1 : 0;
            }
            return loaded == 4;
        });
        // Each cell's image width must equal the index's thumbnailSize.
        assertEquals(index.thumbnailSize, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void tappedThumbnailOpensItsPhotoWithTitleAndCaption() throws Exception {
        Gallery4055 gallery = openPhoto(BLUE);
        assertEquals(BLUE, gallery.viewPager.getCurrentItem());
        View page = page(gallery, BLUE);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A blue placeholder photo.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        // The bitmap, not only the texts, must belong to the tapped position.
        assertTrue(isBlue(((BitmapDrawable) photo(gallery).getDrawable()).getBitmap()));
    }

    @Test
    public void infoItemHidesAndShowsThePanelOnEveryLiveAndRebuiltPage() throws Exception {
        Gallery4055 gallery = openPhoto(BLUE);
        Menu menu = optionsMenu(gallery);
        click(menu, 0);
        // Idles past the 300 ms slide so the hiding has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(gallery.infoVisible);
        // The neighbouring page, kept alive by the pager, must follow the same flag.
        assertEquals(View.GONE, page(gallery, BLUE + 1).findViewById(R.id.info_panel).getVisibility());
        // Page BLUE + 1 is dropped with its hidden panel's state saved, and rebuilt from it below.
        gallery.viewPager.setCurrentItem(0, false);
        // Showing again must reach the live pages at once: page 0, now current, and page BLUE - 1
        // beside it.
        click(menu, 0);
        assertTrue(gallery.infoVisible);
        assertEquals(View.VISIBLE, page(gallery, 0).findViewById(R.id.info_panel).getVisibility());
        assertEquals(View.VISIBLE, page(gallery, BLUE - 1).findViewById(R.id.info_panel).getVisibility());
        // Page BLUE + 1 comes back from saved state that still says hidden; onStart reapplies the
        // gallery's flag, so it must show.
        gallery.viewPager.setCurrentItem(BLUE + 1, false);
        assertEquals(View.VISIBLE, page(gallery, BLUE + 1).findViewById(R.id.info_panel).getVisibility());
    }

    @Test
    public void shareItemSendsThePhotoAsAReadableStream() throws Exception {
        Gallery4055 gallery = openPhoto(BLUE);
        click(optionsMenu(gallery), 1);
        // Robolectric records the send intent the gallery starts.
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must open through the content resolver and decode to the blue photo.
        assertTrue(isBlue(BitmapFactory.decodeStream(gallery.getContentResolver().openInputStream(stream))));
    }

    @Test
    public void wallpaperItemSetsThePhotoAndTheBroadcastConfirmsItOnce() throws Exception {
        Gallery4055 gallery = openPhoto(BLUE);
        click(optionsMenu(gallery), 2);
        // wallpaperPending stays true after setting, until the change broadcast arrives.
        assertTrue(gallery.wallpaperPending);
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system wallpaper.
        assertTrue(isBlue(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertConfirmedOnce(gallery);
        assertFalse(gallery.wallpaperPending);
    }

    @Test
    public void longPressedThumbnailBecomesTheWallpaper() throws Exception {
        Gallery4055_Index index = Robolectric.setupActivity(Gallery4055_Index.class);
        GridView grid = (GridView) index.findViewById(R.id.grid);
        // Calls the listener directly with a null view, so it must work from the position alone.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, BLUE, BLUE);
        assertTrue(index.wallpaperPending);
        assertTrue(isBlue(shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertConfirmedOnce(index);
    }

    /**
     * The first ACTION_WALLPAPER_CHANGED broadcast must show the success toast. After
     * ShadowToast.reset, a second broadcast must show none, so one setting is confirmed exactly
     * once.
     */
    static void assertConfirmedOnce(android.content.Context screen) {
        screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling delivers the broadcast to the receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void infoPanelKeepsItsStateThroughSavedState() throws Exception {
        Gallery4055 gallery = openPhoto(BLUE);
        SlidingPanel panel = (SlidingPanel) page(gallery, BLUE).findViewById(R.id.info_panel);
        // Hidden without animation, so shown is false and the view is GONE before saving.
        panel.setShown(false, false);
        Parcel parcel = Parcel.obtain();
        // Goes through a real Parcel so both the int encoding and CREATOR are exercised; the
        // parcel is rewound before reading.
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A different page's panel, still visible, receives the state and must end hidden.
        SlidingPanel restored = (SlidingPanel) page(gallery, BLUE - 1).findViewById(R.id.info_panel);
        restored.onRestoreInstanceState((Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        assertEquals(View.GONE, restored.getVisibility());
    }
}
