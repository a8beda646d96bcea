/*
 * Pairs one course string with a list of TeacherBean items, each kept as a plain property with a
 * getter and setter. The class carries @Deprecated, so javac warns wherever other code uses it.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.android.slp.doubleteacher.network.bean.TeacherBean;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 学科推荐名师列表
 */
@Deprecated
public class RecommendCourseTeachersBean {
    private String course;
    private List<TeacherBean> items;

    public RecommendCourseTeachersBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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
