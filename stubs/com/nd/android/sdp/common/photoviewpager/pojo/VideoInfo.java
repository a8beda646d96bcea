// Stand-in for the maker's photo viewer SDK: a video, by its address, its thumbnails, size and md5.
package com.nd.android.sdp.common.photoviewpager.pojo;

public class VideoInfo extends Info {
    public final String videoUrl;
    public final String thumb;
    public final String bigthumb;
    public final long size;
    public final String md5;

    private VideoInfo(Builder builder) {
        videoUrl = builder.videoUrl;
        thumb = builder.thumb;
        bigthumb = builder.bigthumb;
        size = builder.size;
        md5 = builder.md5;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getShowUrl() {
        return videoUrl;
    }

    public static final class Builder {
        private String videoUrl;
        private String thumb;
        private String bigthumb;
        private long size;
        private String md5;

        public Builder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder bigthumb(String bigthumb) {
            this.bigthumb = bigthumb;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public VideoInfo build() {
            return new VideoInfo(this);
        }
    }
}
