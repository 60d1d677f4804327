/*
 * Passes page and zoom commands on to a PhotoViewPager; page moves also pass the registered
 * ImageView. The view is held weakly, so a page move does nothing before a non-null view is set or
 * after the view is collected. With a null pager, every call does nothing and isZoomed reports
 * false.
 */
package com.mivorio.dev73506.app108178;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {

	private PhotoViewPager pager = null;
	
	private WeakReference viewRef = null;

	public PhotoPagerController(PhotoViewPager pageControl) {
		pager = pageControl;
		this.setImageView(null);
	}
	
	public void setImageView(ImageView imageView) {
		viewRef = new WeakReference(imageView);
	}
	
	private ImageView getImageView() {
		if (viewRef != null) {
			return (ImageView)viewRef.get();
		}
		
		return null;
	}

	public void moveToPrevious() {
		ImageView imageView = this.getImageView();
		if (imageView != null && pager != null) {
			pager.movePage(imageView, true);
		}
	}
	
	public void moveToNext() {
		ImageView imageView = this.getImageView();
		if (imageView != null && pager != null) {
			pager.movePage(imageView, false);
		}
	}
	
	public void zoomIn() {
		if (pager != null) {
			pager.zoomIn();
		}
	}
	
	public void zoomOut() {
		if (pager != null) {
			pager.zoomOut();
		}
	}

	public boolean isZoomed() {
		return pager != null ? pager.isZoomed() : false;
	}
	
}
