package com.nd.android.slp.doubleteacher.network.bean;

import java.util.List;

/**
 * One page of a teacher's micro courses (master_infos/{id}/micro_courses).
 */
public class RecommendMicroCourseListBean {
    private List<RecommendMicroCourseBean> items;

    public List<RecommendMicroCourseBean> getItems() {
        return items;
    }
}
