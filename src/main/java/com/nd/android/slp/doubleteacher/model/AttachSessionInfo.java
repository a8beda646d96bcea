/*
 * Plain holder of three strings for an attachment upload session, access_url, dist_path and
 * session_id, exposed through getters and setters named after the snake_case fields.
 */
package com.nd.android.slp.doubleteacher.model;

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
