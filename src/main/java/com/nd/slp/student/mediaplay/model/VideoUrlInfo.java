/*
 * One entry of the list returned by ClientService.getVideoUrl, giving a type, quality and audio
 * track index with their play URLs.
 */
package com.nd.slp.student.mediaplay.model;

import java.util.ArrayList;
import java.util.List;

public class VideoUrlInfo {
    public int type;
    public int quality;
    public int audioIndex;
    /**
     * Starts empty with the no-argument constructor, while the full constructor stores whatever
     * list it is given, null included.
     */
    public List<String> urls = new ArrayList<>();

    public VideoUrlInfo() {
    }

    public VideoUrlInfo(int type, int quality, int audioIndex, List<String> urls) {
        this.type = type;
        this.quality = quality;
        this.audioIndex = audioIndex;
        this.urls = urls;
    }

    @Override
    public String toString() {
        // Prints only quality and urls; type and audioIndex are left out.
        return "VideoUrlInfo{" +
                "quality=" + quality +
                ", urls=" + urls +
                '}';
    }
}
