/*
 * Holds one free-text comment as a Jackson bean under the JSON key "comment"; unknown keys in the
 * payload are skipped, and a missing key leaves the field null.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * The teacher's comment on a student's answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkCommentInfo implements Serializable {
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
