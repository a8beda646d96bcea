package com.nd.ele.android.hightech.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of the exam list and the number of exams of all pages.
 */
public class ExamListInfo {
    @JsonProperty("count")
    private String count;
    @JsonProperty("items")
    private List<ExamInfo> items;

    public String getCount() {
        return count;
    }

    public List<ExamInfo> getItems() {
        return items;
    }
}
