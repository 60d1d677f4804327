/*
 * Stand-in for the AdMob SDK's ad view, which no registry serves. There is no ad network here:
 * every request is answered "no ad" (b() on the listener) at once, and the view shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(c request) {
        if (listener != null) {
            listener.b();
        }
    }
}
