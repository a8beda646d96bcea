/*
 * Jackson-mapped record whose field names are the JSON keys; unknown keys are skipped on reading
 * and every field has a plain getter and setter.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A file uploaded to the content service: its dentry, name, md5, type and size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachDentryInfo implements Serializable {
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
