/*
 * Pairs a course string with a list of TeacherBean items through plain accessors; it is marked
 * deprecated.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import java.util.List;

/**
 * 推荐专家
 *
 */
@Deprecated
public class RecommendCourseTeachersBean {

    private String course;
    private List<TeacherBean> items;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public List<TeacherBean> getItems() {
        return items;
    }

    public void setItems(List<TeacherBean> items) {
        this.items = items;
    }
}
