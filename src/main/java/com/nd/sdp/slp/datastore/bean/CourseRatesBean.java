/*
 * Carries one course string, a float rate and a tree of coded child items, and inherits the error
 * question list from the base bean. It only stores the values set on it and does no checks.
 */
package com.nd.sdp.slp.datastore.bean;

import java.util.List;

/**
 * 学科云 serviceId学科udt的bean
 */
public class CourseRatesBean extends BaseBean {
    private String course;
    private float uts_rate;
    /**
     * This is the top level of the tree, and each item in it may nest further children of the same
     * type.
     */
    private List<RateCodeItemBean> children;

    public String getCourse() {
        return course;
    }
    public void setCourse(String course) {
        this.course = course;
    }
    public float getUts_rate() {
        return uts_rate;
    }
    public void setUts_rate(float uts_rate) {
        this.uts_rate = uts_rate;
    }
    public List<RateCodeItemBean> getChildren() {
        return children;
    }
    public void setChildren(List<RateCodeItemBean> children) {
        this.children = children;
    }
}
