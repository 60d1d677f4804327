/*
 * Base for media element sets. A subclass supplies the element path and namespaces, and the
 * methods append attribute and text handlers to a caller's list, rooted at that path or at its
 * group child; each handler writes into an RssEntry.
 */
package com.mivorio.dev73506.app108178;

import java.util.ArrayList;
import java.util.Map;

abstract class MediaElementBase {
	public abstract String getElementPath();
	public abstract Map getNamespaces();
	/**
	 * The group path is the element path plus a namespaced group step.
	 */
	public String getGroupPath() {return getElementPath() + "/[http://search.yahoo.com/mrss/]group";}
	public void addExtraElements(ArrayList elements) {}
	public void addThumbnailElements(ArrayList elements, boolean includeConditionalThumbnails) {
		elements.add(new ThumbnailElement(this, com.a.a.a.c.ATTRIBUTE, getElementPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] {"url"}));
		// The group thumbnail handler is added only when the flag is set; both handlers write
		// thumb, so whichever is applied last wins.
		if (includeConditionalThumbnails)
			elements.add(new ConditionalThumbnailElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] {"url"}));
	}
	public void addItemElements(ArrayList elements) {
		elements.add(new GroupThumbnailElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] {"url"}));
		// The order of names matters: url is index 0 and format is index 1, as ContentElement
		// expects.
		elements.add(new ContentElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[] {"url", "[http://gdata.youtube.com/schemas/2007]format"}));
		FeedElements.addTextElement(elements, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
		FeedElements.addTextElement(elements, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}
}
