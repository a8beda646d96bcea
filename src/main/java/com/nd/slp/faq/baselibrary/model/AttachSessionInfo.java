/*
 * Serializable holder for the session part of an upload-creation response: the upload service
 * address, the destination directory path and the session id. Each is read and written through
 * plain accessors with no checks, and AttachUploadInfo holds one of these as its upload_session.
 */
package com.nd.slp.faq.baselibrary.model;

import java.io.Serializable;

/**
 * 创建上传文件或创建上传会话中 upload_session 对象
 */
public class AttachSessionInfo implements Serializable
{
    /**
     * 上传服务
     */
    private String access_url;

    /**
     * 附件上传路径：
     * /slp/avatar/123456
     * /slp/slp_k12_biz/user/123456
     * /slp/attachment/avatar/123456
     */
    private String dist_path;

    /**
     * 会话Id
     */
    private String session_id;

    public String getAccess_url() {
        return access_url;
    }

    public void setAccess_url(String access_url) {
        this.access_url = access_url;
    }

    public String getDist_path() {
        return dist_path;
    }

    public void setDist_path(String dist_path) {
        this.dist_path = dist_path;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
