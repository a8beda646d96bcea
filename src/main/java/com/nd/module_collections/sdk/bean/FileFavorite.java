/*
 * Builds a file favorite whose Content holds the file reference, title, MIME type, size, md5 and
 * extra data.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class FileFavorite extends Favorite {
    public FileFavorite(String file, String title, String mime, long size, String md5, Map extra_data) {
        this.content_type = ContentType.FILE_TYPE;
        // content is always null after the superclass constructor, so this check creates a new
        // Content every time.
        if (content == null) {
            this.content = new Content();
        }
        this.content.title = title;
        this.content.md5 = md5;
        this.content.file = file;
        this.content.mime = mime;
        this.content.size = size;
        this.content.extra_data = extra_data;
    }

    /**
     * Leaves both content_type and content null.
     */
    public FileFavorite() {

    }
}
