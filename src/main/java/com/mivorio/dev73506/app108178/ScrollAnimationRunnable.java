/*
 * Pans the view toward targetX and targetY over 500 ms and reposts itself on the view's handler
 * until that time has passed. Each run eases the elapsed time and pans only by the change since
 * the last run, so all the pans add up to the last eased value. When time runs out, the view is
 * scrolled by any non-zero center offset.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {

	    final ImageViewTouchBase view;
		final float duration;
		final long startTime;
	    final float targetX;
		final float targetY;
	    float lastX;
		float lastY;

	    ScrollAnimationRunnable(ImageViewTouchBase view, long startTime, float targetX, float targetY) {
	        this.view = view;
	        
	        this.duration = 500.0f;
	        this.startTime = startTime;
	        this.targetX = targetX;
	        this.targetY = targetY;
	        this.lastX = 0;
	        this.lastY = 0;
	    }

	    public void run() {

	        long now = System.currentTimeMillis();
	        // Elapsed time is capped at the duration. For example, 620 ms elapsed becomes 500,
	        // which makes this the last run.
	        float currentMs = Math.min(this.duration, now - this.startTime);
	        float newX = Easing.easeOut(currentMs, this.targetX, this.duration);
	        float newY = Easing.easeOut(currentMs, this.targetY, this.duration);

	    	view.panBy((newX - lastX), (newY - lastY));
            
	    	lastX = newX;
	    	lastY = newY;

	        // We haven't hit our target position yet, so post ourselves again
	        if (currentMs < this.duration) {
	            view.handler.post(this);
	        } else {
            	
            	// Scroll has been finished
            	
	        	RectF centerRect = view.getCenterOffset();
	            if (centerRect.left != 0 || centerRect.top != 0) {
	                view.scrollBy(centerRect.left, centerRect.top);
	            }
	        }
	    }
}
