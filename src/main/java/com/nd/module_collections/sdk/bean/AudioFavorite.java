/*
 * Builds a favorite whose content type is the audio string and whose Content holds the audio
 * reference, title, MIME type, duration, size, md5 and extra data.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class AudioFavorite extends Favorite {

    public AudioFavorite(String audio, String title, String mime, int dura, long size, String md5, Map extra_data) {
        this.content_type = ContentType.AUDIO_TYPE;

        // The Favorite constructor leaves content null, so a new Content is created here before
        // any field is set.
        if (this.content == null) {
            this.content = new Content();
        }

        this.content.audio = audio;
        this.content.title = title;
        this.content.mime = mime;
        this.content.dura = dura;
        this.content.size = size;
        this.content.md5 = md5;
        this.content.extra_data = extra_data;
    }

    /**
     * Leaves both content_type and content null.
     */
    public AudioFavorite() {

    }
}
