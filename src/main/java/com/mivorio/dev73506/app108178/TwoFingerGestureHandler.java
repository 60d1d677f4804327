/*
 * GestureHandler that passes touch events and the in-progress state to a TwoFingerGestureDetector,
 * whose TwoFingerListener forwards scale steps to the inherited listener.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.view.MotionEvent;

final class TwoFingerGestureHandler extends GestureHandler {
    private TwoFingerGestureDetector detector;

    public TwoFingerGestureHandler(Context context) {
        this.detector = new TwoFingerGestureDetector(context, new TwoFingerListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }

    @Override
    public final boolean isInProgress() {
        return this.detector.isInProgress();
    }
}
