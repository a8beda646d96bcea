/*
 * Jackson bean grouping a document's title and type with a list of host strings and a list of
 * DocumentFileInfo entries, each giving a folder, type and file names. Unknown keys are skipped.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Where a document's pages are served.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentUrlInfo implements Serializable {
    private String title;
    private String document_type;
    /**
     * A list, so more than one server can be given; nothing in this class picks one of them.
     */
    private List<String> hosts;
    /**
     * Stored as received, without a copy; the field is null when the key is absent.
     */
    private List<DocumentFileInfo> files;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocument_type() {
        return document_type;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<DocumentFileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<DocumentFileInfo> files) {
        this.files = files;
    }
}
