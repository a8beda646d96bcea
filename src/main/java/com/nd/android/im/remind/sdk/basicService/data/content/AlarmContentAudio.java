/*
 * Holds an audio attachment: the inherited file fields plus a duration, serialized under the key
 * "dura". Jackson uses the annotated constructor, while code that builds one by hand uses the
 * no-argument constructor and the setters.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * 音频对象内容
 */

public class AlarmContentAudio extends AlarmContentBaseFile {

    @JsonProperty("dura")
    protected int mDuration = 0;
    /**
     * Presets the mime to the audio value; the annotated constructor instead keeps whatever mime
     * the JSON carries.
     */
    public AlarmContentAudio()
    {
        mMime = RemindContentMime.AUDIO.getValue();
    }

    @JsonCreator
    public AlarmContentAudio(@JsonProperty("mime") String mime,
                             @JsonProperty("md5") String md5,
                             @JsonProperty("src") String srcDentryID,
                             @JsonProperty("dura") int duration,
                             @JsonProperty("size") long fileSize)
    {
        super(mime, md5, srcDentryID, fileSize);
        mDuration = duration;
    }


    /**
     * 获取时长
     * @return 时长
     */
    @JsonIgnore
    public int getDuration() {
        return mDuration;
    }

    /**
     * 设置时长
     * @param duration 时长
     */
    @JsonIgnore
    public void setDuration(int duration)
    {
        mDuration = duration;
    }

}
