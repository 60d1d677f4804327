/*
 * Stand-in for the Mobclix SDK's ad view, which no registry serves. There is no ad network here:
 * a listener given to a() is answered "no ad" (b()) at once, and the view shows nothing.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobclixAdView extends View {
    public MobclixAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(MobclixAdViewListener listener) {
        listener.b();
    }
}
