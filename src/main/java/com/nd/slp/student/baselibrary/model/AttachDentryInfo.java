package com.nd.slp.student.baselibrary.model;

/**
 * The content service's record of an uploaded file, as it is sent on with an answer or a question
 * (AttachUploadInfo.upload_info). Field names keep the service's snake_case.
 */
public class AttachDentryInfo {
    private String dentry_id;
    private String name;
    private String md5;
    private String mime;
    private int size;

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
