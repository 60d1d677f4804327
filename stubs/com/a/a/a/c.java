/*
 * Stand-in for the kinds of the outside XML path matcher (see a): what of a matched element is
 * handed to the callback.
 */
package com.a.a.a;

public enum c {
    /** Each attribute named by the element that is present: index in the names, its value. */
    ATTRIBUTE,
    /** The element's text when it ends: index 0. */
    TEXT,
    /** The element's start: index 0, no text. */
    START,
    /** The element's end: index 0, no text. */
    END
}
