/*
 * Applies a stored image change when run, passing the state's bitmap and rotation matrix to the
 * view's setImage, with or without animation.
 */
package com.mivorio.dev73506.app108178;

final class ImageSetRunnable implements Runnable {
	    
	    final ImageViewTouchBase view;
	    final ImageDisplayState state;
	    
	    final boolean animate;

	    ImageSetRunnable(ImageViewTouchBase view, ImageDisplayState state, boolean animate) {
	        this.view = view;
	        this.state = state;
	        this.animate = animate;
	    }

	    public void run() {
	        view.setImage(state.getBitmap(), state.getRotationMatrix(), animate);
	    }
	}
