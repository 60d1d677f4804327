/*
 * shown is the panel's state of record: setShown sets it at once, even while a slide runs, and
 * SavedState stores it as an int, 1 or 0. Showing sets VISIBLE before any slide in. Hiding with
 * animation leaves the panel visible until HidePanelOnAnimationEnd acts at the slide's end; hiding
 * without animation sets GONE at once. onRestoreInstanceState reapplies the saved flag without
 * animation.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The info panel of a photo page. It slides down out of sight when hidden and keeps its shown or
 * hidden state across a configuration change.
 */
public class SlidingPanel extends LinearLayout {
	/**
	 * Starts true, matching a panel that is visible until it is told otherwise.
	 */
	private boolean shown = true;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setShown(boolean visible, boolean animate) {
		shown = visible;
		// Ends a running slide first, so its end cannot hide the panel after this call.
		clearAnimation();
		if (visible) {
			setVisibility(VISIBLE);
			if (animate) {
				startAnimation(slide(1.0f, 0.0f));
			}
		} else if (animate) {
			Animation slideOut = slide(0.0f, 1.0f);
			slideOut.setAnimationListener(new HidePanelOnAnimationEnd(this));
			startAnimation(slideOut);
		} else {
			setVisibility(GONE);
		}
	}

	/**
	 * Offsets are fractions of the panel's own height: 0 is its place and 1 is one full height
	 * lower. Each slide lasts 300 ms.
	 */
	private static Animation slide(float fromY, float toY) {
		TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		slide.setDuration(300);
		return slide;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.shown = shown;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast is unchecked, so only state saved by this class may arrive here.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		setShown(savedState.shown, false);
	}

	static class SavedState extends BaseSavedState {
		/**
		 * Parcelable needs this static CREATOR; SavedStateCreator rebuilds instances from a
		 * parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Read after the super state, in the same order writeToParcel writes them.
			shown = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(shown ? 1 : 0);
		}
	}
}
