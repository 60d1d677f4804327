/*
 * Starts the slide animations that AdHelper posts through a Handler with a delay, and holds the
 * target view weakly.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(final View view, final Animation animation) {
       this.viewRef = new WeakReference(view);
       this.animation = animation;
    }

    public final void run() {
       final View view = (View)this.viewRef.get();
       // Skipped if the view was collected before the delay ended or has since been set to GONE.
       if ((view != null) && (this.animation != null) && (view.getVisibility() != View.GONE)) {
          view.startAnimation(this.animation);
       }
    }
}
