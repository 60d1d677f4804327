/*
 * Declares two move directions: toward the previous page or toward the next.
 */
package com.mivorio.dev73506.app108178;

enum PageDirection {
	
	TO_PREVIOUS,
	TO_NEXT
}
