/*
 * Reports each scale step to the handler's ScaleListener as a factor and focus point. A false
 * return makes the platform detector keep accumulating the factor until a later call returns true.
 */
package com.mivorio.dev73506.app108178;

import android.view.ScaleGestureDetector;

final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScaleGestureHandler handler;

    ScaleGestureListener(ScaleGestureHandler scaleGestureHandler) {
        this.handler = scaleGestureHandler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        ScaleListener scaleListener = this.handler.listener;
        return scaleListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
