/*
 * Shared base for file-backed content (audio, file, image and video): it keeps the source
 * reference, size and MD5, and passes the mime up to the base class. getTrimDentryID turns the
 * stored source into a bare ID for callers.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 文件基类
 */
public abstract class AlarmContentBaseFile extends BaseAlarmContent {

    @JsonProperty("src")
    protected String mSrcDentryID = "";
    @JsonProperty("size")
    protected long mFileSize = 0;
    @JsonProperty("md5")
    protected String mMD5 = "";

    public AlarmContentBaseFile()
    {}

    public AlarmContentBaseFile(String mime,
                                String md5,
                                String srcDentryID,
                                long fileSize)
    {
        super(mime);

        mSrcDentryID = srcDentryID;
        mFileSize = fileSize;
        mMD5 = md5;
    }

    @JsonIgnore
    public String getSrcDentryID() {
        return mSrcDentryID;
    }
    @JsonIgnore
    public long getFileSize() {
        return mFileSize;
    }
    @JsonIgnore
    public String getMD5()
    {
        return mMD5;
    }
    @JsonIgnore
    public void setSrcDentryID(String srcDentryID)
    {
        mSrcDentryID = srcDentryID;
    }
    @JsonIgnore
    public void setFileSize(long fileSize)
    {
        mFileSize = fileSize;
    }
    @JsonIgnore
    public void setMD5(String md5)
    {
        mMD5 = md5;
    }

    @JsonIgnore
    public String getTrimDentryID() {
        if(TextUtils.isEmpty(getSrcDentryID())) {
            return null;
        }

        if(getSrcDentryID().contains("dentry://")) {
            return getSrcDentryID().substring("dentry://".length(), getSrcDentryID().length());
        }
        else {
            return getSrcDentryID();
        }

    }
}
