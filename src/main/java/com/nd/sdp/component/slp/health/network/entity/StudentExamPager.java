package com.nd.sdp.component.slp.health.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The students of an exam, in one page.
 */
public class StudentExamPager {

    @SerializedName("items")
    private List<SpExamStudentInfo> items;

    public List<SpExamStudentInfo> getItems() {
        return items;
    }
}
