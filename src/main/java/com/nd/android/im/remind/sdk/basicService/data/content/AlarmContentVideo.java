/*
 * Holds a video attachment: the inherited file fields plus width, height, duration and an optional
 * preview image. The preview is itself an image content object, so it is written as a nested
 * object with its own "type" and file fields, and read back through the base class's polymorphic
 * mapping. The no-argument constructor presets the video mime for hand-built objects; Jackson uses
 * the annotated one.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * 视频对象内容
 */
public class AlarmContentVideo extends AlarmContentBaseFile {

    @JsonProperty("width")
    protected int mWidth = 0;
    @JsonProperty("height")
    protected int mHeight = 0;
    @JsonProperty("dura")
    protected int mDuration = 0;
    /**
     * Null when the video has no preview; getPreview returns it unchanged, so callers must check
     * for null.
     */
    @JsonProperty("preview")
    protected AlarmContentImage mPreview = null;

    /**
     * 获取视频宽度
     * @return 视频宽度
     */
    @JsonIgnore
    public int getWidth() {
        return mWidth;
    }

    /**
     * 获取视频高度
     * @return 视频高度
     */
    @JsonIgnore
    public int getHeight() {
        return mHeight;
    }

    /**
     * 获取视频时长
     * @return 时长
     */
    @JsonIgnore
    public int getDuration() {
        return mDuration;
    }

    /**
     * 获取预览图
     * @return 预览图
     */
    public AlarmContentImage getPreview() {
        return mPreview;
    }

    /**
     * 设置视频宽度
     * @param width 视频宽度
     */
    public void setWidth(int width)
    {
        mWidth = width;
    }

    /**
     * 设置视频高度
     * @param height 视频高度
     */
    public void  setHeight(int height)
    {
        mHeight = height;
    }

    /**
     * 设置视频时长
     * @param duration 时长
     */
    public void setDuration(int duration)
    {
        mDuration = duration;
    }

    /**
     * 设置缩略图
     * @param preview 缩略图
     */
    public void setPreview(AlarmContentImage preview)
    {
        mPreview = preview;
    }

    public AlarmContentVideo()
    {
        mMime = RemindContentMime.VIDEO.getValue();
    }

    /**
     * Used by Jackson: file fields go to the parent, then the video sizes, duration and preview
     * are stored. The preview is whatever Jackson built from the nested "preview" object, or null
     * if absent.
     */
    @JsonCreator
    public AlarmContentVideo(@JsonProperty("mime") String mime,
                             @JsonProperty("md5") String md5,
                             @JsonProperty("src") String srcDentryID,
                             @JsonProperty("size") long fileSize,
                             @JsonProperty("width") int width,
                             @JsonProperty("height") int height,
                             @JsonProperty("dura") int duration,
                             @JsonProperty("preview") AlarmContentImage preview)
    {
        super(mime, md5, srcDentryID, fileSize);
        mWidth = width;
        mHeight = height;
        mDuration = duration;
        mPreview = preview;
    }
}
