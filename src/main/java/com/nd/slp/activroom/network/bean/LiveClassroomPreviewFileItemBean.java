/*
 * A serialisable record of one file: its name, id, integer status and access URL, each read
 * through a getter, with no setters.
 */
package com.nd.slp.activroom.network.bean;

import java.io.Serializable;

public class LiveClassroomPreviewFileItemBean implements Serializable {
    private String fileName;
    private int fileStatus;
    private String fileId;
    private String accessUrl;

    public String getFileName() {
        return fileName;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public String getFileId() {
        return fileId;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

}
