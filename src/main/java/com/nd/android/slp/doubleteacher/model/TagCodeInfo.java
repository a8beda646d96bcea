/*
 * Pairs a tag code with its tag type as Serializable, Jackson-mapped data that skips unknown JSON
 * properties; StandardTagCodeInfo carries a list of these.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagCodeInfo implements Serializable{
    private String tag_code;
    private String tag_type;

    public String getTag_code() {
        return tag_code;
    }

    public void setTag_code(String tag_code) {
        this.tag_code = tag_code;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }
}
