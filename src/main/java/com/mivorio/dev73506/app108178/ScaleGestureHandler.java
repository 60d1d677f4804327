/*
 * GestureHandler backed by the platform ScaleGestureDetector. Touch events and the in-progress
 * state pass straight through, and ScaleGestureListener forwards each scale step to the inherited
 * listener, which must be set before a pinch starts.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureHandler extends GestureHandler {
    private ScaleGestureDetector detector;

    public ScaleGestureHandler(Context context) {
        this.detector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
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
