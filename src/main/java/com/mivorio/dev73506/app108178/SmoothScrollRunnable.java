package com.mivorio.dev73506.app108178;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the header scroll of a PullToRefreshBase from fromValue to toValue with
 * accelerate-decelerate easing, one step every 16 ms.
 */
final class SmoothScrollRunnable implements Runnable {
	
	final PullToRefreshBase target;
	
	private final Handler handler;

    private final int fromValue;
    private final int toValue;

    private final Interpolator interpolator;

    private long startTime;

    private int lastValue;

    private boolean continueRunning;

    public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromValue, int toValue) {
    	
    	this.target = target;
    	
    	this.continueRunning = true;
        this.startTime = -1;
        this.lastValue = -1;
        this.handler = handler;
        this.fromValue = fromValue;
        this.toValue = toValue;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public void run() {

        /**
         * Only set startTime if this is the first time we're starting, else actually calculate the Y delta
         */
        if (startTime == -1) {
            // The first run only records the start time and schedules the next step, so no scroll
            // is applied yet.
            startTime = System.currentTimeMillis();
        } else {

            /**
             * Elapsed time is normalized to the range 0..1000 over a 190 ms scroll
             */
        	
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            // Elapsed time is scaled to 0..1000 over 190 ms, so 95 ms gives 500. Clamping makes
            // every step after 190 ms land exactly on toValue.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // From 0 to -100 at the halfway point, the interpolation is 0.5, deltaY is 50 and the
            // header scroll is -50.
            final int deltaY = Math.round((fromValue - toValue) * interpolator.getInterpolation(normalizedTime / 1000f));
            lastValue = fromValue - deltaY;
            target.setHeaderScroll(lastValue);
        }

        // If we're not at the target Y, keep going...
        if (continueRunning && toValue != lastValue) {

            // Post a call to ourselves again after 16 ms
            handler.postDelayed(this, 16);
        }
    }

    public void stop() {
        this.continueRunning = false;
        // Removing callbacks drops a step already posted, and continueRunning stops a step that is
        // running now from posting another.
        handler.removeCallbacks(this);
    }
}
