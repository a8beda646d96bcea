package com.nd.slp.faq.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A question type that a student can pick: its code and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionTypeParam implements Serializable {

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
