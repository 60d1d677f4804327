/*
 * Stand-in for the AdMob SDK's ad request (see AdView): holds the test devices it names.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c {
    /** Names the emulator as a test device. */
    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new HashSet<String>();

    public void b(String testDevice) {
        testDevices.add(testDevice);
    }
}
