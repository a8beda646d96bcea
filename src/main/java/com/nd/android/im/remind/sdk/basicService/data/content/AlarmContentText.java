/*
 * Holds plain-text reminder content, serialized as the mime plus a "content" string.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * 文本对象内容
 */
public class AlarmContentText extends BaseAlarmContent {

    @JsonProperty("content")
    private String mContent = "";

    /**
     * Presets the text mime and leaves the content empty for setContent to fill in.
     */
    public AlarmContentText() {
        mMime = RemindContentMime.TEXT.getValue();
    }

    /**
     * Convenience form for code: it always uses the text mime, unlike the Jackson constructor
     * below, which keeps the mime from the JSON.
     */
    public AlarmContentText(String content) {
        super(RemindContentMime.TEXT.getValue());
        mContent = content;
    }

    /**
     * 构造函数
     *
     * @param mime 内容媒体协议
     */
    @JsonCreator
    public AlarmContentText(@JsonProperty("mime") String mime, @JsonProperty("content") String content) {
        super(mime);
        mContent = content;
    }

    @JsonIgnore
    public String getContent() {
        return mContent;
    }

    @JsonIgnore
    public void setContent(String content) {
        mContent = content;
    }
}
