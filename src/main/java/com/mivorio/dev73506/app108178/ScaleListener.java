package com.mivorio.dev73506.app108178;

/**
 * Callback receiving a scale factor and the gesture's focus coordinates.
 */
public interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
