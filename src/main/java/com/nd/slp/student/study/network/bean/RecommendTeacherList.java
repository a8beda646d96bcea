/*
 * Wraps the BestTeacher list; items stays null unless filled in.
 */
package com.nd.slp.student.study.network.bean;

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
