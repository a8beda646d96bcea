/*
 * Groups the classes a teacher teaches under one course key, converting the network layer's
 * per-course entity into a list of SimpleClassInfo objects.
 */
package com.nd.sdp.slp.sdk.biz.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeacherClassInfo implements Serializable {
    //当前所属的科目 科目名key
    private String course;
    //教授所负责 的班级
    private List<SimpleClassInfo> classes;

    /**
     * Leaves classes null, unlike the converting constructor, which always sets a list.
     */
    public TeacherClassInfo() {
    }

    /**
     * Builds a new list with one SimpleClassInfo per source class, in source order; an empty
     * source gives an empty list, while a null getClasses() throws NullPointerException.
     */
    public TeacherClassInfo(com.nd.sdp.slp.sdk.network.bean.UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity courseApi) {
        this.course = courseApi.getCourse();
        this.classes = new ArrayList<SimpleClassInfo>();
        for (com.nd.sdp.slp.sdk.network.bean.UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity.TeachingClassEntity classApi : courseApi.getClasses()) {
            this.classes.add(new SimpleClassInfo(classApi));
        }
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<SimpleClassInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<SimpleClassInfo> classes) {
        this.classes = classes;
    }

}
