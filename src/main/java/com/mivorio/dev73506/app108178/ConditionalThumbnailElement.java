/*
 * Handler for a thumbnail under the group path, added only on request; it stores the text as the
 * target RssEntry's thumb.
 */
package com.mivorio.dev73506.app108178;

final class ConditionalThumbnailElement extends com.a.a.a.a {
    final MediaElementBase owner;

    ConditionalThumbnailElement(MediaElementBase owner, com.a.a.a.c kind, String xpath, String... attributeNames) {
        super(kind, xpath, attributeNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attributeIndex, String text, Object target) {
        ((RssEntry) target).setValue("thumb", text);
    }
}
