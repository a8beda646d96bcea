/*
 * Holds one page of collected answers as Jackson reads it from JSON, skipping any keys the class
 * lacks.
 */
package com.nd.slp.exam.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import com.nd.slp.exam.teacher.entity.CollectionInfo;

import java.util.List;

/**
 * One page of the collected answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFavoritesExamAnswerResponse implements Serializable {
    /**
     * Stays 0 when the JSON lacks total, and items then stays null rather than empty.
     */
    private int total;
    private List<CollectionInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectionInfo> getItems() {
        return items;
    }

    public void setItems(List<CollectionInfo> items) {
        this.items = items;
    }
}
