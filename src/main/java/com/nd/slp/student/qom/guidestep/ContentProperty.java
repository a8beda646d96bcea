package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

/**
 * Property of a content step: the text that the step shows.
 */
public class ContentProperty implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
