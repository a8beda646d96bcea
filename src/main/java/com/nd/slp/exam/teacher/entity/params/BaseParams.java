package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Fields every page parameter carries: the course and the user it is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseParams implements Serializable {
    private String course;
    private String user_id;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
