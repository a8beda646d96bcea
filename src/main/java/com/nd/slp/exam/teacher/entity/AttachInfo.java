/*
 * Jackson-mapped record of a numeric id, a URL, a file name and a source file name, each with a
 * getter and setter; unknown JSON keys are skipped.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * An attached file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachInfo implements Serializable {
    private long id;
    private String url;
    /**
     * Kept apart from source_file_name; neither is derived from the other here.
     */
    private String file_name;
    private String source_file_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getSource_file_name() {
        return source_file_name;
    }

    public void setSource_file_name(String source_file_name) {
        this.source_file_name = source_file_name;
    }
}
