/*
 * Holds one page of FAQ center questions from JSON: a total count and a list of
 * FaqCenterQuestionInfo entries. Unknown properties are ignored.
 */
package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A page of FAQ center questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterQuestionListResponse implements Serializable {

    /**
     * total and items are parsed independently, so total stays 0 and items stays null when they
     * are absent.
     */
    private int total;
    private List<FaqCenterQuestionInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FaqCenterQuestionInfo> getItems() {
        return items;
    }

    public void setItems(List<FaqCenterQuestionInfo> items) {
        this.items = items;
    }
}
