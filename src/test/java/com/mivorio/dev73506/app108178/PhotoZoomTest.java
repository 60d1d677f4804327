/*
 * Robolectric tests for the zoomable photo in the gallery. Each test opens a photo, feeds
 * synthetic touch or key events built by the private helpers, and then checks the image matrix,
 * the scale or the pager position. All the helpers share the field time, which each event moves
 * forward, so gestures reach the detectors in increasing time order with realistic gaps. The tests
 * treat the image as 320 by 240 px when they turn matrix values back into image edges. Anything
 * the view animates or posts is waited for through TestViews.idleUntil or by idling the main
 * looper.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoZoomTest {
    private Gallery4055 gallery;
    private PhotoPagerImageView photo;
    /**
     * Clock for the synthetic events, seeded from uptime in setup; event() adds 20 ms per event,
     * and doubleTap and drag add longer gaps on top.
     */
    private long time;

    @Before
    public void openPhoto() throws Exception {
        gallery = GalleryTest.openPhoto(GalleryTest.BLUE);
        photo = GalleryTest.photo(gallery);
        time = SystemClock.uptimeMillis();
    }

    /** Animated steps multiply the scale many times, so it lands on its target within rounding. */
    private static boolean near(float value, float target) {
        // Serves as the stop condition for idleUntil, so this tolerance decides when an animation
        // counts as finished.
        return Math.abs(value - target) < 0.001f;
    }

    private float[] matrix() {
        float[] values = new float[9];
        // getValues copies the nine entries into the array, so callers can keep a snapshot from
        // before a gesture and compare it with one taken after.
        photo.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * xy holds one x,y pair per pointer, and pointer ids run 0..count-1 in that order; for example
     * event(ACTION_MOVE, 10, 20, 30, 40) gives two fingers at (10,20) and (30,40). An odd trailing
     * value is dropped by the integer division.
     */
    private MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 20;
        // The clock is advanced first, so every event is 20 ms after the one before. The down time
        // is fixed at 1000 ms before each event's own time. Meta state, buttons, device, edge
        // flags, source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(time - 20 * 50, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void touch(View target, int action, float... xy) {
        // Goes through dispatchTouchEvent rather than onTouchEvent, so the view's touch listeners
        // see the event just as they would see real input.
        target.dispatchTouchEvent(event(action, xy));
    }

    /** An event at the screen points xy, in a view whose top is 100 px down the screen. */
    private MotionEvent lowered(int action, float... xy) {
        MotionEvent event = event(action, xy);
        // Only the local location moves up 100 px, so the event carries the given screen points
        // while its local coordinates are those of a view placed 100 px down.
        event.offsetLocation(0, -100);
        return event;
    }

    private void doubleTap(float x, float y) {
        touch(photo, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, MotionEvent.ACTION_UP, x, y);
        // With the 20 ms per event, the second down comes 100 ms after the first up, well inside
        // the double-tap window.
        time += 80;
        touch(photo, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, MotionEvent.ACTION_UP, x, y);
    }

    private void drag(View target, float x, float y, float dx, float dy) {
        touch(target, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves; drag(200, 200, -60, 0) passes x = 194, 188, ..., 140.
            touch(target, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        // Held still before the lift, so no fling follows.
        time += 300;
        // The repeat at the end point after 300 ms brings the tracked velocity near zero.
        touch(target, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(target, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Runs anything the gesture posted, such as a settle animation, before the caller reads
        // the matrix.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void zoomByDoubleTap() throws Exception {
        doubleTap(photo.getWidth() / 2f, photo.getHeight() / 2f);
        // The first double-tap step lands at scale 2; doubleTapZoomsInSteps shows this as twice
        // the fitted matrix scale, so getScale is relative to the fit.
        TestViews.idleUntil(() -> near(photo.getScale(), 2.0f));
    }

    @Test
    public void photoShowsFittedAndCentred() {
        float[] m = matrix();
        // Fit-inside scale. For a 480x800 view: min(1.5, 3.33) = 1.5, so x translation is (480 -
        // 480) / 2 = 0 and y translation is (800 - 360) / 2 = 220.
        float scale = Math.min(photo.getWidth() / 320f, photo.getHeight() / 240f);
        assertEquals(scale, m[Matrix.MSCALE_X], 0.001f);
        assertEquals((photo.getWidth() - 320 * scale) / 2, m[Matrix.MTRANS_X], 0.5f);
        assertEquals((photo.getHeight() - 240 * scale) / 2, m[Matrix.MTRANS_Y], 0.5f);
    }

    @Test
    public void doubleTapZoomsInStepsAndFromTheTopBackOut() throws Exception {
        float base = matrix()[Matrix.MSCALE_X];
        zoomByDoubleTap();
        assertEquals(2 * base, matrix()[Matrix.MSCALE_X], 0.001f);
        // A second double tap from scale 2 goes on to the max scale, and a third one from the max
        // returns to the fit at scale 1.
        doubleTap(photo.getWidth() / 2f, photo.getHeight() / 2f);
        TestViews.idleUntil(() -> near(photo.getScale(), photo.getMaxScale()));
        doubleTap(photo.getWidth() / 2f, photo.getHeight() / 2f);
        TestViews.idleUntil(() -> near(photo.getScale(), 1.0f));
    }

    @Test
    public void pinchZoomsClampedToTheMaxScale() throws Exception {
        float cx = photo.getWidth() / 2f, cy = photo.getHeight() / 2f;
        touch(photo, MotionEvent.ACTION_DOWN, cx - 100, cy);
        // The second finger is at pointer index 1, which goes into the action's index bits through
        // ACTION_POINTER_INDEX_SHIFT.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy);
        touch(photo, MotionEvent.ACTION_MOVE, cx - 125, cy, cx + 125, cy);
        touch(photo, MotionEvent.ACTION_MOVE, cx - 250, cy, cx + 250, cy);
        // The span goes 200 at the second down, 250 at the first move and 500 at the next; the
        // expected 2.0 is 500 / 250, so the test takes the first move's span as the baseline.
        assertEquals(2.0f, photo.getScale(), 0.01f);
        assertTrue(photo.scaling);
        // A 3000 px span would be 12 times the baseline, far past the limit, so the scale must
        // stop at getMaxScale.
        touch(photo, MotionEvent.ACTION_MOVE, cx - 1500, cy, cx + 1500, cy);
        assertEquals(photo.getMaxScale(), photo.getScale(), 0.001f);
        touch(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 1500, cy, cx + 1500, cy);
        touch(photo, MotionEvent.ACTION_UP, cx - 1500, cy);
        // The scaling flag is cleared only once the last finger lifts.
        assertFalse(photo.scaling);
    }

    /** The pinch detector that a photo uses before API level 8. */
    @Test
    public void olderPinchJudgesTheEdgesOnTheScreenAndStopsWaitingWhenAFingerLifts() {
        // Tested on its own with a listener that records every factor, so no photo view sits in
        // between.
        TwoFingerGestureHandler pinch = new TwoFingerGestureHandler(gallery);
        List<Float> factors = new ArrayList<>();
        pinch.listener = (factor, x, y) -> factors.add(factor);
        int down2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int up2 = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        pinch.onTouchEvent(lowered(MotionEvent.ACTION_DOWN, 100, 400));
        pinch.onTouchEvent(lowered(down2, 100, 400, 250, 150));
        assertTrue(pinch.isInProgress());
        // The finger distance grows from about 292 px (150 by 250) to about 361 px (200 by 300),
        // so the one reported factor must be above 1.
        pinch.onTouchEvent(lowered(MotionEvent.ACTION_MOVE, 50, 400, 250, 100));
        assertEquals(1, factors.size());
        assertTrue(factors.get(0) > 1);
        pinch.onTouchEvent(lowered(up2, 50, 400, 250, 100));
        pinch.onTouchEvent(lowered(MotionEvent.ACTION_UP, 50, 400));

        // The first finger starts in the edge band, so the pinch waits; then the other finger lifts.
        pinch.onTouchEvent(lowered(MotionEvent.ACTION_DOWN, 5, 300));
        pinch.onTouchEvent(lowered(down2, 5, 300, 200, 300));
        pinch.onTouchEvent(lowered(up2, 5, 300, 200, 300));
        // The move comes after the second finger has lifted, so the waiting pinch must give up
        // rather than start.
        pinch.onTouchEvent(lowered(MotionEvent.ACTION_MOVE, 30, 300));
        assertFalse(pinch.isInProgress());
    }

    @Test
    public void dragPansOnlyAZoomedPhotoAndWithinItsBounds() throws Exception {
        float[] before = matrix();
        drag(photo, 200, 200, -60, 0);
        // At fit scale, a drag must leave the translation exactly as it was.
        assertEquals(before[Matrix.MTRANS_X], matrix()[Matrix.MTRANS_X], 0.001f);

        zoomByDoubleTap();
        float x = matrix()[Matrix.MTRANS_X];
        drag(photo, 200, 200, -60, 0);
        // Zoomed, the image follows the 60 px drag, within 10 px of the touch slop.
        assertEquals(x - 60, matrix()[Matrix.MTRANS_X], 10f);
        drag(photo, 250, 200, -3000, 0);
        // The image's right edge in view pixels: translation plus 320 times the scale. The
        // oversized drag must stop with this edge flush against the view's right side.
        float imageRight = matrix()[Matrix.MTRANS_X] + 320 * matrix()[Matrix.MSCALE_X];
        assertEquals(photo.getWidth(), imageRight, 0.5f);
    }

    /** A quick flick by (dx, dy) in three 20 ms steps. */
    private void flick(float x, float y, float dx, float dy) {
        touch(photo, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, MotionEvent.ACTION_MOVE, x + dx / 3, y + dy / 3);
        touch(photo, MotionEvent.ACTION_MOVE, x + dx * 2 / 3, y + dy * 2 / 3);
        // Moves of 40 px per 20 ms with no pause before the lift give a fling of about 2000 px/s.
        touch(photo, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** The lowest and highest matrix value at index, read between the steps of a glide. */
    private float[] glideRange(int index) throws Exception {
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE};
        // Wall-clock time, because the sampler keeps reposting itself until this deadline and the
        // looper is driven by idleUntil in real time.
        long end = System.currentTimeMillis() + 700;
        // Posting on the view's own handler puts each sample between the glide's posted steps, so
        // an overshoot that is later pulled back would still show up in the range.
        photo.handler.post(new Runnable() {
            @Override
            public void run() {
                range[0] = Math.min(range[0], matrix()[index]);
                range[1] = Math.max(range[1], matrix()[index]);
                if (System.currentTimeMillis() < end) {
                    photo.handler.post(this);
                }
            }
        });
        TestViews.idleUntil(() -> System.currentTimeMillis() > end);
        return range;
    }

    @Test
    public void flingGlidesWithinBoundsAtEveryStep() throws Exception {
        float y = matrix()[Matrix.MTRANS_Y];
        flick(200, 100, 0, 120);
        float[] range = glideRange(Matrix.MTRANS_Y);
        // At fit scale, the vertical flick must not move the image at any sampled step.
        assertEquals(y, range[0], 0.5f);
        assertEquals(y, range[1], 0.5f);

        zoomByDoubleTap();
        float x = matrix()[Matrix.MTRANS_X];
        flick(100, 200, 120, 0);
        range = glideRange(Matrix.MTRANS_X);
        // Zoomed, a flick to the right may move the image right only until its left edge meets the
        // view's left side. No step may pass 0, the glide must end there, and it must have moved
        // from where it started.
        assertTrue(range[1] < 0.5f);
        assertEquals(0.0f, matrix()[Matrix.MTRANS_X], 0.5f);
        assertTrue(matrix()[Matrix.MTRANS_X] > x);
    }

    @Test
    public void tapClicksAndLongPressLongClicksUnlessPinching() throws Exception {
        int[] clicks = new int[2];
        // Index 0 counts clicks and index 1 long clicks; the long-click listener returns true, so
        // the long press counts as consumed.
        photo.setOnClickListener(v -> clicks[0]++);
        photo.setOnLongClickListener(v -> ++clicks[1] > 0);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_UP, 100, 100);
        // The click is checked only after idling past the double-tap timeout, while a second tap
        // could still turn the first into a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertEquals(1, clicks[0]);

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertEquals(1, clicks[1]);
        touch(photo, MotionEvent.ACTION_UP, 100, 100);

        // Setting the flag by hand stands for a pinch in progress, during which a long press must
        // not fire; the count stays at 1.
        photo.scaling = true;
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertEquals(1, clicks[1]);
    }

    @Test
    public void swipeTurnsThePageOnlyWhileNotZoomed() throws Exception {
        zoomByDoubleTap();
        // While zoomed, the swipe pans the photo and the pager stays on the same item.
        drag(gallery.viewPager, 250, 200, -200, 0);
        assertEquals(GalleryTest.BLUE, gallery.viewPager.getCurrentItem());
        assertTrue(gallery.viewPager.isZoomed());

        // Back at fit scale, the same swipe turns the pager to the next item.
        photo.zoomTo(1.0f, 0, 0);
        drag(gallery.viewPager, 250, 200, -200, 0);
        assertEquals(GalleryTest.BLUE + 1, gallery.viewPager.getCurrentItem());
    }

    @Test
    public void keysTurnPagesUnlessZoomedAndZoom() throws Exception {
        // The zoom keys step the scale like a double tap does, and page-down is ignored until the
        // photo is back at scale 1.
        gallery.onKeyDown(KeyEvent.KEYCODE_ZOOM_IN, null);
        TestViews.idleUntil(() -> near(photo.getScale(), 2.0f));
        gallery.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, null);
        assertEquals(GalleryTest.BLUE, gallery.viewPager.getCurrentItem());
        gallery.onKeyDown(KeyEvent.KEYCODE_ZOOM_OUT, null);
        TestViews.idleUntil(() -> near(photo.getScale(), 1.0f));
        gallery.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, null);
        assertEquals(GalleryTest.BLUE + 1, gallery.viewPager.getCurrentItem());
    }
}
