/*
 * Each run reads the clock, applies the scale for the elapsed time with zoomTo, and reposts itself
 * on the view's handler while time remains. Steps are not evenly spaced: a late run jumps ahead to
 * the scale its elapsed time gives.
 */
package com.mivorio.dev73506.app108178;

/**
 * Zooms linearly from startScale at scaleSpeed per millisecond, keeping (targetX, targetY) as the
 * zoom point.
 */
final class ZoomAnimationRunnable implements Runnable {

	    final ImageViewTouchBase view;
		/**
		 * In milliseconds, the same unit as the clock difference it caps.
		 */
		final float duration;
		final long startTime;
	    final float startScale;
	    final float scaleSpeed;
	    
	    final float targetX;
		final float targetY;

	    ZoomAnimationRunnable(ImageViewTouchBase view, float duration, long startTime, float startScale, float scaleSpeed, float x, float y) {
	        this.view = view;
	        this.duration = duration;
	        this.startTime = startTime;
	        this.startScale = startScale;
	        this.scaleSpeed = scaleSpeed;
	        this.targetX = x;
	        this.targetY = y;
	    }

	    public void run() {

	        long now = System.currentTimeMillis();
	        // startTime must come from System.currentTimeMillis, like now. A start time in the
	        // future gives a negative elapsed time and a scale below startScale.
	        float currentMs = Math.min(this.duration, now - this.startTime);

	        // Elapsed time is capped at duration, so the last step lands on startScale plus
	        // scaleSpeed times duration. For example, 1 plus 0.002 times 500 ends at 2.
	        float newScale = this.startScale + this.scaleSpeed * currentMs;

	        view.zoomTo(newScale, this.targetX, this.targetY);

	        // We haven't hit our target scale yet, so post ourselves again
	        if (currentMs < this.duration) {
	            // Posts itself again until the step on which elapsed time reaches duration.
	            view.handler.post(this);
	        }
	    }
	}
