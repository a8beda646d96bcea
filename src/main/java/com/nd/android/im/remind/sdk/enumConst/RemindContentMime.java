/*
 * Pairs each content kind with a MIME-style string returned by getValue; FILE uses "file/msword",
 * and this enum offers no lookup from a string back to a constant.
 */
package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒内容模式类型
 *
 */
public enum RemindContentMime {
    TEXT("text/plain"),//文本
    IMAGE("image/jpeg"),//图片
    AUDIO("audio/amr"),//音频
    VIDEO("video/mp4"),//视频
    FILE("file/msword");//文件

    private String mValue = "";

    private RemindContentMime(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }


}
