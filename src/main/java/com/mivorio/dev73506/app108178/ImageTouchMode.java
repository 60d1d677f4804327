/*
 * Declares five named modes: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev73506.app108178;

public enum ImageTouchMode {
		Center,
		Move,
		Zoom,
		Layout,
		Reset
		}
