/*
 * Robolectric tests of the behaviour all sections share: the title spinner in the action bar that
 * switches sections, the Home and Refresh bar buttons, the hidden ad banner when no ad comes back,
 * and the ad click listeners that open the advertiser's page or toast when nothing can open it.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    @Test
    public void titleListSwitchesSectionsAndHomeGoesToTheFirst() {
        Gallery4055_Index index = Robolectric.setupActivity(Gallery4055_Index.class);
        Spinner titles = TestViews.find(index.findViewById(R.id.actionbar), Spinner.class);
        // One entry per section, the same five activities that
        // noAdAnswerHidesTheBannerOfEverySection opens.
        assertEquals(5, titles.getCount());
        assertEquals("Gallery", titles.getSelectedItem().toString());
        titles.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Youtube12667.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // After starting the chosen section, the index screen's spinner goes back to its own entry
        // at position 0.
        assertEquals(0, titles.getSelectedItemPosition());
        // Only sections that load content have a Refresh button; the gallery index has none.
        assertNull(TestViews.barButton(index, "Refresh"));

        Website54690 website = Robolectric.setupActivity(Website54690.class);
        assertEquals("Website", TestViews.find(website.findViewById(R.id.actionbar), Spinner.class).getSelectedItem().toString());
        assertNotNull(TestViews.barButton(website, "Refresh"));
        TestViews.barButton(website, "Home").performClick();
        Intent home = shadowOf(website).getNextStartedActivity();
        assertEquals(Gallery4055_Index.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void noAdAnswerHidesTheBannerOfEverySection() {
        Class[] sections = {Gallery4055_Index.class, Rss16155.class, Youtube12667.class, Facebook10997.class, Website54690.class};
        for (Class section : sections) {
            Activity screen = (Activity) Robolectric.setupActivity(section);
            // The section's class name is the assertion message, so a failure names the screen
            // that kept its banner.
            assertEquals(section.getName(), View.GONE, screen.findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void adClickOpensTheAdvertisersPageOrToastsWhenNoAppCan() {
        Activity screen = Robolectric.setupActivity(Gallery4055_Index.class);
        View banner = screen.findViewById(R.id.adView);
        new AdMobListener(banner).onClick(banner);
        RssTest.assertBrowserOpened("http://www.appmaker.example");
        // From here on, Robolectric refuses to start any activity that no app resolves, so the
        // second listener's open fails and it shows the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new MobclixAdListener(banner).onClick(banner);
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }
}
