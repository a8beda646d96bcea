/*
 * Builds a video favorite. Both constructors set the video type, and the full one fills Content
 * with the video reference, title, MIME type, dimensions, size, duration, md5, extra data and a
 * Capture.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class VideoFavorite extends Favorite {
    /**
     * Sets the type but leaves content null, unlike the full constructor.
     */
    public VideoFavorite() {
        this.content_type = ContentType.VIDEO_TYPE;
    }

    public VideoFavorite(String video, String title, String mime, int width, int height, long size, Capture capture, int dura, String md5, Map extra_data) {
        this.content_type = ContentType.VIDEO_TYPE;

        if (this.content == null) {
            this.content = new Content();
        }

        this.content.video = video;
        this.content.title = title;
        this.content.mime = mime;
        this.content.width = width;
        this.content.height = height;
        this.content.size = size;
        // Assigns the Capture reference without copying it, so later changes made through the
        // caller's object show up here.
        this.content.capture = capture;
        this.content.dura = dura;
        this.content.md5 = md5;
        this.content.extra_data = extra_data;
    }
}
