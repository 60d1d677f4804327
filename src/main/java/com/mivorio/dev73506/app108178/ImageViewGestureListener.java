package com.mivorio.dev73506.app108178;

import android.view.MotionEvent;

/**
 * Gesture handler for ImageViewTouch. Taps click, double taps zoom, and drags and flings pan only
 * with a single finger.
 */
final class ImageViewGestureListener extends
		android.view.GestureDetector.SimpleOnGestureListener {
	
	final ImageViewTouch touchView;

	ImageViewGestureListener(ImageViewTouch touch) {
	    super();
	    touchView = touch;
	}
	
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
    	// Default handling runs only when performClick reports that no listener took the tap.
    	if (touchView.performClick() == true) {
    		return true;
    	} else {
    		return super.onSingleTapConfirmed(e);
    	}
    }

	/* (non-Javadoc)
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onDoubleTap(android.view.MotionEvent)
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = touchView.getScale();
        float dstScale = touchView.getNextDoubleTapScale(scale, touchView.getMaxScale());
        
        // Limit the change in scale in one click
        dstScale = Math.min(touchView.getMaxScale(), Math.max(dstScale, 0.9f));
        // The target is clamped to between 0.9 and the max scale. With a max of 3, a next scale of
        // 4 becomes 3 and 0.5 becomes 0.9. It is stored so the next pinch multiplies from this
        // scale.
        touchView.scaleFactor = dstScale;

        touchView.zoomTo(dstScale, e.getX(), e.getY(), 200.0f);
        touchView.invalidate();
        
		return super.onDoubleTap(e);
	}

	/**
	 * If the user drags himself using a single finger over the
	 * image while already zoomed-in, this method so that movement
	 * will occur inside the bounds of the image itself.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			final float distanceX, final float distanceY) {
		if (e1 != null && e2 != null) {
			// Multi-touch or an active pinch belongs to the scale detector, so no panning happens.
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
				return false;
			if (touchView.scaleDetector.isInProgress())
				return false;
			
			// At exactly scale 1 a drag is not consumed and false is returned.
			if (touchView.getScale() == 1.0f) {
				return false;
			}
			
			// onScroll distances are previous minus current position, so they are negated to make
			// the image follow the finger.
			touchView.scrollBy(-distanceX, -distanceY);
			touchView.invalidate();
			
			return super.onScroll(e1, e2, distanceX, distanceY);
		} else {
			return false;
		}
	}
	
	/**
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
		final float velocityY) {
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;
		if (touchView.scaleDetector.isInProgress())
			return false;
		
		// Fling velocity is divided by 3 to give the pan amount, so 1500 becomes 500.
		touchView.scrollByAnimated(velocityX / 3, velocityY / 3);
		touchView.invalidate();
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	/**
	 * Performs a long click unless the image has been scaled.
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		
		// Skipped while scaling is set, and onScale sets it on every pinch step.
		if (!touchView.scaling) {
			touchView.performLongClick();
			ImageViewTouch.handleLongPress();
		}
		
	}	
}
