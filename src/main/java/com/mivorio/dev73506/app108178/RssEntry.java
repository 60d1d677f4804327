package com.mivorio.dev73506.app108178;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class RssEntry {
    private long channelId;
    private String content;
    private String defaultDate;
    private String description;
    private String encoded;
    private String feedXmlBase;
    private String link;
    private String mediaLink;
    private String pubDate;
    private ContentResolver resolver;
    private String thumb;
    private String title;
    private String updated;
    private boolean valid;
    private String xmlBase;

    RssEntry(ContentResolver contentResolver, long channelId) {
        this.resolver = contentResolver;
        this.channelId = channelId;
        this.defaultDate = FeedDates.defaultDate();
        reset();
        this.feedXmlBase = "";
    }

    public final void reset() {
        this.title = "";
        this.link = "";
        this.mediaLink = "";
        this.thumb = "";
        this.description = "";
        this.content = "";
        this.pubDate = this.defaultDate;
        this.updated = "";
        this.encoded = "";
        this.xmlBase = "";
        this.valid = true;
    }

    public final void save() {
        if (this.valid) {
            ContentValues values = new ContentValues();
            if ((this.description == null || this.description.equals("")) && this.encoded != null && !this.encoded.equals("")) {
                this.description = this.encoded;
            }
            if ((this.content == null || this.content.equals("")) && this.encoded != null && !this.encoded.equals("")) {
                this.content = this.encoded;
            }
            if (this.pubDate.equals(this.defaultDate) && this.updated != null && !this.updated.equals("")) {
                this.pubDate = this.updated;
            }
            values.put("title", this.title);
            values.put("link", this.link);
            values.put("media_link", this.mediaLink);
            values.put("description", this.description);
            values.put("content", this.content);
            values.put("channel_id", this.channelId);
            values.put("pubdate", this.pubDate);
            values.put("updated", this.updated);
            values.put("thumb", this.thumb);
            String summaryText = this.description;
            if (summaryText == null || summaryText.equals("")) {
                summaryText = this.content;
            }
            Document parsed = Jsoup.parse(summaryText);
            if (parsed == null) {
                parsed = Jsoup.parseBodyFragment(summaryText);
            }
            if (parsed != null) {
                summaryText = parsed.body().text();
            }
            values.put("summary", summaryText.length() > 300 ? summaryText.substring(0, 300) : summaryText);
            Bitmap bitmap = null;
            if (this.thumb != null && !this.thumb.equals("")) {
                InputStream boundsStream = null;
                InputStream imageStream = null;
                try {
                    boundsStream = (InputStream) new URL(this.thumb).getContent();
                    BufferedInputStream boundsBuffer = new BufferedInputStream(boundsStream, 4096);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new FullySkippingInputStream(boundsBuffer), null, options);
                    if (options.outWidth == -1 || options.outHeight == -1) {
                        options = null;
                    } else {
                        // Scale by the side closer to 100 pixels, in powers of two.
                        boolean useHeight = true;
                        if (Math.abs(options.outHeight - 100) > Math.abs(options.outWidth - 100)) {
                            useHeight = false;
                        }
                        if (options.outHeight * options.outWidth >= 40000) {
                            options.inSampleSize = (int) Math.pow(2.0d, Math.floor(Math.log(useHeight ? options.outHeight / 100 : options.outWidth / 100) / Math.log(2.0d)));
                        }
                        options.inJustDecodeBounds = false;
                    }
                    boundsBuffer.close();
                    if (boundsStream != null) {
                        boundsStream.close();
                    }
                    imageStream = (InputStream) new URL(this.thumb).getContent();
                    BufferedInputStream imageBuffer = new BufferedInputStream(imageStream, 4096);
                    bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(imageBuffer), null, options);
                    if (bitmap == null) {
                        values.put("thumb", "");
                    }
                    imageBuffer.close();
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (Exception e) {
                    values.put("thumb", "");
                    try {
                        if (boundsStream != null) {
                            boundsStream.close();
                        }
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    } catch (Exception e3) {
                    }
                }
            }
            Uri rowUri = this.resolver.insert(RssItemContract.CONTENT_URI, values);
            if (bitmap != null) {
                OutputStream outStream = null;
                try {
                    outStream = this.resolver.openOutputStream(rowUri, "w");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (Exception e2) {
                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception e4) {
                    }
                }
            }
        }
    }

    public final void setValue(String name, String value) {
        if (name == "title") {
            this.title = value;
        } else if (name == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (!this.xmlBase.equals("") && value.indexOf("://") == -1) {
                    this.link = this.xmlBase + "/" + value;
                } else {
                    this.link = value;
                }
            }
            this.link = this.link.replaceAll("\u0000", "");
        } else if (name == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (!this.xmlBase.equals("") && value.indexOf("://") == -1) {
                    this.mediaLink = this.xmlBase + "/" + value;
                } else {
                    this.mediaLink = value;
                }
            }
            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
        } else if (name == "description") {
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += value;
        } else if (name == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += value;
        } else if (name == "pubdate") {
            this.pubDate = FeedDates.parse(value);
        } else if (name == "updated") {
            this.updated = FeedDates.parse(value);
        } else if (name == "thumb") {
            this.thumb = value;
        } else if (name == "encoded") {
            this.encoded = value;
        } else if (name == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (this.xmlBase.equals("")) {
                if (!this.feedXmlBase.equals("") && value.indexOf("://") == -1) {
                    this.xmlBase = this.feedXmlBase + "/" + value;
                } else {
                    this.xmlBase = value;
                }
            } else {
                this.xmlBase += "/" + value;
            }
        } else if (name == "feed_xmlbase") {
            // Drop a trailing file name such as ".../feed.xml".
            int lastSlash = value.lastIndexOf("/");
            if (!(lastSlash == -1 || value.startsWith("//", lastSlash - 1) || value.indexOf(".", lastSlash) == -1)) {
                value = value.substring(0, lastSlash);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            this.feedXmlBase = value;
        }
    }
}
