/*
 * Handler owned by a FeedParser that passes its text to the target RssEntry as media_link, where
 * setValue resolves it against xml base.
 */
package com.mivorio.dev73506.app108178;

final class MediaLinkElement extends com.a.a.a.a {
    final FeedParser owner;

    MediaLinkElement(FeedParser owner, com.a.a.a.c kind, String xpath, String... attributeNames) {
        super(kind, xpath, attributeNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attributeIndex, String text, Object target) {
        ((RssEntry) target).setValue("media_link", text);
    }
}
