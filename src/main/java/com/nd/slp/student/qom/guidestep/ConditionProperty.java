package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

/**
 * Property of a condition step: the text that the step shows.
 */
public class ConditionProperty implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
