/*
 * Jackson bean holding one picture address under the "url" key; the string is stored as given,
 * with no parsing or checking.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A picture of a student's answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageAnswerItemInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
