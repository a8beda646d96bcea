/*
 * Jackson bean pairing an encoding's int type and quality codes with a list of address strings;
 * unknown keys are skipped.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * The addresses of a video in one encoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoUrlInfo implements Serializable {
    private int type;
    private int quality;
    /**
     * More than one address may be given; the list is kept by reference and is null when the key
     * is absent.
     */
    private List<String> urls;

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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
