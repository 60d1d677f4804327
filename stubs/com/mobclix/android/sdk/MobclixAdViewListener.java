/*
 * Stand-in for the Mobclix SDK's ad listener (see MobclixAdView): b() is the "no ad" answer.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
    void b();
}
