/*
 * Keeps four matrices. rotationMatrix turns the bitmap, baseMatrix fits and centres it in the
 * view, userMatrix holds zoom and pan, and displayMatrix, which the view draws, is base followed
 * by user. Every zoom and pan changes only userMatrix; keepInBounds then moves it back so the
 * image stays centred or covers the view. Setting an image before the view has a width is deferred
 * to onLayout through onLayoutRunnable. A later layout refits the base but keeps userMatrix.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * An image view that shows its bitmap fitted and centred (the base matrix) and lets it be zoomed
 * and panned on top of that (the user matrix), kept within the view's bounds.
 */
public class ImageViewTouchBase extends ImageView {
	/**
	 * Animation steps are posted here, so they run on the thread that created the view.
	 */
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix rotationMatrix = new Matrix();
	private final Matrix userMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Reused by getScale, so reading the scale allocates nothing.
	 */
	private final float[] matrixValues = new float[9];
	/**
	 * User zoom is capped at three times the fitted size.
	 */
	private final float maxScale = 3.0f;
	private Bitmap bitmap;
	private Runnable onLayoutRunnable;
	ImageTouchMode touchMode = ImageTouchMode.Reset;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cleared before running, so a layout caused by the runnable itself does not run it again.
		Runnable pending = onLayoutRunnable;
		if (pending != null) {
			onLayoutRunnable = null;
			pending.run();
		} else if (bitmap != null) {
			// A relayout, as on rotation, refits the base to the new size but keeps the user's
			// zoom and pan.
			touchMode = ImageTouchMode.Layout;
			fitBaseMatrix();
			setImageMatrix(getImageViewMatrix());
		}
	}

	/** Shows state's bitmap, or holds it until the view has a size. */
	void setImageState(ImageDisplayState state, boolean animate) {
		if (getWidth() <= 0) {
			onLayoutRunnable = new ImageSetRunnable(this, state, animate);
		} else {
			setImage(state.getBitmap(), state.getRotationMatrix(), animate);
		}
	}

	/** Shows bitmap turned by rotation, fitted and centred at scale 1; animate fades it in. */
	void setImage(Bitmap bitmap, Matrix rotation, boolean animate) {
		this.bitmap = bitmap;
		rotationMatrix.set(rotation);
		setImageBitmap(bitmap);
		// A new image starts unzoomed: userMatrix goes back to identity, so getScale returns 1.
		userMatrix.reset();
		fitBaseMatrix();
		setImageMatrix(getImageViewMatrix());
		touchMode = ImageTouchMode.Center;
		if (animate) {
			startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
		}
	}

	private void fitBaseMatrix() {
		RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		rotationMatrix.mapRect(bounds);
		// Example: a 400x200 bitmap in a 300x300 view gives min(0.75, 1.5) = 0.75, so it is drawn
		// 300x150 and moved down by 75 to centre it.
		float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
		baseMatrix.set(rotationMatrix);
		// Rotation can map the bitmap to negative coordinates, so its turned bounds are moved back
		// to the origin before scaling.
		baseMatrix.postTranslate(-bounds.left, -bounds.top);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2, (getHeight() - bounds.height() * scale) / 2);
	}

	Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(userMatrix);
		return displayMatrix;
	}

	float getScale() {
		userMatrix.getValues(matrixValues);
		// Reads only the x scale of userMatrix, since every zoom scales both axes equally; 1 means
		// fitted.
		return matrixValues[Matrix.MSCALE_X];
	}

	float getMaxScale() {
		return maxScale;
	}

	void zoomTo(float scale, float centerX, float centerY) {
		// Only the upper end is capped. A pinch can go below 1, and ImageViewTouch's onTouchEvent
		// brings it back up.
		scale = Math.min(scale, maxScale);
		// Example: at scale 2, asking for 3 applies a further 1.5x about the centre point.
		float delta = scale / getScale();
		userMatrix.postScale(delta, delta, centerX, centerY);
		touchMode = ImageTouchMode.Zoom;
		keepInBounds();
	}

	/** Zooms linearly to scale over durationMs, keeping (centerX, centerY) in place. */
	void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		float startScale = getScale();
		// Example: going from 1 to 2 over 200 ms gives a speed of 0.005 per ms, which is handed to
		// ZoomAnimationRunnable with the start time.
		float scaleSpeed = (scale - startScale) / durationMs;
		handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale, scaleSpeed, centerX, centerY));
	}

	/** Moves the image, then back as far as needed to keep it within the view's bounds. */
	void panBy(float dx, float dy) {
		userMatrix.postTranslate(dx, dy);
		keepInBounds();
	}

	/** A drag: moves the image as panBy does. */
	void scrollBy(float dx, float dy) {
		touchMode = ImageTouchMode.Move;
		panBy(dx, dy);
	}

	private void keepInBounds() {
		RectF offset = getCenterOffset();
		// The correction is added on top of the change, then the combined matrix is pushed to the
		// view.
		userMatrix.postTranslate(offset.left, offset.top);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * The move (left, top) that brings the image back within the view: a side smaller than the view
	 * is centred, a larger one covers the view to both edges.
	 */
	RectF getCenterOffset() {
		RectF offset = new RectF();
		if (bitmap == null) {
			return offset;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		offset.left = centerOffset(rect.left, rect.right, getWidth());
		offset.top = centerOffset(rect.top, rect.bottom, getHeight());
		return offset;
	}

	private static float centerOffset(float start, float end, int viewSize) {
		// Example with a view of 300: span 0..200 (smaller) gives (300-200)/2-0 = 50; span
		// -50..250 (gap at the right) gives 300-250 = 50; span 10..400 gives -10; span -50..350
		// covers both edges and gives 0.
		if (end - start < viewSize) {
			return (viewSize - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}
}
