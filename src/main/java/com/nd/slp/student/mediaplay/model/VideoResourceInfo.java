/*
 * Plain data holder for the video details returned by ClientService.getVideoInfo. The three list
 * fields start as empty lists, and every other field is null until it is set.
 */
package com.nd.slp.student.mediaplay.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoResourceInfo {
    public Integer id;
    public String  resourceGuid;
    public Integer resourceStatus;
    public String  identity;
    public String  title;
    public String  frontCoverUrl;
    public Integer duration;
    public Integer videoType;
    public Integer appId;
    public Integer linkDocumentId;
    public Integer linkWordId;
    public M3U8S m3U8S;
    public List<Object> subtitles = new ArrayList<>(); // subtile
    /**
     * Holds java.io.File objects rather than URLs or names.
     */
    public List<File> files = new ArrayList<>();
    public List<Object> attachments = new ArrayList<>(); // 附件
    public String      screenshotPath;
    public Integer screenshotWidth;
    public Integer screenshotHeight;
    public Integer screenshotInterval;
    public Integer defaultAudioIndex;

}
