/*
 * Choices for handling a link: feed content, in app, or browser.
 */
package com.mivorio.dev73506.app108178;

enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
