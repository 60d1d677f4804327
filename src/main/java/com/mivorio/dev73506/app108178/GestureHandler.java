/*
 * Base for the scale and two-finger gesture handlers, whose detector listeners report to listener.
 */
package com.mivorio.dev73506.app108178;

import android.view.MotionEvent;

public abstract class GestureHandler {
    ScaleListener listener;

    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent(MotionEvent motionEvent);
}
