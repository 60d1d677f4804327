package com.mivorio.dev73506.app108178;

/**
 * Pinch handler that scales relative to the stored scaleFactor, not the view's live scale.
 */
final class ImageScaleListener implements ScaleListener {
	
	final ImageViewTouch touchView;

	ImageScaleListener(ImageViewTouch touch) {
	    touchView = touch;
    }
	
	@Override
    public boolean onScale(float factor, float x, float y) {
        touchView.scaling = true;
  
        // With scaleFactor 2 and factor 1.1 this gives 2.2, which is then clamped to between 0.9 and
        // the max scale.
        float dstScale = touchView.scaleFactor * factor;
        
        // Limit the change in scale in one click
        dstScale = Math.min(touchView.getMaxScale(), Math.max(dstScale, 0.9f));
        
        touchView.zoomTo(dstScale, x, y);    
      
        // Stores the same clamped value so the next pinch step starts from it.
        touchView.scaleFactor = Math.min(touchView.getMaxScale(), Math.max(dstScale, 0.9f));
        touchView.horizontalEdge = 1;
        touchView.invalidate();
        
        return true;
    }
}
