/*
 * Sends each touch first to scaleDetector, which is chosen by platform version. The touch goes on
 * to a GestureDetector only while no pinch is in progress, so a pinch never also pans or taps.
 * ImageScaleListener and ImageViewGestureListener act on the view through its package fields. When
 * the fingers lift, a scale below 1 is animated back to 1 over 50 ms.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An ImageViewTouchBase driven by touch: pinch zooms, double tap zooms in steps, a drag or fling
 * pans a zoomed image, a tap clicks and a long press long-clicks.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	final GestureHandler scaleDetector;
	private final GestureDetector gestureDetector;
	/** Set by each pinch step and cleared when the fingers lift. */
	boolean scaling = false;
	/** The scale that the next pinch step multiplies. */
	float scaleFactor = 1.0f;
	/** 1 once a pinch has moved the image from its fitted place. */
	int horizontalEdge = 0;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Versions before FROYO get TwoFingerGestureHandler and later ones get
		// ScaleGestureHandler; both are used through GestureHandler.
		scaleDetector = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? new TwoFingerGestureHandler(context) : new ScaleGestureHandler(context);
		scaleDetector.listener = new ImageScaleListener(this);
		gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this), null, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scaling = false;
			// A pinch may leave the photo smaller than fitted; it goes back to fitted.
			if (getScale() < 1.0f) {
				scaleFactor = 1.0f;
				zoomTo(1.0f, getWidth() / 2f, getHeight() / 2f, 50.0f);
			}
		}
		// Always true, so the view keeps receiving the rest of every gesture.
		return true;
	}

	/**
	 * Steps of double tap: twice the scale up to max, and from max back to fitted. An animated zoom
	 * lands on max within rounding, so within 1% counts as at max.
	 */
	float getNextDoubleTapScale(float scale, float max) {
		// Example with max 3: 1 gives 2, 2 gives 3 (capped), and 2.98 gives 1, since it is within
		// 1% of 3.
		return scale >= max * 0.99f ? 1.0f : Math.min(max, scale * 2.0f);
	}

	/** Pans by (dx, dy) over 500 ms, easing out, keeping the image within bounds at each step. */
	void scrollByAnimated(float dx, float dy) {
		handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	/** Called after a long press has performed the long click; nothing more is done for it. */
	static void handleLongPress() {
	}
}
