/*
 * Holds one image-answer record bound by Jackson, with unknown JSON keys ignored. It pairs an int
 * q with the ImageAnswerItemInfo list in sub_data, and both are reached only through plain getters
 * and setters.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubImageAnswerInfo implements Serializable{
    private static final long serialVersionUID = -3756280974273204528L;
    private int q;
    /**
     * Stays null when the JSON has no sub_data key, so callers must check before iterating.
     */
    private List<ImageAnswerItemInfo> sub_data;

    public int getQ() {
        return q;
    }

    public void setQ(int q) {
        this.q = q;
    }

    public List<ImageAnswerItemInfo> getSub_data() {
        return sub_data;
    }

    public void setSub_data(List<ImageAnswerItemInfo> sub_data) {
        this.sub_data = sub_data;
    }
}
