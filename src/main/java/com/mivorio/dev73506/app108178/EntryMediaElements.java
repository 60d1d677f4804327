/*
 * Gives MediaElementBase the element path and the namespace prefixes it needs, so the same base
 * can add media handlers under either RSS items or Atom entries. FeedParser makes one for each
 * path.
 */
package com.mivorio.dev73506.app108178;

import java.util.HashMap;
import java.util.Map;

/**
 * The Media RSS elements of the feed entries found at one path (RSS items or Atom entries).
 */
final class EntryMediaElements extends MediaElementBase {
	private final String elementPath;

	EntryMediaElements(String elementPath) {
		this.elementPath = elementPath;
	}

	@Override
	public String getElementPath() {
		return elementPath;
	}

	/** The prefixes of the namespaces that the media paths use. */
	@Override
	public Map getNamespaces() {
		// A new map is built on each call, so a caller that changes it affects no other caller.
		Map namespaces = new HashMap();
		namespaces.put("media", "http://search.yahoo.com/mrss/");
		namespaces.put("yt", "http://gdata.youtube.com/schemas/2007");
		return namespaces;
	}
}
