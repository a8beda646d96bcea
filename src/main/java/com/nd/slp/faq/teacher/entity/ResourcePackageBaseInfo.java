/*
 * Holds one recommended teaching resource as Jackson parses it: id, title, cover and origin
 * strings, each with a getter and a setter. Unknown JSON properties are ignored.
 */
package com.nd.slp.faq.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A teaching resource recommended with an answer: its id, title, cover picture and origin.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourcePackageBaseInfo implements Serializable {

    private String id;
    private String title;
    /**
     * cover and origin are kept as raw strings with no format check, so whatever value the JSON
     * carries, or null, reaches the caller.
     */
    private String cover;
    private String origin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
