/*
 * Holds the response of getRecommendMicroCourse: a total and one page of RecommendMicroCourseBean
 * items. Pages are fetched ROWS_LIMIT (10) rows at a time from the given offset, so offset 20 asks
 * for the third page.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 名师微课推荐列表
 *
 */

public class RecommendMicroCourseListBean {
    private int total;
    private List<RecommendMicroCourseBean> items;

    public RecommendMicroCourseListBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendMicroCourseBean> getItems() {
        return items;
    }

    public void setItems(List<RecommendMicroCourseBean> items) {
        this.items = items;
    }
}
