/*
 * Holds an image attachment: the inherited file fields plus pixel width, height and alternative
 * text under the keys "width", "height" and "alt". It also serves as the preview object inside
 * video content.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * 图片对象内容
 */
public class AlarmContentImage extends AlarmContentBaseFile {

    @JsonProperty("width")
    protected int mWidth = 0;
    @JsonProperty("height")
    protected int mHeight = 0;
    @JsonProperty("alt")
    protected String mAlt = "";

    /**
     * Presets the mime to the image value; width and height stay 0 and alt stays empty until set.
     */
    public AlarmContentImage() {
        mMime = RemindContentMime.IMAGE.getValue();
    }

    /**
     * Used by Jackson: the four file fields go to the parent, then width, height and alt are
     * stored as given, with no range check on the sizes.
     */
    @JsonCreator
    public AlarmContentImage(@JsonProperty("mime") String mime,
                             @JsonProperty("md5") String md5,
                             @JsonProperty("src") String srcDentryID,
                             @JsonProperty("size") long fileSize,
                             @JsonProperty("width") int width,
                             @JsonProperty("height") int height,
                             @JsonProperty("alt") String alt) {
        super(mime, md5, srcDentryID, fileSize);
        mWidth = width;
        mHeight = height;
        mAlt = alt;
    }

    @JsonIgnore
    public int getWidth() {
        return mWidth;
    }

    @JsonIgnore
    public int getHeight() {
        return mHeight;
    }

    @JsonIgnore
    public String getAlt() {
        return mAlt;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setAlt(String alt) {
        mAlt = alt;
    }
}
