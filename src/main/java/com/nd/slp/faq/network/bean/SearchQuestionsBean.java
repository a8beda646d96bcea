/*
 * Wraps a page of instant-search results: Jackson fills total and a list of SearchQuestionItemBean
 * entries and skips unknown properties.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A page of questions found by the instant search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchQuestionsBean implements Serializable {

    /**
     * total stays 0 and items stays null when the JSON omits them, because the two are set
     * independently.
     */
    private int total;
    private List<SearchQuestionItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchQuestionItemBean> getItems() {
        return items;
    }

    public void setItems(List<SearchQuestionItemBean> items) {
        this.items = items;
    }
}
