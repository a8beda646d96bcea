/*
 * Bean wrapping one operate_status string; STATUS_START names the "start" value it can be compared
 * against.
 */
package com.nd.sdp.component.slp.student.model;

public class ReportDownLoadStatus {

    /**
     * Compare with equals, since a parsed operate_status is a distinct String instance.
     */
    public static final String STATUS_START = "start";

    private String operate_status;


    public String getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(String operate_status) {
        this.operate_status = operate_status;
    }
}
