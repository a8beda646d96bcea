/*
 * Carries the session returned for image uploads. Jackson maps the JSON keys "uid", "session" and
 * "path" onto the three fields, and the getters and setters pass the values through unchanged.
 */
package com.nd.android.forum.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * 图片上传用的session数据类型
 */
public class ForumImageSession extends ForumBaseType {

    /**
     * Serialization version for this bean; changing it makes previously serialized instances of
     * this class fail to deserialize.
     */
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("uid")
    private long mUid;// 用户id

    @JsonProperty("session")
    private String mSession;// 上传图片使用的session

    /**
     * Stored as the raw string from the response; nothing here checks or normalizes it.
     */
    @JsonProperty("path")
    private String mPath;// 图片路径

    public ForumImageSession() {

    }

    /**
     * 获取用户id
     * 
     * @return 用户id
     */
    public long getUid() {
        return mUid;
    }

    /**
     * 设置用户id
     * 
     * @param mUid
     *            用户id
     */
    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    /**
     * 获取图片上传用session
     * 
     * @return 图片上传用session
     */
    public String getSession() {
        return mSession;
    }

    /**
     * 设置图片上传用session
     * 
     * @param mSession
     *            图片上传用session
     */
    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    /**
     * 获取图片路径
     * 
     * @return 图片路径
     */
    public String getPath() {
        return mPath;
    }

    /**
     * 设置图片路径
     * 
     * @param mPath
     *            图片路径
     */
    public void setPath(String mPath) {
        this.mPath = mPath;
    }

}
