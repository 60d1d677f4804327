/*
 * Handler for a thumbnail under the group path; it assigns the text to the target RssEntry's
 * thumb, replacing any earlier value.
 */
package com.mivorio.dev73506.app108178;

final class GroupThumbnailElement extends com.a.a.a.a {
    final MediaElementBase owner;

    GroupThumbnailElement(MediaElementBase owner, com.a.a.a.c kind, String xpath, String... attributeNames) {
        super(kind, xpath, attributeNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attributeIndex, String text, Object target) {
        ((RssEntry) target).setValue("thumb", text);
    }
}
