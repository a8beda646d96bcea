/*
 * Builds an image favorite. Both constructors set content_type to the image string, and the full
 * one also fills Content with the image reference, alt text, MIME type, width, height, md5, byte
 * size and extra data.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class ImageFavorite extends Favorite {
    /**
     * Sets the type but leaves content null, so any caller that fills fields must create the
     * Content first.
     */
    public ImageFavorite() {
        this.content_type = ContentType.IMAGE_TYPE;
    }

    public ImageFavorite(String image, String alt, String mime, int width, int height, String md5, long size, Map extra_data) {
        this.content_type = ContentType.IMAGE_TYPE;

        if (this.content == null) {
            this.content = new Content();
        }

        this.content.image = image;
        this.content.alt = alt;
        this.content.mime = mime;
        this.content.width = width;
        this.content.height = height;
        this.content.md5 = md5;
        this.content.size = size;
        this.content.extra_data = extra_data;
    }
}
