/*
 * A course with its list of recommended partners, read from JSON. Unknown JSON properties are
 * skipped instead of failing the read.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoursePartnerInfo {
    private String course;
    private List<PartnerInfo> recommend;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public List<PartnerInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<PartnerInfo> recommend) {
        this.recommend = recommend;
    }
}
