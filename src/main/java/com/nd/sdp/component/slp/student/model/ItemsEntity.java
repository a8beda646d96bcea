package com.nd.sdp.component.slp.student.model;

/**
 * A quota group of the resource lists: its id, code, title and the student's standard status.
 */
public class ItemsEntity {

    private String id;
    private String code;
    private String title;
    private String uts_status;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }
}
