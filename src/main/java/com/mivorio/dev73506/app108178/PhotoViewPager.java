/*
 * Finds the current page's photo through PhotoPagerAdapter and uses its scale both to hold back
 * swipes and to drive keyboard page turns and zoom steps. Every zoom goes through zoomCurrentTo,
 * which also stores the target in the image's scaleFactor so the next pinch starts from it.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The gallery's pager: a swipe turns the page only while the current photo is not zoomed, since a
 * zoomed photo takes the drag to pan.
 */
public class PhotoViewPager extends ViewPager {
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ImageViewTouch getCurrentImage() {
		// null when the page's fragment has not been made or has no view yet.
		Fragment page = ((PhotoPagerAdapter) getAdapter()).getExistingFragment(getCurrentItem());
		View view = page == null ? null : page.getView();
		return view == null ? null : (ImageViewTouch) view.findViewById(R.id.photo);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Reporting that the child can scroll makes ViewPager leave the drag to it instead of
		// turning the page.
		return isZoomed() || super.canScroll(v, checkV, dx, x, y);
	}

	boolean isZoomed() {
		ImageViewTouch image = getCurrentImage();
		return image != null && image.getScale() > 1.0f;
	}

	/** Turns to the previous or next page; the photo left behind goes back to fitted. */
	void movePage(ImageView imageView, boolean toPrevious) {
		if (imageView instanceof ImageViewTouch) {
			zoomCurrentTo((ImageViewTouch) imageView, 1.0f);
		}
		// ViewPager clamps the index to its pages, so moving past the first or last page stays
		// put.
		setCurrentItem(getCurrentItem() + (toPrevious ? -1 : 1), true);
	}

	void zoomIn() {
		ImageViewTouch image = getCurrentImage();
		if (image != null) {
			// Example with max 3: zoomIn goes 1, 2, 3, and zoomOut from 3 goes 1.5, then 1.
			zoomCurrentTo(image, Math.min(image.getMaxScale(), image.getScale() * 2.0f));
		}
	}

	void zoomOut() {
		ImageViewTouch image = getCurrentImage();
		if (image != null) {
			zoomCurrentTo(image, Math.max(1.0f, image.getScale() / 2.0f));
		}
	}

	private static void zoomCurrentTo(ImageViewTouch image, float scale) {
		image.scaleFactor = scale;
		image.zoomTo(scale, image.getWidth() / 2f, image.getHeight() / 2f, 200.0f);
	}
}
