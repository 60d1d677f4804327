/*
 * Turns each TwoFingerGestureDetector scale step into a ScaleListener call with factor and focus
 * point and returns that answer; handler.listener must be non-null.
 */
package com.mivorio.dev73506.app108178;

final class TwoFingerListener extends DefaultScaleListener {
    final TwoFingerGestureHandler handler;

    TwoFingerListener(TwoFingerGestureHandler gestureHandler) {
        this.handler = gestureHandler;
    }

    @Override
    public final boolean onScale(TwoFingerGestureDetector detector) {
        ScaleListener scaleListener = this.handler.listener;
        return scaleListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
