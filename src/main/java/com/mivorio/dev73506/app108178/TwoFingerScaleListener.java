package com.mivorio.dev73506.app108178;

/**
 * Receives scale updates from a {@link TwoFingerGestureDetector}.
 * Returning true makes the current event the new reference event.
 */
public interface TwoFingerScaleListener {
	/**
	 * Called for each move that passes the pressure test while a gesture is in progress.
	 */
	boolean onScale(TwoFingerGestureDetector detector);
}
