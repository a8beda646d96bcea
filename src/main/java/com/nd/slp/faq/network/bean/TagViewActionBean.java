package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A tag of the tag-view service (a book, a chapter or a section) with its code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagViewActionBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
