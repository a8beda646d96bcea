/*
 * One row of a flattened list built from courses and their partners. The course string and the
 * partner object sit side by side, and the setters do not check that type agrees with whichever
 * field is filled.
 */
package com.nd.android.slp.student.partner.entity;

/**
 * 展开底下的 伙伴和每门课程 到一个一个的伙伴
 */
public class CoursePartnerFlatInfo {
    private String course;
    private PartnerInfo partnerInfo;
    /** 用来标识是课程类型 还是伙伴类型。*/
    private int type;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
