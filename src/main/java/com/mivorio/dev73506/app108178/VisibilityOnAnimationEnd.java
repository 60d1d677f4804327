/*
 * Animation listener that hides the view it was built with once the animation ends.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityOnAnimationEnd implements Animation.AnimationListener {
    /**
     * A weak reference, so a pending animation does not keep the view reachable.
     */
    final WeakReference viewRef;
    final int visibility;

    public VisibilityOnAnimationEnd(View view) {
        this.viewRef = new WeakReference(view);
        // Applied once the animation ends.
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View) this.viewRef.get();
        // If the view was already collected, the end callback does nothing.
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
