/*
 * Handler for the thumbnail directly under the element path; it stores the text as the target
 * RssEntry's thumb.
 */
package com.mivorio.dev73506.app108178;

final class ThumbnailElement extends com.a.a.a.a {
    final MediaElementBase owner;

    ThumbnailElement(MediaElementBase owner, com.a.a.a.c kind, String xpath, String... attributeNames) {
        super(kind, xpath, attributeNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attributeIndex, String text, Object target) {
        ((RssEntry) target).setValue("thumb", text);
    }
}
