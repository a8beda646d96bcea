/*
 * Holds a media item's cover image URL, its id and its playable URL variants, built through a
 * fluent Builder. UrlInfo describes one variant by type, quality and a URL list. It extends the
 * DBFlow BaseModel.
 */
package com.nd.hy.android.ele.exam.media.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer class has no setters or public constructor in use, so its fields are filled only by
 * Builder.applyConfig.
 */
public class MediaResource {

    private String frontCoverUrl;
    private String mediaId;
    private List<UrlInfo> urlInfoList;


    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public List<UrlInfo> getUrlInfoList() {
        return urlInfoList;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * One playable variant: a type code, a quality level and the URLs that serve it.
     */
    public static class UrlInfo extends BaseModel {

        private int type;
        private int quality;
        private List<String> urls;

        /**
         * The no-argument constructor leaves type and quality at 0 and urls null. DBFlow-style
         * model classes rely on such a constructor.
         */
        public UrlInfo(){

        }

        /**
         * Wraps a single URL in a new one-element list. Type is not set, so it stays 0.
         */
        public UrlInfo(String url) {
            quality = 0;
            List<String> urls = new ArrayList<>();
            urls.add(url);
            this.urls = urls;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show through
         * getUrls.
         */
        public UrlInfo(int type, int quality, List<String> urls) {
            this.type = type;
            this.quality = quality;
            this.urls = urls;
        }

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


    /**
     * Collects the fields and then copies them into a fresh MediaResource on each build() call.
     * Two builds from one Builder share the same urlInfoList reference.
     */
    public static class Builder {

        private String frontCoverUrl;
        private String mediaId;
        private List<MediaResource.UrlInfo> urlInfoList;


        public Builder setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
            return this;
        }

        public Builder setUrlInfoList(List<MediaResource.UrlInfo> urlInfoList) {
            this.urlInfoList = urlInfoList;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        /**
         * Writes the private fields directly. This works because Builder is nested inside
         * MediaResource.
         */
        private void applyConfig(MediaResource config) {
            config.frontCoverUrl = frontCoverUrl;
            config.urlInfoList = urlInfoList;
            config.mediaId = mediaId;
        }

        public MediaResource build() {
            MediaResource config = new MediaResource();
            applyConfig(config);
            return config;
        }
    }
}
