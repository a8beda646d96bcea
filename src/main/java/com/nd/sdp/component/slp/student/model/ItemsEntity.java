package com.nd.sdp.component.slp.student.model;

/**
 * A quota group of the resource lists: its code, title and the student's standard status.
 */
public class ItemsEntity {

    private String code;
    private String title;
    private String uts_status;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getUts_status() {
        return uts_status;
    }
}
