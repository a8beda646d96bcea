// Stand-in for the maker's photo viewer SDK: a picture, by its preview, shown and original addresses.
package com.nd.android.sdp.common.photoviewpager.pojo;

public class PicInfo extends Info {
    public final String previewUrl;
    public final String url;
    public final String origUrl;

    private PicInfo(Builder builder) {
        previewUrl = builder.previewUrl;
        url = builder.url;
        origUrl = builder.origUrl;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getShowUrl() {
        return url != null ? url : previewUrl;
    }

    public static final class Builder {
        private String previewUrl;
        private String url;
        private String origUrl;

        public Builder previewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder origUrl(String origUrl) {
            this.origUrl = origUrl;
            return this;
        }

        public PicInfo build() {
            return new PicInfo(this);
        }
    }
}
