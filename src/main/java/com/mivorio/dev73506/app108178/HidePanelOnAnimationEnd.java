/*
 * Animation listener bound to a SlidingPanel. Only the end callback acts, setting the panel to
 * GONE so that it takes no space and receives no touches once its animation has finished.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
    final SlidingPanel panel;

    HidePanelOnAnimationEnd(SlidingPanel slidingPanel) {
        this.panel = slidingPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The panel leaves the layout after its animation finishes.
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
