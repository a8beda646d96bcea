package com.nd.sdp.component.slp.student.model;

/**
 * The report file that the report page's script asks to download: its address and file name.
 */
public class ReportDownLoadBean {

    private String url;

    private String file_name;

    public String getUrl() {
        return url;
    }

    public String getFile_name() {
        return file_name;
    }
}
