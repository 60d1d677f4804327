/*
 * Three ways of handling a clicked item: show content, open in app or in browser.
 */
package com.mivorio.dev73506.app108178;

enum ItemClickAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
