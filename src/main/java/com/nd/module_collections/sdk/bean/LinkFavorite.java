/*
 * Builds a link favorite whose Content holds the link, an image reference, text, two web links,
 * md5, title and extra data. The setImage* methods fill the shared MIME, width, height, size and
 * alt fields. Each one creates Content first if it is still null, so they work in any order after
 * either constructor.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class LinkFavorite extends Favorite {

    /**
     * Every argument goes into Content unchanged, without validation or defaults.
     */
    public LinkFavorite(String link, String image, String text, String linkWeb, String linkForWeb, String md5, String title, Map extra_data) {
        this.content_type = ContentType.LINK_TYPE;
        if (content == null) {
            content = new Content();
        }
        this.content.link = link;
        this.content.image = image;
        this.content.text = text;
        this.content.linkWeb = linkWeb;
        this.content.linkForWeb = linkForWeb;
        this.content.md5 = md5;
        this.content.title = title;
        this.content.extra_data = extra_data;
    }

    /**
     * Creates Content but leaves content_type null, unlike the full constructor.
     */
    public LinkFavorite() {
        if (this.content == null) {
            this.content = new Content();
        }
    }

    /**
     * Writes the Content field mime, which other kinds use for their own media; for a link it sits
     * alongside content.image.
     */
    public void setImageMime(String mime) {
        if (this.content == null) {
            this.content = new Content();
        }
        this.content.mime = mime;
    }

    public void setImageWidth(int width) {
        if (this.content == null) {
            this.content = new Content();
        }
        this.content.width = width;
    }

    public void setImageHeight(int height) {
        if (this.content == null) {
            this.content = new Content();
        }
        this.content.height = height;
    }

    public void setImageSize(long size) {
        if (this.content == null) {
            this.content = new Content();
        }
        this.content.size = size;
    }

    public void setImageAlt(String alt) {
        if (this.content == null) {
            this.content = new Content();
        }
        this.content.alt = alt;
    }
}
