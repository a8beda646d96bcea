/*
 * Jackson bean of three int codes for one video encoding; a missing key reads as 0.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One encoding of a video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoFileInfo implements Serializable {
    private int type;
    private int quality;
    /**
     * An int index with no bounds check in this class; a missing key gives 0.
     */
    private int audio_index;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getAudio_index() {
        return audio_index;
    }

    public void setAudio_index(int audio_index) {
        this.audio_index = audio_index;
    }
}
