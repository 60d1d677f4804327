package com.mivorio.dev73506.app108178;

/**
 * Marker interface.
 */
public interface ViewMarker {
}
