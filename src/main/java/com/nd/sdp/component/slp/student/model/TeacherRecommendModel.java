/*
 * Holds one StudyResBean, given to the constructor and replaceable through setBean; it adds no
 * other state.
 */
package com.nd.sdp.component.slp.student.model;

public class TeacherRecommendModel {
    private StudyResBean bean;
    public TeacherRecommendModel(StudyResBean bean) {
        this.bean = bean;
    }

    public StudyResBean getBean() {
        return bean;
    }

    public void setBean(StudyResBean bean) {
        this.bean = bean;
    }
}
