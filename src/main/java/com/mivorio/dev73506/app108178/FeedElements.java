/*
 * Builds, for FeedParser, the handlers that copy an element's text at a path into the current
 * RssEntry under a fixed name.
 */
package com.mivorio.dev73506.app108178;

import java.util.ArrayList;

/**
 * Parser elements that pass an element's text to RssEntry.setValue under a given name.
 */
final class FeedElements {
	/** name must be the literal that RssEntry.setValue compares against. */
	static void addTextElement(ArrayList elements, final String name, String path) {
		elements.add(new com.a.a.a.a(com.a.a.a.c.TEXT, path) {
			@Override
			public void a(int index, String text, Object target) {
				((RssEntry) target).setValue(name, text);
			}
		});
	}
}
