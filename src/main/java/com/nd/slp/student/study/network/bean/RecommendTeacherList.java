package com.nd.slp.student.study.network.bean;

import com.nd.slp.student.ot.network.bean.BestTeacher;

import java.util.List;

/**
 * The recommended master teachers.
 */
public class RecommendTeacherList {
    private List<BestTeacher> items;

    public List<BestTeacher> getItems() {
        return items;
    }
}
