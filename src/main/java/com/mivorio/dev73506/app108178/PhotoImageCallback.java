package com.mivorio.dev73506.app108178;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Delivers a loaded photo only if the target view is still waiting for that same image path.
 */
public final class PhotoImageCallback implements ImageCallback {
	
    /**
     * A soft reference so a pending load does not keep the view alive.
     */
    private final SoftReference viewRef;
    private final String imagePath;
	
    public PhotoImageCallback(PhotoPagerImageView view, String imagePath) {
        viewRef = new SoftReference(view);
        
        this.imagePath = imagePath;
    }
    
    @Override
    public void onLoaded(BitmapDrawable bitmap) {
        PhotoPagerImageView view = (PhotoPagerImageView)viewRef.get();
      
        if (view != null) {
            Object obj = view.getTag();
            // A missing or non-string tag means the view is no longer waiting, so the bitmap is
            // dropped. Paths are compared ignoring case.
            if (obj != null && obj instanceof String) {
                String tag = (String)obj;
                if (tag == null || tag.equalsIgnoreCase(imagePath)) {
                	view.setPhotoBitmap(bitmap.getBitmap());
                    // Clear the image path from the tag that receives the image to avoid making code get
                    // confused when the list is only responding every second or so and clears new images
                    // that have been marked with a view tag by another event that has intervened.
                    view.setTag(null);
                }
            }
        }
    }
}
