/*
 * Accepts every update, so each accepted move becomes the new reference.
 */
package com.mivorio.dev73506.app108178;

public class DefaultScaleListener implements TwoFingerScaleListener {
	@Override
	public boolean onScale(TwoFingerGestureDetector detector) {
		return true;
	}
}
