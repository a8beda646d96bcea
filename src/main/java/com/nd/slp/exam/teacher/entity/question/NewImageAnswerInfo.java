package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A picture answer as the student's client stores it: its type ("cs_image" or "cs_sub_image") and
 * its pictures, or its sub questions' pictures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewImageAnswerInfo<T> implements Serializable {
    private String type;
    private List<T> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
