/*
 * Builds one list of path handlers that covers both the RSS 2.0 and the Atom layout, then hands
 * it, the stream and a single RssEntry to com.a.a.a.a.parse. Handlers on the feed element record
 * feed_xmlbase. Per-entry handlers reset the RssEntry at an entry's start, fill it by name from
 * child elements and attributes, and save it at the entry's end. Because one RssEntry is reused,
 * values for an entry must arrive between that entry's start and end handlers. Paths write a
 * namespaced name as [namespace-uri]local.
 */
package com.mivorio.dev73506.app108178;

import android.content.ContentResolver;

import java.io.InputStream;
import java.util.ArrayList;

import com.a.a.a.c;

/**
 * Parses an RSS 2.0 or Atom feed into the items of one channel: one RssEntry, reset at each item's
 * start and saved at its end.
 */
final class FeedParser {
	/**
	 * The Atom namespace in the bracketed form that prefixes each Atom step of a path.
	 */
	static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";
	private static final String RSS_ITEM = "/rss/channel/item";
	/**
	 * Both steps need the prefix, since the Atom feed and its entries are in that namespace.
	 */
	private static final String ATOM_ENTRY = "/" + ATOM + "feed/" + ATOM + "entry";

	private final ContentResolver resolver;
	private final long channelId;

	FeedParser(ContentResolver resolver, long channelId) {
		this.resolver = resolver;
		this.channelId = channelId;
	}

	void parse(InputStream in) throws Exception {
		// A fresh RssEntry is made on each call, so the same parser can take another stream for
		// this channel.
		RssEntry entry = new RssEntry(resolver, channelId);
		ArrayList elements = new ArrayList();
		addFeedBase(elements, "/rss/channel");
		addFeedBase(elements, "/" + ATOM + "feed");

		// The RSS and Atom paths have different roots, so a document in one layout matches none of
		// the other layout's paths.
		addEntryElements(elements, RSS_ITEM);
		FeedElements.addTextElement(elements, "title", RSS_ITEM + "/title");
		FeedElements.addTextElement(elements, "link", RSS_ITEM + "/link");
		FeedElements.addTextElement(elements, "description", RSS_ITEM + "/description");
		// The content:encoded element of the RSS content module, stored under "encoded".
		FeedElements.addTextElement(elements, "encoded", RSS_ITEM + "/[http://purl.org/rss/1.0/modules/content/]encoded");
		FeedElements.addTextElement(elements, "pubdate", RSS_ITEM + "/pubDate");
		// The url attribute of an enclosure is handled by MediaLinkElement, which is also given
		// this parser.
		elements.add(new MediaLinkElement(this, c.ATTRIBUTE, RSS_ITEM + "/enclosure", "url"));
		EntryMediaElements rssMedia = new EntryMediaElements(RSS_ITEM);
		// RSS items get thumbnail and extra media handlers but not addItemElements, which only the
		// Atom entries get.
		rssMedia.addThumbnailElements(elements, true);
		rssMedia.addExtraElements(elements);

		addEntryElements(elements, ATOM_ENTRY);
		FeedElements.addTextElement(elements, "title", ATOM_ENTRY + "/" + ATOM + "title");
		FeedElements.addTextElement(elements, "description", ATOM_ENTRY + "/" + ATOM + "summary");
		FeedElements.addTextElement(elements, "content", ATOM_ENTRY + "/" + ATOM + "content");
		FeedElements.addTextElement(elements, "pubdate", ATOM_ENTRY + "/" + ATOM + "published");
		FeedElements.addTextElement(elements, "updated", ATOM_ENTRY + "/" + ATOM + "updated");
		// An entry's page is its link with rel "alternate", which is also what a link without rel means.
		elements.add(new com.a.a.a.a(c.ATTRIBUTE, ATOM_ENTRY + "/" + ATOM + "link", "rel", "href") {
			private String rel = "alternate";

			@Override
			public void a(int index, String text, Object target) {
				// The value with index 0 is kept as rel. Any other value is taken as the link only
				// while rel is "alternate". Example: rel "enclosure" at index 0 followed by "a" at
				// index 1 skips "a". A later link that gives only "b" at index 1 still has the
				// default rel and sets link to "b".
				if (index == 0) {
					rel = text;
				} else {
					if (rel.equals("alternate")) {
						((RssEntry) target).setValue("link", text);
					}
					// Reset after every non-zero index, so one link element's rel cannot carry
					// over to the next.
					rel = "alternate";
				}
			}
		});
		EntryMediaElements atomMedia = new EntryMediaElements(ATOM_ENTRY);
		atomMedia.addItemElements(elements);
		atomMedia.addThumbnailElements(elements, false);
		atomMedia.addExtraElements(elements);

		com.a.a.a.a.parse(in, elements, entry);
	}

	/** The xml:base of the feed element at path, where the entries' own xml:base start from. */
	private static void addFeedBase(ArrayList elements, String path) {
		// Registered for both the RSS channel and the Atom feed root, and both write the same
		// name, "feed_xmlbase".
		elements.add(new com.a.a.a.a(c.ATTRIBUTE, path, XML_BASE) {
			@Override
			public void a(int index, String text, Object target) {
				((RssEntry) target).setValue("feed_xmlbase", text);
			}
		});
	}

	/** Resets the entry at the start of each entry at path, takes its xml:base, saves it at its end. */
	private static void addEntryElements(ArrayList elements, String path) {
		// One RssEntry serves every entry, so the reset at the start keeps one entry's values from
		// reaching the next, and the save at the end runs only after all of its values are set.
		elements.add(new com.a.a.a.a(c.START, path) {
			@Override
			public void a(int index, String text, Object target) {
				((RssEntry) target).reset();
			}
		});
		// The entry's own xml:base, stored as "xmlbase" next to the feed's.
		elements.add(new com.a.a.a.a(c.ATTRIBUTE, path, XML_BASE) {
			@Override
			public void a(int index, String text, Object target) {
				((RssEntry) target).setValue("xmlbase", text);
			}
		});
		elements.add(new com.a.a.a.a(c.END, path) {
			@Override
			public void a(int index, String text, Object target) {
				((RssEntry) target).save();
			}
		});
	}
}
