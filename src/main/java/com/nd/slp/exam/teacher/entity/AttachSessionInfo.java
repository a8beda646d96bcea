/*
 * Plain mutable holder for an upload session's access URL, destination path and session id;
 * AttachUploadInfo carries one as its upload_session.
 */
package com.nd.slp.exam.teacher.entity;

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
}
