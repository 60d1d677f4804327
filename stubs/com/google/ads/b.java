/*
 * Stand-in for the AdMob SDK's ad listener (see AdView): b() is the "no ad" answer.
 */
package com.google.ads;

public interface b {
    void b();
}
