/*
 * Jackson-mapped object whose only field is user_id; every other key in the JSON is ignored on
 * reading.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A student's statistics.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentStatistucsInfo implements Serializable {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
