package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * This class detects two-pointer scaling gestures.
 * 
 * Pointers that start near the screen edges are kept out of the gesture
 * until both pointers are away from the edges.
 */
public final class TwoFingerGestureDetector {
    private Context context;
    private TwoFingerScaleListener listener;
    
    private float edgeSlop;
    private float maxX;
    private float maxY;

    /**
     * Set while two pointers are down but at least one is within edgeSlop of a screen border.
     */
    private boolean started;
    
    private float prevSpanX;
    private float prevSpanY;
    private float currSpanX;
    private float currSpanY;
    private float focusX;
    private float focusY;
    private float currPressure;
    private float prevPressure;
    private long timeDelta;

    /**
     * Set once both pointers are clear of the edges. Only then are moves reported to the listener.
     */
    private boolean inProgress;
    
    private MotionEvent prevEvent;
    private MotionEvent currEvent;
    
    /**
     * A value of -1 marks these as not yet computed for the current event. A square root is never
     * -1.
     */
    private float currSpan;
    private float prevSpan;
    private float scaleFactor;

    /**
     * Creates a detector with the supplied context and listener.
     * @param context the application's context
     * @param listener the listener invoked for scale updates
     */
    public TwoFingerGestureDetector(final Context context, final TwoFingerScaleListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // The edge band width in pixels, already scaled for screen density.
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

	
    /**
     * Accepts MotionEvents and dispatches events to a {@link TwoFingerScaleListener}
     * when appropriate.
     * @param event the MotionEvent to examine.
     * @return always true.
     */
    public final boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();

        if (!this.inProgress) {
        	// getAction() keeps the pointer index in its high bits, so these values match only
        	// pointer indices 0 and 1.
        	if (action == MotionEvent.ACTION_POINTER_DOWN ||
            	action == MotionEvent.ACTION_POINTER_2_DOWN) {
	        	// Two fingers down
	        	if (event.getPointerCount() >= 2) {
		        	// Set up metrics for screen boundaries
		        	final DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		            // Example: a 480 px wide screen with a 12 px slop gives maxX = 468.
		            this.maxX = metrics.widthPixels - this.edgeSlop;
		            this.maxY = metrics.heightPixels - this.edgeSlop;
	
		            // Releases the old events first. prevEvent must be set before updateState,
		            // which reads it.
		            reset();
		            prevEvent = MotionEvent.obtain(event);
		            timeDelta = 0;
		
		            updateState(event);
		            
		            // See whether either pointer started near the screen edge
		            final float edgeSlop = this.edgeSlop;
		            final float maxX = this.maxX;
		            final float maxY = this.maxY;
		            final float x0 = event.getRawX();
		            final float y0 = event.getRawY();
		            final float x1 = getSecondPointerRawX(event);
		            final float y1 = getSecondPointerRawY(event);
		            
		            // "Far off screen" here means inside the edge band, measured in raw screen
		            // coordinates.
		            boolean p0FarOffScreen = (x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY);
		            boolean p1FarOffScreen = (x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY);
		            
		            if (p0FarOffScreen && p1FarOffScreen) {
		            	// Both fingers offscreen. Block out focus for now.
		            	this.focusX = -1f;
		            	this.focusY = -1f;
		            	this.started = true;
		            } else if (p0FarOffScreen) {
		            	// Use focus from pointer 1
		            	this.focusX = event.getX(1 /* pointerIndex */);
		            	this.focusY = event.getY(1 /* pointerIndex */);
		            	this.started = true;
		            } else if (p1FarOffScreen) {
		            	// Use focus from pointer 0
		            	this.focusX = event.getX(0 /* pointerIndex */);
		            	this.focusY = event.getY(0 /* pointerIndex */);
		            	this.started = true;
		            } else {
			            // prevEvent from this pointer-down becomes the reference for the first
			            // scale.
			            this.inProgress = true;
		            }
	        	}
        	} else if (action == MotionEvent.ACTION_MOVE && this.started) {
        		// Start control
				final float edgeSlop = this.edgeSlop;
				// Re-tested on every move while waiting; the gesture starts once both pointers
				// leave the band.
				final float maxX = this.maxX;
				final float maxY = this.maxY;
				final float x0 = event.getRawX();
				final float y0 = event.getRawY();
				final float x1 = getSecondPointerRawX(event);
				final float y1 = getSecondPointerRawY(event);
					
				boolean p0FarOffScreen = (x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY);
				boolean p1FarOffScreen = (x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY);
					
				if (p0FarOffScreen && p1FarOffScreen) {
					// Both fingers offscreen. Block out focus for now.
					this.focusX = -1f;
					this.focusY = -1f;
					this.started = true;
				} else if (p0FarOffScreen) {
					// Use focus from pointer 1
					this.focusX = event.getX(1 /* pointerIndex */);
					this.focusY = event.getY(1 /* pointerIndex */);
					this.started = true;
				} else if (p1FarOffScreen) {
					// Use focus from pointer 0
					this.focusX = event.getX(0 /* pointerIndex */);
					this.focusY = event.getY(0 /* pointerIndex */);
					this.started = true;
				} else {
					// prevEvent still comes from the original pointer-down, so the first factor
					// spans the whole wait.
					this.started = false;
			        this.inProgress = true;
				}
			} else if ((action == MotionEvent.ACTION_POINTER_2_UP ||
					action == MotionEvent.ACTION_POINTER_UP) && this.started) {
        		// Example: action 0x106 gives index 1, so focus follows pointer 0.
        		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        		this.focusX = event.getX(pointerIndex == 0 ? 1 : 0);
        		this.focusY = event.getY(pointerIndex == 0 ? 1 : 0);
        		// One finger is left, so the wait for two fingers clear of the edges ends.
        		reset();
			}
        } else {
            switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // updateState sets the midpoint; the lines below then replace it with the
                // remaining pointer.
                updateState(event);
                
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                this.focusX = event.getX(pointerIndex == 0 ? 1 : 0);
                this.focusY = event.getY(pointerIndex == 0 ? 1 : 0);

                // Lifting either pointer ends the gesture, but focusX and focusY stay readable
                // after reset.
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                updateState(event);

            	// Only accept the event if our relative pressure is within
                // a certain limit.
                if (this.currPressure / this.prevPressure > 0.67f) {
                    if (this.listener.onScale(this)) {
                        // Recycled before being replaced so the pooled event returns to the pool.
                        this.prevEvent.recycle();
                        this.prevEvent = MotionEvent.obtain(event);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Drops both events and clears started and inProgress.
                reset();
                break;
            }
        }
        
        return true;
    }
    
    /**
     * MotionEvent has no getRawX(int) method; this estimates the raw X of pointer 1.
     */
    private final static float getSecondPointerRawX(final MotionEvent event) {
    	return event.getRawX() - event.getX() + event.getX(1);
    }
    
    private final static float getSecondPointerRawY(final MotionEvent event) {
    	return event.getRawY() - event.getY() + event.getY(1);
    }
    
    /**
     * Needs a non-null prevEvent, and both events must carry at least two pointers.
     */
    private final void updateState(final MotionEvent event) {
        if (this.currEvent != null) {
        	this.currEvent.recycle();
        }
        this.currEvent = MotionEvent.obtain(event);
        
    	// Invalidates the lazily computed span and scale values for the new event.
    	this.currSpan = -1;
        this.prevSpan = -1;
        this.scaleFactor = -1;

        final MotionEvent prev = this.prevEvent;

        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);
        
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        
        this.prevSpanX = pvx;
        this.prevSpanY = pvy;
        this.currSpanX = cvx;
        this.currSpanY = cvy;
        
        // The midpoint of the two pointers: with x0 = 100 and x1 = 300, focusX is 200.
        this.focusX = cvx * 0.5f + cx0;
        this.focusY = cvy * 0.5f + cy0;
        this.timeDelta = event.getEventTime() - prev.getEventTime();
        this.currPressure = event.getPressure(0) + event.getPressure(1);
        this.prevPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    private final void reset() {
        if (this.prevEvent != null) {
        	this.prevEvent.recycle();
        	this.prevEvent = null;
        }
        if (this.currEvent != null) {
        	this.currEvent.recycle();
        	this.currEvent = null;
        }
        this.started = false;
        this.inProgress = false;
    }

    /**
     * @return true if a scale gesture is in progress.
     */
    public final boolean isInProgress() {
    	return this.inProgress;
    }

    /**
     * Get the X coordinate of the gesture's focal point.
     *
     * @return Focal point X coordinate in pixels.
     */
    public final float getFocusX() {
    	return this.focusX;
    }

    /**
     * Get the Y coordinate of the gesture's focal point.
     *
     * @return Focal point Y coordinate in pixels.
     */
    public final float getFocusY() {
    	return this.focusY;
    }

    /**
     * Return the current distance between the two pointers forming the
     * gesture in progress.
     *
     * @return Distance between pointers in pixels.
     */
    public final float getCurrentSpan() {
        if (this.currSpan == -1) {
    		final float cvx = this.currSpanX;
    		final float cvy = this.currSpanY;
    		// Example: a span vector of (30, 40) gives 50.
    		this.currSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
        }
        return this.currSpan;
    }

    /**
     * Return the previous distance between the two pointers forming the
     * gesture in progress.
     *
     * @return Previous distance between pointers in pixels.
     */
    public final float getPreviousSpan() {
        if (this.prevSpan == -1) {
    		final float pvx = this.prevSpanX;
    		final float pvy = this.prevSpanY;
    		this.prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
        }
        return this.prevSpan;
    }

    /**
     * Return the scaling factor from the previous scale event to the current
     * event. This value is defined as (current distance) / (previous distance).
     *
     * @return The current scaling factor.
     */
    public final float getScaleFactor() {
        if (this.scaleFactor == -1) {
        	// Example: 150 / 100 gives 1.5. A previous span of 0 yields Infinity or NaN.
        	this.scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return this.scaleFactor;
    }

}
