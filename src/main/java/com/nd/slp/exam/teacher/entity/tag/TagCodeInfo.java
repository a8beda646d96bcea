/*
 * Serializable, Jackson-bound pair of tag_code and tag_type strings, used as one element of
 * StandardTagCodeInfo's tags list; a key missing from the JSON leaves its field null.
 */
package com.nd.slp.exam.teacher.entity.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagCodeInfo implements Serializable {
    private static final long serialVersionUID = 3375122231525482939L;
    private String            tag_code;
    private String          tag_type;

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
