/*
 * Helpers shared by the test classes: a wait loop that drives the main looper while work from
 * other threads finishes, and lookups that walk a view tree by type or find an action bar button
 * by its text.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Finds views that have no id of their own; waits for work of other threads. */
final class TestViews {
    /** Runs the main looper until condition holds, for 10 seconds at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 10 s deadline measured with nanoTime, which wall-clock changes do not affect.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Sleeping between idles gives background threads time to post their results for the
            // next idle to run.
            Thread.sleep(10);
        }
        // The condition is checked once more, so a timeout fails with this message instead of
        // returning quietly.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** The button of the screen's action bar that shows text. */
    static Button barButton(Activity screen, String text) {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.actionbar);
        // Child 2 of the bar is taken as the group of item buttons; every child is cast to Button,
        // so any other kind of view there would throw.
        ViewGroup items = (ViewGroup) bar.getChildAt(2);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((Button) items.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) items.getChildAt(i);
            }
        }
        // Home is not among the items: for it child 0 of the bar is returned, and for any other
        // missing text null.
        return text.equals("Home") ? (Button) bar.getChildAt(0) : null;
    }

    /**
     * Depth-first search in pre-order that includes the root itself; the first match wins and null
     * means none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
