/*
 * Builds a plain text favorite whose Content holds the text and extra data.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class TextFavorite extends Favorite {
    /**
     * Protected, so only subclasses and same-package code can call it; it sets the type but leaves
     * content null.
     */
    protected TextFavorite() {
        content_type = ContentType.TEXT_TYPE;
    }

    public TextFavorite(String text, Map extra_data) {
        this.content_type = ContentType.TEXT_TYPE;

        if (this.content == null) {
            this.content = new Content();
        }

        this.content.text = text;
        this.content.extra_data = extra_data;
    }
}
