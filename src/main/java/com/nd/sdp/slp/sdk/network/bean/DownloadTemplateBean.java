package com.nd.sdp.slp.sdk.network.bean;

/**
 * A download template: its id and the link it points to.
 */
public class DownloadTemplateBean {
    private String id;
    private String href;

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }
}
