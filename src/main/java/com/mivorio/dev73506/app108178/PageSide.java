/*
 * Declares three side values: none, left and right.
 */
package com.mivorio.dev73506.app108178;

enum PageSide {
		NONE,
		LEFT,
		RIGHT
	}
