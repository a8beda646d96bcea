/*
 * Holds a generic file attachment: the inherited file fields plus a display name under the JSON
 * key "name".
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * 文件对象内容
 */
public class AlarmContentFile extends AlarmContentBaseFile {
    @JsonProperty("name")
    protected String mName = "";
    /**
     * Presets the mime to the file value; the annotated constructor keeps the mime given in the
     * JSON instead.
     */
    public AlarmContentFile()
    {
        mMime = RemindContentMime.FILE.getValue();
    }

    /**
     * Used by Jackson: the parent stores mime, MD5, source and size, and then the name replaces
     * the empty default.
     */
    @JsonCreator
    public AlarmContentFile(@JsonProperty("mime") String mime,
                            @JsonProperty("md5") String md5,
                            @JsonProperty("src") String srcDentryID,
                            @JsonProperty("size") long fileSize,
                            @JsonProperty("name") String name)
    {
        super(mime, md5, srcDentryID, fileSize);
        mName = name;
    }

    /**
     * 获取文件名称
     * @return 文件名称
     */
    @JsonIgnore
    public String getName() {
        return mName;
    }

    /**
     * 设置文件名称
     * @param name 文件名称
     */
    public void  setName(String name)
    {
        mName = name;
    }
}
