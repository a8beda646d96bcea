/*
 * Jackson bean naming a group of document files: a folder path, a type string and the list of file
 * names inside it. Unknown keys are skipped.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A document's pages: their folder, type and file names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentFileInfo implements Serializable {
    private String path;
    private String type;
    /**
     * Holds bare names only, without the folder stored in path; the list is kept by reference and
     * is null when the key is absent.
     */
    private List<String> file_names;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getFile_names() {
        return file_names;
    }

    public void setFile_names(List<String> file_names) {
        this.file_names = file_names;
    }
}
