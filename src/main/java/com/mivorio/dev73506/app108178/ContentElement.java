/*
 * Attribute handler for a group content element that records the url and format attributes and
 * copies the url into media_link when the format matches.
 */
package com.mivorio.dev73506.app108178;

final class ContentElement extends com.a.a.a.a {
    final MediaElementBase owner;
    /**
     * Both fields persist across calls, so the url at index 0 must arrive before the format at
     * index 1 to be paired with it.
     */
    private String url = "";
    private String format = "";

    ContentElement(MediaElementBase owner, com.a.a.a.c kind, String xpath, String... attributeNames) {
        super(kind, xpath, attributeNames);
        this.owner = owner;
    }

    // Attribute 0 is the url, attribute 1 the format; the url is used only for format "5".
    @Override
    public final void a(int attributeIndex, String text, Object target) {
        RssEntry entry = (RssEntry) target;
        switch (attributeIndex) {
            case 0:
                this.url = text;
                return;
            case 1:
                this.format = text;
                if (this.format != null && this.format.equals("5")) {
                    entry.setValue("media_link", this.url);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
