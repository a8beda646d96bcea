/*
 * Holds an attachment upload session: the address to reach the file, the destination path and the
 * session id, with field names matching the JSON keys.
 */
package com.nd.slp.faq.teacher.entity;

/**
 * 教师问答模块：获取附件上传的对象信息
 *
 */
public class AttachSessionInfo {
    private String access_url;
    private String dist_path;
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

    /**
     * Prints all three values; a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "AttachSessionInfo{" +
                "access_url='" + access_url + '\'' +
                ", dist_path='" + dist_path + '\'' +
                ", session_id='" + session_id + '\'' +
                '}';
    }
}
